/*
 * Collects a team's avatar, name and industry and creates the team on the server. The avatar is
 * picked through Matisse, and onActivityResult stores its path in avatarPath. The industry comes
 * from a SinglePicker over R.array.industry. The OK button checks all three fields, then uploads
 * the image as a multipart part together with the text fields via createTeam, and
 * AddMyTeamCallback, built with this activity, handles the reply.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.utils.AppResourcesKt;
import com.valtevio.camera.utils.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import cn.qqtheme.framework.picker.SinglePicker;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddMyTeamActivity extends BaseActivity {

    private EditText nameEdit;
    private TextView vocationText;
    private String avatarPath;
    private CircleImageView avatarView;
    /**
     * Request code that links the Matisse result back to this screen in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 23;

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddMyTeamActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "创建团队";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_myteam;
    }

    @Override
    protected void initView() {
        nameEdit = (EditText) findViewById(R.id.edit_name);
        vocationText = (TextView) findViewById(R.id.edit_vocation);
        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        // Only one image can be chosen; forResult sends the selection back through
        // onActivityResult under REQUEST_PICK_IMAGE.
        avatarView.setOnClickListener(v -> {
            // 从相册选择头像
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .theme(R.style.Matisse_Dracula)
                    .capture(false)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .maxSelectable(1)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_PICK_IMAGE);
        });

        vocationText.setOnClickListener(v -> {
            SinglePicker<String> picker = new SinglePicker<>(this, AppResourcesKt.getStringArray2(R.array.industry));
            picker.setTitleText(AppResourcesKt.getString2(R.string.please_select));
            picker.setTopBackgroundColor(AppResourcesKt.getColor(R.color.color_E5E5F5));
            // Writes the picked item into the text view, whose text is the industry value sent on
            // submit.
            picker.setOnItemPickListener((index, item) -> {
                Logger.info("index=" + index);
                Logger.info("item=" + item.toString());
                Logger.info(picker.getSelectedItem().toString());
                vocationText.setText(item.toString());
            });
            picker.show();
        });

        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            String teamName = nameEdit.getText().toString();
            String vocation = vocationText.getText().toString();
            // The checks run in order and stop at the first failure: avatar chosen, name not
            // empty, name at most 10 characters, then an industry that does not contain the
            // placeholder "请选择". For example, an 11-character name with an avatar set shows the
            // length toast and sends nothing.
            if (avatarPath == null) {
                com.blankj.utilcode.util.ToastUtils.showLong("请上传头像");
                return;
            }
            if (teamName.isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showLong("请填写团队名称");
                return;
            }
            if (teamName.length() > 10) {
                com.blankj.utilcode.util.ToastUtils.showLong("团队名称不可超过10个字");
                return;
            }
            if (vocation.isEmpty() || vocation.contains("请选择")) {
                com.blankj.utilcode.util.ToastUtils.showLong("请选择行业");
                return;
            }

            showTip("加载中");
            File file = new File(avatarPath);
            //创建multipart RequestBody
            RequestBody imgBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
            //设置请求体，注意file参数的名称
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("headFile", file.getName(), imgBody);

            // The avatar goes up as an octet-stream part named headFile, with vocation and
            // teamName as the other createTeam arguments.
            RetrofitClient.getInstance().getFileService()
                    .createTeam(vocation, teamName, filePart)
                    .compose(RxTransformers.ioToMain())
                    .compose(RxTransformers.applyRetry())
                    .subscribe(new AddMyTeamCallback(this));
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            // Because maxSelectable is 1, the returned list holds the single chosen image. Its
            // path is kept for the upload and shown in the avatar view through Glide.
            avatarPath = Matisse.obtainPathResult(data).get(0);
            com.bumptech.glide.Glide.with(this)
                    .load(avatarPath)
                    .into(avatarView);
            Logger.info(avatarPath);
        }
    }

    @Override
    public void initData() {

    }
}
