package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtevio.camera.R;
import com.valtevio.camera.register.LoginActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * LEGACY-ACC-2 on its own: the WeChat shadow gives this class its own sandbox, where the camera home (the native
 * video engine loads in one sandbox only) that LegacyAccountsTest signs in through can't open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyWeChatLoginTest.WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi")
public class LegacyWeChatLoginTest {

    /** The host's part: WeChat is installed and keeps the requests it gets. */
    @Implements(WXAPIFactory.class)
    public static class WeChatApp {
        static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    });
        }
    }

    /** LEGACY-ACC-2: the WeChat button asks WeChat with the sign-in state WXEntryActivity routes (get_login_token). */
    @Test
    public void weChatButtonAsksForSignIn() {
        LoginActivity2 screen = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        Ui.click(screen.findViewById(R.id.v_wx));
        SendAuth.Req req = (SendAuth.Req) WeChatApp.sent.get(0);
        assertEquals("get_login_token", req.state);
        assertEquals("snsapi_userinfo", req.scope);
    }
}
