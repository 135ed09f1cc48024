/*
 * Shows a dialog with one phone-number field and sends the trimmed number to MGCApiUtil.login when
 * the sign-in button is pressed. The server's answer goes on to the MgcLoginListener: the decoded
 * account on success, or a LoginErrorMsg with the server's code and message on failure.
 */
package com.pelnefen.game.base.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

/** The game SDK's own sign-in: a mobile number bound to the device's account. */
public class LoginDialogHelper {
    /**
     * Returns the dialog already shown, so the caller can dismiss it; the cancel button only
     * closes it and tells the listener nothing.
     */
    public Dialog showLoginDialog(final Context context, final MgcLoginListener listener) {
        final EditText mobile = new EditText(context);
        mobile.setHint("手机号");
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        return new AlertDialog.Builder(context).setTitle("登录").setView(mobile)
                .setNegativeButton("取消", null)
                .setPositiveButton("登录", (dialog, which) -> MGCApiUtil.login(context, mobile.getText().toString().trim(),
                        new HttpCallbackDecode<LoginResultBean>(context, null) {
                            @Override
                            public void onDataSuccess(LoginResultBean data) {
                                listener.loginSuccess(data);
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                // Keeps the base class's warning log before the listener hears of
                                // the failure.
                                super.onFailure(code, message);
                                listener.loginError(new LoginErrorMsg(code, message));
                            }
                        })).show();
    }
}
