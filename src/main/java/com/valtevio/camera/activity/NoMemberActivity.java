/*
 * Shown when the user belongs to no team, and offers two ways in. Creating a team opens
 * AddMyTeamActivity, after which this page closes; joining takes an invitation code typed into a
 * dialog and sends it with joinTeam. A response code of 200 marks the current user as in a team,
 * opens MyTeamActivity and closes this page, while any other code only shows the server's message.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.bean.BaseResponse;
import com.valtevio.camera.utils.Logger;

public class NoMemberActivity extends BaseActivity {

    private TextView contentText;
    /**
     * Request code for AddMyTeamActivity. onActivityResult finishes this page whenever it comes
     * back, whatever the result code.
     */
    private static int REQUEST_ADD_TEAM=1;

    public static void start(Activity context) {
        Intent intent = new Intent(context, NoMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_menber;
    }

    @Override
    protected String getTitleText() {
        return "团队";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initViews() {
        contentText = findViewById(R.id.tv_content);
        String content = contentText.getText().toString();
        String tab = "缩进";
        // 将缩进两个字符用来占位
        SpannableStringBuilder ssb = new SpannableStringBuilder(tab + "" + content);
        // The span covers indices 0 to 2, which is only the prefix. Those characters keep their
        // width but are drawn invisibly, so the first line of the text is indented.
        ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, tab.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        contentText.setText(ssb);

        findViewById(R.id.btn_found).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent =new Intent(NoMemberActivity.this,AddMyTeamActivity.class);
            startActivityForResult(intent,REQUEST_ADD_TEAM);
            }
        });

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(NoMemberActivity.this).
                        inflate(R.layout.layout_pop, null);
                // Unlike the team dialogs this one is cancelable, and the ll_ok area just closes
                // it.
                Dialog dialog = new Dialog(NoMemberActivity.this, R.style.mydialog);
                TextView tv_message = view.findViewById(R.id.tv_message);
                dialog.setContentView(view);
                LinearLayout ll_ok = view.findViewById(R.id.ll_ok);
                ll_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView tv_ok = view.findViewById(R.id.tv_ok);
                EditText edit_code = view.findViewById(R.id.edit_code);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = edit_code.getText().toString();
                      // Only an empty string is refused. The code is sent untrimmed, so spaces
                      // reach the server as typed.
                      if(code.isEmpty()){
                          ToastUtils.showShort("邀请码不能为空");
                          return;
                      }
                        RetrofitClient.getInstance().getFileService().joinTeam(code).
                                compose(RxTransformers.ioToMain()).
                                compose(RxTransformers.applyRetry()).
                                subscribe(body -> {
                                    handleResponse(body);
                                }, throwable -> {
                                    handleError(throwable);
                                });
                        // The dialog closes as soon as the request is subscribed, and the outcome
                        // is reported later by toast.
                        dialog.dismiss();
                    }
                    private void handleResponse(BaseResponse<String> body) throws Exception {
                        try {
                            // 200 is the only success code checked. Any exception raised in this
                            // block is logged and swallowed, so the page stays open, and body.data
                            // is logged afterwards in every case.
                            int code = body.code;
                            if (code == 200) {
                                ToastUtils.showShort(body.message);
                                Intent intent = new Intent(NoMemberActivity.this, MyTeamActivity.class);
                                App.currentUser.setIfTeam(true);
                                App.setUser(App.currentUser);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.showShort(body.message);
                            }

                        } catch (Exception e) {
                            Logger.error(e.getLocalizedMessage());
                        }
                        Logger.debug(body.data);
                    }
                    // Errors delivered by the stream, as opposed to a non-200 code, end here with
                    // a generic retry toast.
                    private void handleError(Throwable th) throws Exception {
                        Logger.error("upload - - - error : " + th.getMessage());
                        ToastUtils.showShort("加入团队失败，请稍后重试");

                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void loadData() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("resultCode="+resultCode);
        Logger.debug("requestCode="+requestCode);
        // Any return from the create screen, including a cancel, closes this page.
        if(requestCode==REQUEST_ADD_TEAM){
           finish();
        }
    }

}
