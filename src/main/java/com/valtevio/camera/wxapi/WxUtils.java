/*
 * Links the app to the WeChat open SDK. registerToWx builds and registers the API object, and
 * sendReq then uses that object to ask WeChat for a user-info login authorization.
 */
package com.valtevio.camera.wxapi;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtils {

    /**
     * 注册到微信
     */
    public static IWXAPI registerToWx(Context context) {
        IWXAPI wxapi;
        wxapi = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID",true);
        wxapi.registerApp("YOUR_WX_APP_ID");
        return wxapi;
    }

    /**
     * 微信登录
     */
    public static void sendReq(Context context, IWXAPI wxapi) {
        // If WeChat is not installed, a toast is shown and no request is sent.
        if (!wxapi.isWXAppInstalled()) {
            AbToastUtil.showToast(context,"未检测到微信程序");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state value unchanged in its response, so the reply can be matched
        // to this request.
        req.state = "get_login_token";
        wxapi.sendReq(req);
    }
}
