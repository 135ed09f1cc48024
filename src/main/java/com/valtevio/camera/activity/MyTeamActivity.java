/*
 * Shows the current user's team. loadData fetches the team details from the server, stores them in
 * team and creator, and fills in the name, invitation code, storage bar, member count, avatar and
 * logo; pull-to-refresh also calls it. Click handlers read team to open the logo, cloud file,
 * member or team-info screens, and do nothing while it is still null. A picked logo or head image
 * passes through Matisse and onActivityResult, is uploaded to OSS, and its stored path is then
 * sent to the server. Leaving the team shows one of two confirmation dialogs, chosen by comparing
 * the user id with creator; both call quitTeam, clear local team settings and finish.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.callback.OssUploadCallback;
import com.valtevio.camera.callback.TitleBarClickListener;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.api.OssUploader;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.utils.WXShare;
import com.valtevio.camera.utils.ImageLoaderKt;
import com.valtevio.camera.utils.RecyclerViewHelper;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.OssConfig;
import com.valtevio.camera.widget.TitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTeamActivity extends BaseActivity {
    /**
     * Request codes passed to Matisse or startActivityForResult, and matched in onActivityResult
     * to tell the logo pick, the head pick and the team-info screen apart.
     */
    private static final int REQUEST_LOGO = 23;
    private static final int REQUEST_HEAD = 24;
    private static final int REQUEST_TEAM_INFO = 25;

    private ImageView settingButton;
    private CircleImageView avatarImage;
    private TextView userNameText;
    private TextView phoneText;
    private ProgressBar spaceProgress;
    private TextView spaceText;
    private ImageView logoImage;
    private Button deleteLogoButton;
    private RelativeLayout logoLayout;


    /**
     * Last team returned by loadData. It is null until the first successful load, and the handlers
     * that open other screens skip their work while it is null.
     */
    private TeamBean team;
    /**
     * Creator id from the team data, as a string. onExitClick compares it with the current user's
     * id to choose the creator dialog or the member dialog; while it is null that comparison is
     * false.
     */
    private String creator;
    private TextView invitationCodeText;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Created on the first upload and reused for later logo and head uploads.
     */
    private OssUploader uploader;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteam;
    }


    public static void start(Activity context) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void initViews() {
        initTitleBar();

        logoLayout = findViewById(R.id.rl_logo);
        avatarImage = findViewById(R.id.iv_avatar);
        phoneText = findViewById(R.id.tv_phone);
        userNameText = findViewById(R.id.tv_user_name);
        spaceProgress = findViewById(R.id.pb_space);
        spaceText = findViewById(R.id.tv_space);
        deleteLogoButton = findViewById(R.id.btn_logo_deleted);
        logoImage = findViewById(R.id.iv_logo);
        settingButton = findViewById(R.id.tv_logi_set);
        // The settings button starts a single-image pick whose result arrives in onActivityResult
        // under REQUEST_LOGO.
        settingButton.setOnClickListener(v -> {
            pickLogo(v);
        });

        // Pull-to-refresh reloads the team. Both loadData callbacks stop the spinner, on success
        // and on failure.
        refreshLayout = findViewById(R.id.swipe_layout);
        RecyclerViewHelper.setupRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(() -> {
            loadData();
        });
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        // Refresh is allowed only while the scroll view is at its top, so a downward drag in
        // scrolled content scrolls the content instead of starting a reload. Both listeners apply
        // the same rule.
        findViewById(R.id.scrollView).getViewTreeObserver().addOnScrollChangedListener(() -> {

            syncRefreshEnabledOnScroll(scrollView);
        });
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {

            syncRefreshEnabledOnScrollAlt(scrollView);
        });
        logoImage.setOnClickListener(v -> {
         onLogoClick(v);
        });
        findViewById(R.id.rl_cloud).setOnClickListener(v -> {
            onCloudClick(v);
        });
        avatarImage.setOnClickListener(v -> {
            onAvatarClick(v);
        });
        findViewById(R.id.rv_member).setOnClickListener(v -> {
         onMemberClick(v);
        });
        findViewById(R.id.tv_to_team).setOnClickListener(v -> {
           gotoMine(v);
        });
        findViewById(R.id.rl_exit).setOnClickListener(v -> {
           onExitClick(v);
        });
        findViewById(R.id.rl_clude_address).setOnClickListener(v -> {
          openOfficeAddress(v);
        });
        TextView addressText = findViewById(R.id.tv_address);
        findViewById(R.id.tv_copy_address).setOnClickListener(v -> {
            copyAddress(addressText, v);
        });
        invitationCodeText = findViewById(R.id.tv_code);
        findViewById(R.id.ll_invitation_code).setOnClickListener(v -> {
            copyInvitationCode(v);
        });
        findViewById(R.id.tv_invitation).setOnClickListener(v -> {
          shareInvitation(v);
        });
        findViewById(R.id.rl_manual).setOnClickListener(v -> {
         openManual(v);
        });
    }

    private void pickLogo(View v) {
        pickImage(REQUEST_LOGO);
    }

    private void syncRefreshEnabledOnScroll(NestedScrollView scrollView ) {
        // getScrollY() is 0 only at the top. Any other offset disables the swipe gesture until the
        // view is scrolled back up.
        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
    }

    private void syncRefreshEnabledOnScrollAlt(NestedScrollView scrollView ) {
        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
    }

    private void onLogoClick(View v) {
        // Passes the raw logo path held in team, not the resized URL that loadLogo shows on the
        // page.
        if (team != null) {
            Intent intent = new Intent(this, ImageLookActivity.class);
            intent.putExtra("path", team.getLogo());
            startActivity(intent);
        }
    }

    private void onCloudClick(View v) {
        if (team != null) {
            Intent intent = new Intent(this, CloudFileListActivity.class);
            intent.putExtra("teamBean", team);
            startActivity(intent);
        }
    }

    private void onAvatarClick(View v) {
        if (team != null) {
            // Leaders and admins, identified by the role strings teamLeader and teamAdmin, open
            // the team-info editor for a result; a RESULT_OK from it closes this page in
            // onActivityResult. Any other non-empty role only views the head image, and an empty
            // role does nothing.
            String role = team.getRoleName();
            if (!TextUtils.isEmpty(role)) {
                if (role.equals("teamLeader") || role.equals("teamAdmin")) {
                    Intent intent = new Intent(this, TeamInforMation.class);
                    intent.putExtra("teamBean", team);
                    startActivityForResult(intent, REQUEST_TEAM_INFO);
                } else {
                    Intent intent = new Intent(this, ImageLookActivity.class);
                    intent.putExtra("path", team.getHeadPath());
                    startActivity(intent);
                }
            }
        }
    }

    private void onMemberClick(View v) {
        if (team != null) {
            Intent intent = new Intent(this, MemberActivity.class);
            intent.putExtra("teamBean", team);
            startActivity(intent);
        }
    }

    private void gotoMine(View v) {
        // Switches home to the me tab and finishes this page, so it is removed from the back
        // stack.
        HomeActivity.navigateTo(this, HomeActivity.TAB_ME);
        finish();
    }

    private void onExitClick(View v) {
        Logger.debug(creator);
        // The id is converted to a string to match creator's type. The creator gets the dissolve
        // warning and everyone else gets the plain quit prompt; both paths end in the same
        // quitTeam request.
        if (String.valueOf(App.currentUser.getId()).equals(creator)) {
            showExitDialog();
        } else {
            showQuitDialog();
        }
    }

    private void openOfficeAddress(View v) {
        Intent i = new Intent(this, CommonWebActivity.class);
        i.putExtra("webUrl", getString(R.string.office_address));
        startActivity(i);
    }

    private void copyAddress(TextView addressText, View v) {

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, and the address is trimmed of surrounding whitespace before
        // copying.
        cmb.setPrimaryClip(ClipData.newPlainText(null, addressText.getText().toString().trim()));
        ToastUtils.showShort(getString(R.string.copy_success));

    }

    private void copyInvitationCode(View v) {
        // Copies whatever the code view shows, which is empty text until loadData fills it.
        String code = invitationCodeText.getText().toString();
        Logger.debug("复制:" + code);
        copyToClipboard(code);
        ToastUtils.showShort("复制成功");
    }

    private void shareInvitation(View v) {
        // Sharing is skipped while no code has been loaded.
        if (!TextUtils.isEmpty(invitationCodeText.getText().toString())) {
            WXShare wx = new WXShare(mContext);
            wx.shareText(invitationCodeText.getText().toString());
        }
    }

    private void openManual(View v) {
        CommonWebActivity.Companion.start(this, ServerUrls.getManualUrl());
    }

    private void initTitleBar() {
        TitleBar mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitleBarOnClickListener(new TitleBarClickListener() {
            @Override
            public void onLeftClicked(View v) {
                finish();
            }
        });

    }

    private void pickImage(int requestCode) {
        // Single-image picker without camera capture. The chosen path comes back to
        // onActivityResult under requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .maxSelectable(1)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    protected void initData() {
        immersionBar.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        Logger.debug("resultCode=" + requestCode);
        Logger.debug("resultCode=" + resultCode);
        // Cancelled picks and a non-OK team-info result stop here, so every later branch only sees
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOGO) {
            // maxSelectable(1) in pickImage means the first path is the only one. The local file
            // is shown at once, before the upload finishes, so the logo shows the choice even if
            // the upload then fails.
            List<String> paths = Matisse.obtainPathResult(data);
            String path = paths.get(0);
            Glide.with(this).load(path).into(logoImage);
            Logger.debug(path);
            uploadLogo(path);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_HEAD) {
            // Follows the logo branch, except that the upload starts before the local image is
            // drawn into the avatar.
            List<String> paths = Matisse.obtainPathResult(data);
            String path = paths.get(0);
            Logger.debug(path);
            uploadHead(path);
            Glide.with(this).load(path).into(avatarImage);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_TEAM_INFO) {
            Logger.debug("关闭当前页面");
            finish();
        }
    }

    private void loadLogo(String logo) {
        // A null or empty logo leaves whatever image the view already shows. Otherwise the
        // imageSize100 variant is loaded.
        if (logo != null && !logo.isEmpty()) {
            Glide.with(this).load(ServerUrls.getResizedImageUrl(logo, ServerUrls.imageSize100)).into(logoImage);
        }
    }

    /**
     * Returns a two-element array holding the device id and the MAC from DeviceConfig. Both
     * entries stay null when context is null. Any exception is dropped, and entries not yet filled
     * stay null.
     */
    public static String[] getDeviceInfo(Context context) {

        String[] devIDShort = new String[2];
        try {
            if (context != null) {

                String deviceId = DeviceConfig.getDeviceIdForGeneral(context);

                devIDShort[0] = deviceId;

                String mac = DeviceConfig.getMac(context);

                devIDShort[1] = mac;

                Logger.debug("DeviceId=" + devIDShort[0]);
                Logger.debug("Mac=" + devIDShort[1]);
            }

        } catch (Exception e) {
        }
        return devIDShort;
    }

    /**
     * 安装APK
     *
     * @param context 上下文
     * @param file    apk
     */
    protected void installApk(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.valtevio.camera.fileprovider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            context.startActivity(intent);

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    @Override
    public void loadData() {
        Logger.debug("id="+App.currentUser.getTeamId());
        RetrofitClient.getInstance().getFileService().getTeamDetail().
                compose(RxTransformers.ioToMain()).
                compose(RxTransformers.applyRetry()).
                subscribe(new BaseObserver<TeamBean>() {
                    @Override
                    public void onSuccess(TeamBean data, String msg) {
                        super.onSuccess(data, msg);
                        // The spinner stops before the null check, so an empty response still ends
                        // the refresh. In that case team and the views keep their previous values.
                        refreshLayout.setRefreshing(false);
                        if (data == null) {
                            ToastUtils.showShort("没有团队信息");
                            return;
                        }
                        team = data;
                        Logger.debug(data.toString());
                        creator = data.getCreateTor();
                        userNameText.setText(data.getTeamName());
                        invitationCodeText.setText(data.getInvitationCode());
                        // Both sizes are divided by 1024 once for the bar and the M display, and
                        // once more for G when the limit exceeds 1024 of those units. Example:
                        // defaultZone 2097152 and usedZone 524288 give zone 2048 and size 512, so
                        // the bar is 512 of 2048 and the text reads 0.5G/2.0G. defaultZone 512000
                        // gives zone 500 and an M label.
                        double zone = ((double) data.getDefaultZone()) / 1024;
                        double size = ((double) data.getUsedZone()) / 1024;
                        // The casts truncate, so fractional units are dropped from the bar's max
                        // and progress.
                        spaceProgress.setMax((int) zone);
                        spaceProgress.setProgress((int) size);
                        if (zone > 1024) {
                            spaceText.setText(formatSize(size / 1024) + "G/" + formatSize(zone / 1024) + "G");
                        } else {
                            spaceText.setText(formatSize(size) + "M/" + formatSize(zone) + "M");
                        }
                        String memberCountText = "团队人数:" + data.getUsedSize() + "人";
                        SpannableString spanText = new SpannableString(memberCountText);
                        // The colour span runs from index 4 to the end, covering the colon, the
                        // count and the last character. With 3 members the text has 7 characters,
                        // and indices 4 to 7 are coloured.
                        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_0090FF)),
                                4, spanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        phoneText.setText(spanText);
                        ImageLoaderKt.loadImageWithFlagAndSizes(MyTeamActivity.this, ServerUrls.getResizedImageUrl(data.getHeadPath(), ServerUrls.imageSize100), avatarImage, true, R.drawable.user_icon,
                                R.drawable.user_icon);
                        loadLogo(data.getLogo());
                        // Plain members lose the logo section. This method only ever hides it, so
                        // it stays hidden for the life of the page.
                        if (!TextUtils.isEmpty(data.getRoleName()) && data.getRoleName().equals("teamMember")) {
                            logoLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(TeamBean data, String message, int code) {
                        super.onFailure(data, message, code);
                        refreshLayout.setRefreshing(false);
                        Logger.debug(message);
                        Logger.debug(code);
                    }
                });
    }

    private String formatSize(double data) {
        // Formats with one decimal place, rounded. String.format uses the default locale, so some
        // locales print a comma as the separator.
        return String.format("%.1f", data);
    }

    private void copyToClipboard(String text) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText(null, text);

        myClipboard.setPrimaryClip(myClip);

    }

    /**
     * The loading indicator shown here is hidden by the updateTeamLogo callbacks, or when the
     * upload itself fails.
     */
    private void uploadLogo(String path) {
        showTip("加载中");
        if (uploader == null) {
            uploader = new OssUploader();
        }
        File file = new File(path);

        // The object key is the fixed prefix plus the picked file's name, so two files with the
        // same name map to the same key. The imagePath given to the OSS callback is what
        // editTeamLogo sends to the server.
        uploader.uploadFile(mContext, "team/logo/" + file.getName(),
                path,
                OssConfig.getBucketName(),
                null,
                new OssUploadCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String imagePath) {
                        Logger.debug("result" + result);
                        Logger.debug("imagePath" + "=" + imagePath);
                        RetrofitClient.getInstance().getFileService().editTeamLogo(imagePath).
                                compose(RxTransformers.ioToMain()).
                                compose(RxTransformers.applyRetry()).
                                subscribe(new BaseObserver<String>() {
                                    @Override
                                    public void onSuccess(String data, String msg) {
                                        super.onSuccess(data, msg);
                                        Logger.debug(data);
                                        dismissDialog();
                                    }

                                    @Override
                                    public void onFailure(String data, String message, int code) {
                                        super.onFailure(data, message, code);
                                        Logger.debug(message);
                                        dismissDialog();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        Logger.debug("result" + clientException);
                        // runOnUiThread moves the dialog dismissal and the toast onto the main
                        // thread, whatever thread the upload callback arrives on.
                        runOnUiThread(() -> {
                            dismissDialog();
                            ToastUtils.showShort("上传失败");
                        });
                    }
                });
    }

    private void uploadHead(String path) {
        if (uploader == null) {
            uploader = new OssUploader();
        }
        File file = new File(path);
        // The head image goes under "team/head/" plus the file name, and is then saved with
        // team/editTeamInfo. No loading indicator is shown for this upload.
        uploader.uploadFile(mContext, "team/head/" + file.getName(),
                path,
                OssConfig.getBucketName(),
                null,
                new OssUploadCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String imagePath) {
                        Logger.debug("result" + result);
                        Logger.debug("imagePath" + "=" + imagePath);
                        // Sends the current team's id, industry and name together with the new
                        // image path, so those values come from the last successful loadData.
                        RetrofitClient.getInstance().getFileService().editTeamInfo(team.getId(), team.getIndustry(), team.getTeamName(), imagePath).
                                compose(RxTransformers.ioToMain()).
                                compose(RxTransformers.applyRetry()).
                                subscribe(new BaseObserver<String>() {
                                    @Override
                                    public void onSuccess(String data, String msg) {
                                        super.onSuccess(data, msg);
                                        // The server's message is shown on success as well as on
                                        // failure.
                                        ToastUtils.showShort(msg);
                                    }

                                    @Override
                                    public void onFailure(String data, String message, int code) {
                                        super.onFailure(data, message, code);
                                        Logger.debug(message);
                                        ToastUtils.showShort(message);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        Logger.debug("result" + clientException);
                        ToastUtils.showShort("上传失败");
                    }
                });
    }

    private void exitTeam() {
        // This calls team/quitTeam and is reached only from the creator's dialog. On
        // success it posts RefreshEvent, then clears the local team flag and upload settings,
        // then closes the page.
        RetrofitClient.getInstance().getFileService().quitTeam().
                compose(RxTransformers.ioToMain()).
                compose(RxTransformers.applyRetry()).
                subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        super.onSuccess(data, msg);
                        Logger.debug(data);
                        EventBus.getDefault().post(new CameraEvents.RefreshEvent());
                        // App.currentUser may be null here. In that case the local state is left as it
                        // is, but the event is still posted and the page still finishes.
                        if (App.currentUser != null) {
                            App.currentUser.setIfTeam(false);
                            App.setUser(App.currentUser);
                            // These keys are built as account plus a suffix, so the same strings
                            // must be used wherever they are read. "Up_File_Code" is not tied to a
                            // user.
                            PrefsHelper.putBoolean(App.getAccount() + "UPFILE_TEAM", false);
                            PrefsHelper.putString(App.getAccount() + "file_folder_name", "");
                            PrefsHelper.putString(App.getAccount() + "file_folder_id", "");
                            PrefsHelper.putBoolean("Up_File_Code", false);
                        }
                        ToastUtils.showShort(msg);
                        finish();
                    }

                    @Override
                    public void onFailure(String data, String message, int code) {
                        super.onFailure(data, message, code);
                        Logger.debug(message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Sends the same quitTeam request as exitTeam and clears the same local state. The only
     * difference is that the toast is shown before the user and preferences are updated. It is
     * reached from the member dialog.
     */
    private void dismissTeam() {
        RetrofitClient.getInstance().getFileService().quitTeam().
                compose(RxTransformers.ioToMain()).
                compose(RxTransformers.applyRetry()).
                subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        super.onSuccess(data, msg);
                        Logger.debug(data);
                        EventBus.getDefault().post(new CameraEvents.RefreshEvent());
                        ToastUtils.showShort(msg);
                        if (App.currentUser != null) {
                            App.currentUser.setIfTeam(false);
                            App.setUser(App.currentUser);
                            PrefsHelper.putBoolean(App.getAccount() + "UPFILE_TEAM", false);
                            PrefsHelper.putString(App.getAccount() + "file_folder_name", "");
                            PrefsHelper.putString(App.getAccount() + "file_folder_id", "");
                            PrefsHelper.putBoolean("Up_File_Code", false);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String data, String message, int code) {
                        super.onFailure(data, message, code);
                        Logger.debug(message);
                        ToastUtils.showShort(message);
                    }
                });
    }
    /**
     * 退出团队提示dialog
     */
    private void showExitDialog() {
        // The dialog is built anew on each call. setCancelable(false) blocks the back key and
        // outside taps, so only the close icon and the two buttons can dismiss it.
        View view = LayoutInflater.from(MyTeamActivity.this).
                inflate(R.layout.layout_delete, null);
        Dialog dialog = new Dialog(MyTeamActivity.this, R.style.mydialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        TextView e= view.findViewById(R.id.ll_card1);
        TextView c= view.findViewById(R.id.ll_card2);
        ImageView i= view.findViewById(R.id.iv_close);
        TextView content= view.findViewById(R.id.content);
        content.setText("您是团队的超级管理员，是否确定退出团队（退出后团队将解散，数据也会丢失）");
        i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The confirm button starts the asynchronous request and closes the dialog at once. The
        // page finishes only when the server replies with success.
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitTeam();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same layout and button wiring as showExitDialog, with the shorter prompt, and its
     * confirm button calls dismissTeam.
     */
    private void showQuitDialog() {
        View view = LayoutInflater.from(MyTeamActivity.this).
                inflate(R.layout.layout_delete, null);
        Dialog dialog = new Dialog(MyTeamActivity.this, R.style.mydialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        TextView e= view.findViewById(R.id.ll_card1);
        TextView c= view.findViewById(R.id.ll_card2);
        ImageView i= view.findViewById(R.id.iv_close);
        TextView content= view.findViewById(R.id.content);
        content.setText("是否确认退出团队");
        i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTeam();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
