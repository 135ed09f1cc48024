/*
 * Shows a modal prompt asking whether to accept a file-migration invitation. Accepting opens
 * FileMoveActivity, while refusing or tapping the close icon only dismisses the dialog. refuse()
 * is a separate network call that posts an empty parameter set and reacts to the reply. It depends
 * on show having run first, because it uses the context and mDialog stored there.
 */
package com.valtevio.camera.filemove;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.Logger;

import org.json.JSONObject;

public class SingleselectDialog {
    /**
     * Both fields are assigned in show and read later by refuse and its callbacks.
     */
    Dialog mDialog;
    Context context;

    public void show(Context argContext) {
        context = argContext;
        View view = LayoutInflater.from(argContext).inflate(
                R.layout.single_select_lay, null);
        mDialog = new Dialog(argContext, R.style.dialogWithoutShadow);
        // Neither an outside touch nor the back key closes the dialog, so one of its three
        // controls must be used.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(view);

        TextView refuse = (TextView) view.findViewById(R.id.ssl_cancel);
        TextView agree = (TextView) view.findViewById(R.id.ssl_confirm);
        TextView title = (TextView) view.findViewById(R.id.ssl_title);
        TextView text = (TextView) view.findViewById(R.id.ssl_text);

        text.setText("是否接受迁移文件邀请");
        title.setText("提示");
        agree.setText("接受");
        refuse.setText("拒绝");
        ImageView closediv = (ImageView) view.findViewById(R.id.ssl_clean_qcodediv);

        closediv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).startActivity(new Intent(context, FileMoveActivity.class));
                mDialog.dismiss();
            }
        });

        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * On success the dialog is dismissed first. A checkCode containing 10007 then broadcasts an
     * OffLine intent and stops; otherwise a reply containing success shows a toast. Parse errors
     * are swallowed without feedback, and a network failure shows a toast without dismissing.
     */
    public void refuse() {
        AbRequestParams params = new AbRequestParams();

        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(context);
        String url = "http://www.camera-service.example/AndroidClientInterface/editPassword";

        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                Logger.info("修改密码:"+content);
                mDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The substring test guards getString, which throws when the key is absent.
                    if (content.contains("checkCode")) {
                        String checkCode = jsonObject.getString("checkCode");
                        if (checkCode.contains("10007")) {
                            Intent intent0 = new Intent("OffLine");
                            context.sendBroadcast(intent0);
                            return;
                        }
                    }

                    if (content.contains("success"))
                        AbToastUtil.showToast(context, "设置密码成功");

                } catch (Exception e) {
                }
            }

            // 开始执行前
            @Override
            public void onStart() {
            }

            // 失败时调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Logger.info("修改密码错误:"+content);
                AbToastUtil.showToast(context, "修改错误");
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
