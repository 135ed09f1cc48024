package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtevio.camera.R;
import com.valtevio.camera.register.LoginActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * LEGACY-ACC-2 on its own: the WeChat shadow gives this class its own sandbox, where the camera home (the native
 * video engine loads in one sandbox only) that LegacyAccountsTest signs in through can't open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StRightsActivityTest.WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi")
public class LegacyWeChatLoginTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** LEGACY-ACC-2: the WeChat button asks WeChat with the sign-in state WXEntryActivity routes (get_login_token). */
    @Test
    public void weChatButtonAsksForSignIn() {
        StRightsActivityTest.WeChatApp.sent.clear();
        LoginActivity2 screen = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        Ui.click(screen.findViewById(R.id.v_wx));
        SendAuth.Req req = (SendAuth.Req) StRightsActivityTest.WeChatApp.sent.get(0);
        assertEquals("get_login_token", req.state);
        assertEquals("snsapi_userinfo", req.scope);
    }
}
