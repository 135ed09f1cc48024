/*
 * Receives payment results from the SDK and reports them to one static listener as success, cancel
 * or failure. The SDK calls onResp through handleIntent, from onCreate and from onNewIntent, and
 * only pay responses are acted on.
 */
package com.valtevio.camera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Static, so one listener is shared by all instances and kept until replaced; it must be set
     * before the result arrives, or the outcome is dropped.
     */
    private static PayResultListener payListener;
    private IWXAPI wxApi;

    public interface PayResultListener {
        void onSuccess();
        void onCancel();
        void onFailure();
    }

    public static void setPayResultListener(PayResultListener listener) {
        payListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 第三个参数代表是否需要验证签名
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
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
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (payListener != null) {
                // ERR_OK maps to onSuccess and ERR_USER_CANCEL to onCancel; every other code,
                // denied and unsupported included, maps to onFailure.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        payListener.onSuccess();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        payListener.onCancel();
                        break;
                    default:
                        payListener.onFailure();
                        break;
                }
            }
            // Finishes even when no listener is set, while responses of other types leave the
            // activity open.
            finish();
        }
    }
}
