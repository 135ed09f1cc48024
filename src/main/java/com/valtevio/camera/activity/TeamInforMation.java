/*
 * Shows a team's name, industry and avatar from the TeamBean in the intent, and lets team leaders
 * and admins edit them. initView fills the fields and derives canEdit from the role name, and
 * afterLayout attaches the edit listeners only when canEdit is true. A picked image is cropped in
 * a dialog, and the cropped file's path is kept in headPath. On confirm the inputs are checked;
 * without a new avatar updateTeam is called directly, otherwise the file is uploaded with
 * TeamInfoUploadCallback receiving the rest. A successful update posts an event, returns RESULT_OK
 * and closes.
 */
package com.valtevio.camera.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.dialog.CropPictureDialogFragment;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.api.OssUploader;
import com.valtevio.camera.utils.AppResourcesKt;
import com.valtevio.camera.utils.ImageLoaderKt;
import com.valtevio.camera.utils.InputFilters;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.OssConfig;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import cn.qqtheme.framework.picker.SinglePicker;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class TeamInforMation extends BaseActivity {

    private EditText nameEdit;
    private TextView industryView;
    private TeamBean teamBean;

    /**
     * Must match the check in onActivityResult, or picked images are ignored.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 23;

    private CircleImageView avatarView;
    /**
     * Null until a crop finishes; null on confirm means the avatar is left unchanged.
     */
    private String headPath;
    private OssUploader uploader;
    /**
     * True only for a non-null team whose role is leader or admin; when it is false, no edit
     * listener is ever attached.
     */
    private boolean canEdit;


    @Override
    public void initData() {

    }


    /**
     * Uses teamBean's id, so it needs a non-null team, which holds on the confirm path because
     * canEdit requires one. Failure shows the server message and dismisses the loading tip so the
     * user can try again.
     */
    final void updateTeam(String touxiang, String hangye, String mingcheng) {

        RetrofitClient.getInstance().getFileService().editTeamInfo(teamBean.getId(), hangye, mingcheng, touxiang)
                .compose(RxTransformers.ioToMain()).compose(RxTransformers.applyRetry()).subscribe(new BaseObserver<String>() {
            @Override
            public void onFailure(String s, String msg, int code) {
                super.onFailure(s, msg, code);
                Logger.info(msg);
                ToastUtils.showLong(msg);
                dismissDialog();
            }

            @Override
            public void onSuccess(String s, String msg) {
                super.onSuccess(s, msg);
                Logger.info(s);
                ToastUtils.showLong(msg);
                // Tells subscribers on the default EventBus that the team changed, before
                // returning RESULT_OK to the caller.
                EventBus.getDefault().post(new CameraEvents.IdEvent(1));
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public void afterLayout() {
        super.afterLayout();
        if (canEdit) {
            // Opens the picker for one image with camera capture turned off.
            avatarView.setOnClickListener(view -> Matisse.from(this).choose(MimeType.ofImage()).countable(true).theme(R.style.Matisse_Dracula)
                    .capture(false).addFilter(new GifSizeFilter(320, 320, 5242880)).maxSelectable(1).originalEnable(true).maxOriginalSize(10).showSingleMediaType(false).imageEngine(new GlideEngine()).forResult(REQUEST_CODE_PICK_IMAGE));

            industryView.setOnClickListener(view -> {
                SinglePicker<String> picker = new SinglePicker<>(this, AppResourcesKt.getStringArray2(R.array.industry));
                picker.setTitleText(AppResourcesKt.getString2(R.string.please_select));
                picker.setTopBackgroundColor(AppResourcesKt.getColor(R.color.color_E5E5F5));
                // Picking only changes the label text; nothing is saved until confirm.
                picker.setOnItemPickListener((index, item) -> {
                    Logger.info("index=" + index);
                    Logger.info("item=" + item.toString());
                    Logger.info(picker.getSelectedItem().toString());
                    industryView.setText(item.toString());
                });
                picker.show();
            });


            findViewById(R.id.tv_ok).setOnClickListener(view -> {
                String mingcheng = nameEdit.getText().toString();
                String hangye = industryView.getText().toString();


                if (mingcheng.isEmpty()) {
                    ToastUtils.showLong("请填写团队名称");
                    return;
                }

                // Length is counted in UTF-16 chars, so 40 is accepted and 41 is rejected.
                if (mingcheng.length()>40){
                    ToastUtils.showLong("团队名称不可超过40个字符");
                    return;
                }

                // A label that still shows the prompt text counts as no industry chosen.
                if (hangye.isEmpty() || hangye.contains("请选择")) {
                    ToastUtils.showLong("请选择行业");
                    return;
                }
                showTip("加载中");
                if (headPath == null) {
                    updateTeam(null, hangye, mingcheng);
                    return;
                }

                // Created lazily on the first upload and reused on later confirms.
                if (uploader == null) {
                    uploader = new OssUploader();
                }


                File file = new File(headPath);
                // The object key is "team/head/" plus the file name, so /x/crop_1.jpg becomes
                // team/head/crop_1.jpg.
                uploader.uploadFile(hostActivity, "team/head/" + file.getName(), headPath, OssConfig.getBucketName(), null, new TeamInfoUploadCallback(this, file, hangye, mingcheng));
            });
        }
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();

        if (intent != null) {
            teamBean = (TeamBean) intent.getSerializableExtra("teamBean");
        }
        // Role names are compared exactly and case-sensitively; any other role leaves the screen
        // read-only.
        canEdit = teamBean != null && ( "teamLeader".equals(teamBean.getRoleName()) ||  "teamAdmin".equals(teamBean.getRoleName()));
        nameEdit = findViewById(R.id.edit_name);
        industryView = findViewById(R.id.edit_vocation);
        ImageView industryNextView = findViewById(R.id.iv_industry_arrow);

        avatarView = findViewById(R.id.iv_avatar);

        TextView confirmView = findViewById(R.id.tv_ok);


        if (teamBean != null) {
            String resizeUrl = ServerUrls.getResizedImageUrl(teamBean.getHeadPath(), ServerUrls.imageSize100);
            ImageLoaderKt.loadImageWithFlagAndSizes(hostActivity, resizeUrl, avatarView, true, R.drawable.icon_default_team, R.drawable.icon_default_team);

            nameEdit.setText(teamBean.getTeamName());
            industryView.setText(teamBean.getIndustry());
        }

        // The arrow, confirm button and upload tip are hidden for read-only users.
        industryNextView.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        confirmView.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        InputFilters.FilterFactory.setLengthFilter(nameEdit);

        // Read-only users cannot focus the name field, so they cannot type in it.
        nameEdit.setFocusable(canEdit);
        nameEdit.setFocusableInTouchMode(canEdit);

        findViewById(R.id.uoload_head_tip).setVisibility(canEdit ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code is ignored, and headPath keeps its previous
        // value.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (data != null) {
                List<Uri> uris = Matisse.obtainResult(data);

                // Only the first URI is used, which matches the picker's one-image limit.
                CropPictureDialogFragment dialogFragment = CropPictureDialogFragment.Companion.newInstance(uris.get(0));


                dialogFragment.show(getSupportFragmentManager(), "");
                dialogFragment.setOnCropListener((bitmap, s) -> {
                    // The path from the crop dialog is what the upload reads later; the bitmap is
                    // only shown as a preview.
                    headPath = s;
                    Glide.with(this).load(bitmap).into(avatarView);

                    Logger.info(headPath);
                    return null;
                });

            }
        }

    }

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "团队信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaminfo;
    }
}
