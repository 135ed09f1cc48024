/*
 * Receives callbacks from the SDK and routes them. A message shown from the other app relaunches
 * the splash screen with that message's extra data. A granted login authorization is exchanged for
 * tokens over the network. The SDK calls onReq or onResp through handleIntent, from onCreate for
 * the first intent and from onNewIntent for later ones. The exchange reply arrives on
 * LoginHandler, which parses it and opens the account-binding or login screen according to the
 * state string read back with it.
 */
package com.valtevio.camera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.AccountManagerActivity;
import com.valtevio.camera.activity.LoginActivity;
import com.valtevio.camera.activity.SplashActivitynew;
import com.valtevio.camera.network.AppConfig;
import com.valtevio.camera.utils.NetworkUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private LoginHandler loginHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 第三个参数代表是否需要验证签名
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        loginHandler=new LoginHandler(this);
        // A failure while handling the launch intent is printed and not rethrown.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before that intent is handed
        // to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only the show-message command is handled; any other request type falls through and
        // leaves the activity open.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (baseReq instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) baseReq;
                    WXMediaMessage wxMsg = wxReq.message;
                    Intent intent = new Intent(this, SplashActivitynew.class);
                    // CLEAR_TOP removes activities above an existing splash instance, and this
                    // activity finishes itself right after starting it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(AppConfig.ExtraKeys.WX_EXTRAS, wxMsg.messageExt);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // Every branch breaks to the finish() below, so the activity never stays open after a
        // response; only a successful auth response starts further work.
        switch (baseResp.errCode) {
            // An ERR_OK response of any type other than auth only finishes the activity.
            case BaseResp.ErrCode.ERR_OK:
                // 用户同意
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code=((SendAuth.Resp)baseResp).code;
                    String state=((SendAuth.Resp)baseResp).state;
                    // Sends the authorization code for exchange; the 1 is the only message code
                    // LoginHandler acts on, and state is passed along so the reply can be routed.
                    NetworkUtil.requestAsyncWithState(loginHandler,String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code"
                            , "YOUR_WX_APP_ID","YOUR_WX_APP_SECRET",code),1,state);
                    // This toast appears as soon as the request is sent, before the token reply is
                    // known.
                    ToastUtils.showLong("授权成功");
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 用户拒绝
                result = getString(R.string.errcode_deny);
                ToastUtils.showLong(result);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                result = getString(R.string.errcode_cancel);
                ToastUtils.showLong(result);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = getString(R.string.errcode_unsupported);
                ToastUtils.showLong(result);
                break;
            default:
                result = getString(R.string.errcode_unknown);
                ToastUtils.showLong(result);
                break;
        }
        finish();
    }

    /**
     * Static nested class holding the activity weakly, so a pending reply does not keep a finished
     * activity alive; replies that arrive after it is collected are dropped.
     */
    private static class LoginHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;
        public LoginHandler(WXEntryActivity activity) {
            activityRef=new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WXEntryActivity activity=activityRef.get();
            if(activity==null){
                return;
            }
            switch (msg.what){
                case 1:
                    Bundle bd=msg.getData();
                    // A missing bundle, result or state returns silently without any toast.
                    if (bd==null){
                        return;
                    }
                    String result=bd.getString("result");
                    String state=bd.getString("state");
                    if (result==null){
                        return;
                    }
                    if (state==null){
                        return;
                    }


                    try {
                        // getString throws JSONException when result is not JSON or lacks any of
                        // openid, access_token, refresh_token or scope; that case shows the
                        // unknown-error toast and opens no screen.
                        JSONObject jsonMsg=new JSONObject(result);
                        String access_token=null;
                        String openId =jsonMsg.getString("openid");
                        String token=jsonMsg.getString("access_token");
                        String refreshToken=jsonMsg.getString("refresh_token");
                        String scope=jsonMsg.getString("scope");

                        access_token=token;
                        Intent intent=null;
                        // "get_bind_token" goes to the account manager; "get_login_token" goes to
                        // the login screen, which is started without extra flags.
                        if (state.equals("get_bind_token")){
                            intent=new Intent(activity, AccountManagerActivity.class);
                            // The open screen takes the token in onNewIntent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }else if (state.equals("get_login_token")){
                            intent=new Intent(activity, LoginActivity.class);
                        }

                        // Any other state leaves intent null and throws IllegalArgumentException,
                        // which the JSONException catch below does not handle.
                        if (intent==null){
                            throw new IllegalArgumentException("请添加token缺失的路径来源~");
                        }
                        intent.putExtra("openId",openId);
                        intent.putExtra("accessToken",access_token);
                        intent.putExtra("refreshToken",refreshToken);
                        intent.putExtra("scope",scope);
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        ToastUtils.showLong(activity.getString(R.string.errcode_unknown));
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
