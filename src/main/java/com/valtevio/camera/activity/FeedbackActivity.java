/*
 * Collects a feedback title and content and submits them with addUserProblem. afterLayout installs
 * a click listener on the binding that acts only on tv_submit: a blank title becomes "问题", and
 * blank content stops the submission with a toast. The request result goes to FeedbackCallback,
 * built with this activity. showQqGroupTips shows a single-button thank-you dialog, and confirming
 * it closes the screen.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseActivityWithBinding;
import com.valtevio.camera.callback.ContentListener;
import com.valtevio.camera.databinding.ActivityFeedbackBinding;
import com.valtevio.camera.dialog.CommonTipsDialogFragment;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;

import org.jetbrains.annotations.NotNull;

public class FeedbackActivity extends BaseActivityWithBinding<ActivityFeedbackBinding> {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    /**
     * Builds a single-button tips dialog. Only its reset callback does anything: it finishes this
     * activity. onContent and onCancel are left empty.
     */
    final void showQqGroupTips() {
        CommonTipsDialogFragment.Builder builder = new CommonTipsDialogFragment.Builder();
        builder.setContent("你可以在 个人中心-官方群 中加入官方QQ群,以便第一时间内收到最新的版本通知。");
        builder.setConfirmText("我知道了");
        builder.setTitle("感谢你的反馈！");
        builder.setSingleButton(true);
        builder.setContentAlignment(4);
        builder.setContentTextSize(13);

        CommonTipsDialogFragment.Companion.newInstance(builder).setContentListener(new ContentListener() {
            @Override
            public void onContent(@NotNull String groupNo) {

            }

            @Override
            public void reset() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    public void afterLayout() {
        super.afterLayout();
        binding.setClickListener(v -> {
            // One listener is shared by the layout's clickable views, so every view except the
            // submit button is ignored here.
            if (v.getId() != R.id.tv_submit) {
                return;
            }
            String title = binding.titleInput.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                title = "问题";
            }
            String content = binding.contentInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                com.blankj.utilcode.util.ToastUtils.showLong("请输入问题");
                return;
            }
            // The progress tip is shown before the request starts.
            showTip("处理中...");
            // Inside the lambda, this is the activity, so FeedbackCallback gets the activity
            // itself. The retry transformer is applied after ioToMain.
            RetrofitClient.getInstance().getFileService().addUserProblem(title, content).compose(RxTransformers.ioToMain()).compose(RxTransformers.applyRetry()).subscribe(new FeedbackCallback(this));
        });
    }

    @Override
    protected String getCenterText() {
        return getString(R.string.feedback);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
