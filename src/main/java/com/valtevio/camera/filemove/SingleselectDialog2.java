/*
 * Shows a modal invitation prompt that names the inviter and reports the user's answer for an
 * invitation id to the approve endpoint. Both buttons dismiss the dialog first and then call
 * refuse or agree. Each posts the id with a status string, and their success handlers share an
 * OffLine check before updating the static MainActivity.hasyaoqing flag. The close icon dismisses
 * without sending anything. The request methods use the context and mDialog stored by show.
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
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.Logger;

import org.json.JSONObject;

public class SingleselectDialog2 {
    Dialog mDialog;
    Context context;

    /**
     * name only goes into the prompt text; id is captured by the button listeners and sent
     * unchanged.
     */
    public void show(Context argContext, String name, int id) {
        context = argContext;
        View view = LayoutInflater.from(argContext).inflate(
                R.layout.single_select_lay, null);
        mDialog = new Dialog(argContext, R.style.dialogWithoutShadow);
        mDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by the back key or outside touches, so the user must
        // close it, refuse or accept.
        mDialog.setCancelable(false);
        mDialog.setContentView(view);

        TextView refuse = (TextView) view.findViewById(R.id.ssl_cancel);
        TextView agree = (TextView) view.findViewById(R.id.ssl_confirm);
        TextView title = (TextView) view.findViewById(R.id.ssl_title);
        TextView text = (TextView) view.findViewById(R.id.ssl_text);
        text.setText("是否接受加入" + name + "邀请");
        title.setText("提示");
        agree.setText("接受");
        refuse.setText("拒绝");
        ImageView closediv = (ImageView) view.findViewById(R.id.ssl_clean_qcodediv);

        // Closing through the icon sends no request, so the invitation stays unanswered on the
        // server.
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
                refuse(id);
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                agree(id);
            }
        });

        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Sends the refusal status for id. A network failure shows a toast and leaves hasyaoqing
     * unchanged.
     */
    public void refuse(int id) {
        AbRequestParams params = new AbRequestParams();
        params.put("id", id);
        params.put("status", "已拒绝");
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(context);
        String url = "http://www.camera-service.example//AndroidClientInterface/approve";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                Logger.info("接收邀请:" + content);
                mDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The OffLine check runs first. Only after it does a "100000" substring clear
                    // MainActivity.hasyaoqing. Parse errors leave the flag unchanged and show
                    // a failure toast.
                    if (content.contains("checkCode")) {
                        String checkCode = jsonObject.getString("checkCode");
                        if (checkCode.contains("10007")) {
                            Intent intent0 = new Intent("OffLine");
                            context.sendBroadcast(intent0);
                            return;
                        }
                    }

                    if (content.contains("100000")) {
                        MainActivity.hasyaoqing = false;
                    }

                } catch (Exception e) {
                    Logger.info("拒绝邀请失败:" + e);
                    AbToastUtil.showToast(context, "拒绝邀请失败");
                }
            }

            // 开始执行前
            @Override
            public void onStart() {

            }

            // 失败时调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Logger.info("修改密码错误:" + content);
                AbToastUtil.showToast(context, "修改错误");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the acceptance status for id. A reply containing 100000 that passes the OffLine check
     * sets hasyaoqing to true, opens FileMoveActivity and shows a success toast. Any exception in
     * the success handler, including a failed Activity cast, ends in the failure toast.
     */
    public void agree(int id) {
        AbRequestParams params = new AbRequestParams();
        params.put("id", id);
        params.put("status", "已同意");
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(context);
        String url = "http://www.camera-service.example//AndroidClientInterface/approve";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                Logger.info("接收邀请:" + content);
                mDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // This mirrors the check in refuse: the substring test guards getString, and a
                    // checkCode containing 10007 broadcasts OffLine before any flag is set.
                    if (content.contains("checkCode")) {
                        String checkCode = jsonObject.getString("checkCode");
                        if (checkCode.contains("10007")) {
                            Intent intent0 = new Intent("OffLine");
                            context.sendBroadcast(intent0);
                            return;
                        }
                    }
                    // The test searches the whole reply text rather than one field, so 100000
                    // appearing anywhere in the body counts as success.
                    if (content.contains("100000")) {
                        MainActivity.hasyaoqing = true;
                        ((Activity) context).startActivity(new Intent(context, FileMoveActivity.class));
                        AbToastUtil.showToast(context, "接收邀请成功");
                    }

                } catch (Exception e) {
                    AbToastUtil.showToast(context, "接收邀请失败");
                }
            }

            // 开始执行前
            @Override
            public void onStart() {
            }

            // 失败时调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On a network or HTTP failure, hasyaoqing keeps its previous value, and the
                // dialog is already closed by the button handler.
                Logger.info("修改密码错误:" + content);
                AbToastUtil.showToast(context, "修改错误");
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
