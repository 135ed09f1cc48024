/*
 * Holds two camera pages in a pager whose positions match the PAGE_ constants, and draws over them
 * a watermark built from stored PrefsHelper settings, the latest location fix and a team template
 * fetched on demand. Each control writes its choice to PrefsHelper first and then repaints or
 * tells the pages, so choices survive restarts. onResume re-reads what other screens may have
 * changed. The pages report captures and upload progress through the listener methods, and the
 * public getters expose the overlay bitmaps, text style and launch intent extras.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevio.camera.adapter.WatermarkAdapter;
import com.valtevio.camera.bean.WatermarkBean;
import com.valtevio.camera.callback.PreviewListener;
import com.valtevio.camera.databinding.ActivityMainBinding;
import com.valtevio.camera.bean.StickerInfo;
import com.valtevio.camera.bean.TemplateOption;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.dialog.AutoUploadDialogFragment;
import com.valtevio.camera.dialog.CountdownPhotoDialogFragment;
import com.valtevio.camera.dialog.LoginNoticeDialogFragment;
import com.valtevio.camera.dialog.PhotoEffectDialogFragment;
import com.valtevio.camera.dialog.WatermarkDialogFragment;
import com.valtevio.camera.fragment.TakePictureFragment;
import com.valtevio.camera.activity.CacheListActivity;
import com.valtevio.camera.activity.HomeActivity;
import com.valtevio.camera.activity.LoginActivity;
import com.valtevio.camera.fragment.VideoFragment;
import com.valtevio.camera.base.BaseActivityWithBinding;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.bean.FileZone;
import com.valtevio.camera.gl.CameraConstants;
import com.valtevio.camera.gl.CameraInterface;
import com.valtevio.camera.gl.CameraOptionsInterface;
import com.valtevio.camera.gl.TakePictureInterface;
import com.valtevio.camera.location.LocationFacade;
import com.valtevio.camera.location.LocationListener2;
import com.valtevio.camera.location2.LocationData;
import com.valtevio.camera.mvvm.viewmodel2.TemplateViewModel2;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.utils.MainFragmentPagerAdapter;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;
import com.valtevio.camera.utils.WatermarkUtils;
import com.valtevio.camera.widget.WatermarkSettings;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The camera home: video (page 0) and photo (page 1) in one pager, the live watermark over the
 * preview, the flash, ratio, timer and settings controls, and the account button.
 */
public class MainActivity extends BaseActivityWithBinding<ActivityMainBinding> implements PreviewListener,
        View.OnClickListener, TakePictureFragment.UploadListener, LocationListener2 {

    /** Photo ratios in the order their ordinals are stored ("photo_proportion", "proportion"). */
    public enum PhotoRatio {V_FULL, V_16_9, V_4_3}

    /** Kept for the legacy login screens, which hand their answer and credentials here; onResume keeps the answer. */
    public static String s, userName, passWord;
    public static boolean hasyaoqing;

    /**
     * These positions hold because initView adds the video page first and the photo page second,
     * and currentPage indexes pages by the pager position.
     */
    public static final int PAGE_VIDEO = 0;
    public static final int PAGE_PHOTO = 1;
    /**
     * Set by launchAgain and read in onNewIntent; the personal and crop extras are only read, by
     * isFromPersonal and getCropPath.
     */
    private static final String EXTRA_LOGIN = "login";
    private static final String EXTRA_PERSONAL = "personal";
    private static final String EXTRA_CROP = "crop";
    /**
     * Indexed by PhotoRatio ordinal; the length drives the ratio cycle, and the ratios array in
     * setRatio must keep the same order.
     */
    private static final String[] RATIO_NAMES = {"全屏", "16:9", "4:3"};
    /**
     * Indexed by flash mode 0 to 2; the length drives the flash cycle in onClick.
     */
    private static final String[] FLASH_NAMES = {"关闭", "自动", "常亮"};

    private final List<CameraConstants> pages = new ArrayList<>();
    /** Remaining cloud space in KB as last reported; negative while unknown (never blocks an upload). */
    private double remainingZone = -1;
    /**
     * Set by onSelected and showThumbnail, and cleared in onResume when the file is gone; the
     * preview tap needs it non-null to find the capture folder.
     */
    private String lastCapturePath;
    /** Seconds the shutter waits before the shot (0, 3, 5 or 10). */
    private int countDown;
    private WatermarkAdapter watermarkAdapter;
    /** The last fix the location package reported, or null before the first. */
    private LocationData location;
    /** The picked team template (PrefsHelper.WatermarkId) as the server last gave it, and the id asked for. */
    private TemplateOption teamTemplate;
    /**
     * Keeps each showWatermark call from repeating the request while one is pending; it is reset
     * to 0 on error so the next call asks again.
     */
    private int templateAsked;
    /** "OffLine" (a legacy reply's checkCode 10007): signs the legacy account out as UserActivity's sign-out does. */
    private final BroadcastReceiver offLineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferencesUtil.putString("passWord", "");
            SharedPreferencesUtil.putBoolean("isLogin", false);
            SharedPreferencesUtil.putString("images_path_text", "");
        }
    };
    /** When the camera home last came to the foreground (SystemClock.elapsedRealtime). */
    private long resumedAt;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void start(Activity activity) {
        launch(activity);
    }

    /**
     * Brings the camera home back on top after a forced sign-out. Unless the user dismissed the
     * notice, the sign-in screen follows.
     */
    public static void launchAgain(Activity activity, boolean cancelled) {
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing camera home and
        // hands it this intent through onNewIntent instead of creating a second one.
        Intent intent = new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_LOGIN, !cancelled);
        activity.startActivity(intent);
    }

    @Override
    protected int onBindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initImmersionBar() {
        // Content is laid out under a transparent status bar rather than padded below it.
        immersionBar.fitsSystemWindows(false).statusBarColor(android.R.color.transparent).init();
    }

    @Override
    protected void initView() {
        // A stored ordinal outside 0 to 2 makes values() throw; setRatio only writes modulo-3
        // values, and the default is 4:3.
        PhotoRatio ratio = PhotoRatio.values()[PrefsHelper.getInt(PrefsHelper.PhotoProportion, PhotoRatio.V_4_3.ordinal())];
        pages.add(VideoFragment.newInstance());
        pages.add(TakePictureFragment.newInstance(ratio));
        // Registers this activity with each page according to the interfaces that page implements.
        for (CameraConstants page : pages) {
            if (page instanceof CameraInterface) {
                ((CameraInterface) page).bindListener(this);
            }
            if (page instanceof TakePictureInterface) {
                ((TakePictureInterface) page).setCallback(this);
            }
        }
        // Pages change only through the photo and video labels, never by swiping.
        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), pages, null));
        // Opens on the photo page without a scroll animation.
        binding.viewPager.setCurrentItem(PAGE_PHOTO, false);
        binding.recyclerWatermark.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showWatermark fills it.
        watermarkAdapter = new WatermarkAdapter(new ArrayList<>(), true, false, this);
        binding.recyclerWatermark.setAdapter(watermarkAdapter);
        // The controls reflect the stored choices before the first onResume.
        showRatio(ratio.ordinal());
        showFlash(getFlashMode());
        showAccount();
        // The watermark's place, address, weather and the network clock (CAM-12, CAM-14).
        LocationFacade.initialize(this);
        // The listener is set before locating starts, so the first fix reaches onLocationChanged.
        LocationFacade.getLocationService().setListener(this);
        LocationFacade.startLocating(false);
        registerReceiver(offLineReceiver, new IntentFilter("OffLine"));
        com.valtevio.camera.utils.UpdateHelperKt.checkVersion(true);
    }

    @Override
    protected void initListener() {
        // Hands this listener to the layout's binding variable; the array below also sets it on
        // each listed control, and both paths end in onClick.
        binding.setClickListener(this);
        View[] controls = {binding.tvPhoto, binding.tvVideo, binding.flFlashLight, binding.rvFlashLight, binding.llBili,
                binding.ivBili, binding.flChangeCamera, binding.changeCamera, binding.cameraSetting, binding.ivCameSetting,
                binding.rlAccount, binding.ivAccount, binding.llCountDown, binding.ivCountDown, binding.takeVideo, binding.ivCache,
                binding.tvUploadAddress, binding.tvUploadTips};
        for (View control : controls) {
            control.setOnClickListener(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent reads, such as isFromPersonal or getSaveUri, then see this intent
        // instead of the one that created the activity.
        setIntent(intent);
        if (intent.getBooleanExtra(EXTRA_LOGIN, false)) {
            openAccount();
        }
        showAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls onActivityResult before onResume, so the reply kept in s is parsed in the
        // onResume that follows.
        if (resultCode == 101) { // a legacy sign-in's answer
            s = data.getStringExtra("s");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (s != null) {
            keepLegacySignIn();
        }
        // If the capture was deleted while the user was away, no thumbnail remains and the preview
        // tap has no folder to list.
        if (lastCapturePath != null && !new java.io.File(lastCapturePath).exists()) { // deleted in the preview
            lastCapturePath = null;
            binding.ivPreview.setImageDrawable(null);
        }
        // Settings, account and upload choices may have changed on other screens, so each return
        // repaints them and asks again for the remaining space.
        showAccount();
        showWatermark();
        refreshTeamZone();
        String folder = PrefsHelper.getStringOrDefault(App.getAccount() + PrefsHelper.FileFolderName, ""); // picked in the team tab
        // An empty folder name shows the same default label that newFileBean and clearFolder use.
        binding.tvUploadAddress.setText(TextUtils.isEmpty(folder) ? "未分类" : folder);
        // elapsedRealtime keeps counting through deep sleep and ignores wall clock changes, so
        // onPause's difference is the milliseconds since this resume.
        resumedAt = android.os.SystemClock.elapsedRealtime();
    }

    /** Leaving the foreground: the time in use since onResume goes to the server (CORE-6). */
    @Override
    protected void onPause() {
        super.onPause();
        com.valtevio.camera.utils.UsageTimeReporter.reportUsage(com.valtevio.camera.activity.MyTeamActivity.getDeviceInfo(this)[0],
                android.os.SystemClock.elapsedRealtime() - resumedAt);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initView, since unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(offLineReceiver);
        watermarkAdapter.destroy();
        LocationFacade.release();
        super.onDestroy();
    }

    /** Keeps a legacy sign-in's answer as the legacy screens read it: the token under TOKEN, the account's fields in its UserBean. */
    private void keepLegacySignIn() {
        // Every field is read before saveOAuth and the token write, so a reply missing any field
        // throws JSONException and nothing is stored.
        try {
            JSONObject reply = new JSONObject(s);
            UserBean user = Util.readOAuth(this);
            user.username = reply.getString("userName");
            user.utype = reply.getString("utype");
            // The company value fills both company and joincompany.
            user.company = user.joincompany = reply.getString("company");
            user.joincompanyStatus = reply.getString("joincompanyStatus");
            user.endDate = reply.getString("endDate");
            Util.saveOAuth(user, this);
            SharedPreferencesUtil.setStr("TOKEN", reply.getString("token"));
        } catch (JSONException ignored) {
        }
        // Cleared whatever the outcome, so a reply that failed to parse is not retried on each
        // resume.
        s = null;
    }

    /** The chosen watermark over the preview: its rows, or for the anti-theft type the tiled text. */
    private void showWatermark() {
        int type = watermarkType();
        WatermarkSettings settings = new WatermarkSettings();
        settings.loadSettings(true, type);
        // Zero means no team template. A matching cached template is applied; otherwise the first
        // call for a new id starts a fetch, whose answer is cached and repainted through this
        // method, which takes the first branch when the answer's id matches.
        int templateId = PrefsHelper.getInt(PrefsHelper.WatermarkId, 0);
        if (templateId > 0 && teamTemplate != null && teamTemplate.id == templateId) {
            settings.applyTemplateOptions(teamTemplate, 0, false);
        } else if (templateId > 0 && templateAsked != templateId) {
            templateAsked = templateId;
            disposables.add(new TemplateViewModel2(getApplication()).getTemplateOption(templateId).subscribe(response -> {
                teamTemplate = response.data;
                showWatermark();
            }, error -> templateAsked = 0));
        }
        watermarkAdapter.setTxtStyle(settings.fontColor, settings.fontName);
        boolean antiTheft = type == WatermarkBean.WATERMARK_TYPE_ANTI_THEFT;
        WatermarkBean bean = settings.toBean(type);
        // A fix at exactly 0,0 counts as none and leaves those contents as toBean set them.
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            bean.longitudeContent = coordinate(location.getLongitude());
            bean.latitudeContent = coordinate(location.getLatitude());
            // Zero altitude shows as empty, while 12.34 shows as "12.3米".
            bean.altitudeContent = location.getAltitude() == 0 ? "" : String.format(Locale.US, "%.1f米", location.getAltitude());
            bean.addressContent = location.getAddress();
            bean.weatherContent = location.getWeatherContent();
            bean.weatherType = location.getWeatherType();
        }
        // The anti-theft type gets an empty row list; every other type gets the single bean.
        watermarkAdapter.setList(antiTheft ? new ArrayList<>() : Collections.singletonList(bean));
        // The tiled text is passed only for the anti-theft type with its switch on, and null
        // otherwise.
        binding.viewAntiTheft.setWatermark(0, antiTheft && settings.antiTheftSwitch ? Collections.singletonList(settings.antiTheftContent) : null,
                WatermarkUtils.getTypeface(settings.fontName), settings.fontColor);
    }

    /** A coordinate in the format chosen in the settings ("gps_type": 度, 度分 or 度分秒). */
    private static String coordinate(double value) {
        // Any value other than the two named formats falls back to plain decimal degrees with six
        // places.
        String type = PrefsHelper.getStringOrDefault(PrefsHelper.GpsType, "度");
        double abs = Math.abs(value);
        // Minutes come from the magnitude, and the sign is written once in front: -122.5125 has
        // degrees 122 and minutes 30.75, so 度分 gives "-122°30.7500′", 度分秒 gives "-122°30′45.00″",
        // and the default gives "-122.512500".
        double minutes = (abs - (int) abs) * 60;
        String sign = value < 0 ? "-" : "";
        if ("度分".equals(type)) {
            return String.format(Locale.US, "%s%d°%.4f′", sign, (int) abs, minutes);
        } else if ("度分秒".equals(type)) {
            return String.format(Locale.US, "%s%d°%d′%.2f″", sign, (int) abs, (int) minutes, (minutes - (int) minutes) * 60);
        }
        return String.format(Locale.US, "%.6f", value);
    }

    @Override
    public void onLocationChanged(LocationData location) {
        this.location = location;
        showWatermark();
    }

    @Override
    public void onReverseGeocoded(ReverseGeoCodeResult result) {
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvPhoto) {
            binding.viewPager.setCurrentItem(PAGE_PHOTO, false);
        } else if (v == binding.tvVideo) {
            binding.viewPager.setCurrentItem(PAGE_VIDEO, false);
        } else if (v == binding.flFlashLight || v == binding.rvFlashLight) {
            // On the video page the torch toggles directly and the stored flash mode stays as it
            // was; elsewhere the mode advances 0, 1, 2, then wraps to 0.
            if (currentPage() instanceof VideoFragment) {
                ((VideoFragment) currentPage()).toggleTorch();
            } else {
                setFlashMode((getFlashMode() + 1) % FLASH_NAMES.length);
                com.valtevio.camera.utils.Analytics.trackFlashlightClick(this, new int[]{1, 0, 2}[getFlashMode()]); // its types: 1 off, 0 flash, 2 torch
            }
        } else if (v == binding.llBili || v == binding.ivBili) {
            // Advances the stored ratio, so 4:3 (2) wraps to full screen (0).
            setRatio((PrefsHelper.getInt(PrefsHelper.PhotoProportion, PhotoRatio.V_4_3.ordinal()) + 1) % RATIO_NAMES.length);
        } else if (v == binding.flChangeCamera || v == binding.changeCamera) {
            // The photo page's release() switches between the back and front camera, the video page's switchCamera().
            if (currentPage() instanceof VideoFragment) {
                ((VideoFragment) currentPage()).switchCamera();
            } else if (currentPage() instanceof CameraInterface) {
                ((CameraInterface) currentPage()).release();
            }
        } else if (v == binding.cameraSetting || v == binding.ivCameSetting) {
            com.valtevio.camera.utils.Analytics.trackCameraSetting(this);
            com.valtevio.camera.activity.SettingActivity.Companion.start(this);
        } else if (v == binding.rlAccount || v == binding.ivAccount) {
            openAccount();
        } else if (v == binding.llCountDown || v == binding.ivCountDown) {
            com.valtevio.camera.utils.Analytics.trackTimeLapse(this);
            // The dialog starts at the current value; the chosen seconds reach each later shot
            // through newFileBean, and the label stays empty for 0 and reads like "5s" otherwise.
            CountdownPhotoDialogFragment.Companion.newInstance(countDown).setCallBack(timer -> {
                countDown = timer;
                binding.tvCountDown.setText(timer == 0 ? "" : timer + "s");
            }).show(getSupportFragmentManager(), "countdown");
        } else if (v == binding.ivCache) {
            CacheListActivity.start(this);
        } else if ((v == binding.tvUploadAddress || v == binding.tvUploadTips) && !App.isLogin()) {
            // When signed out, the upload controls only show the sign-in notice.
            LoginNoticeDialogFragment.Companion.newInstance(getString(R.string.default_login_notice)).show(getSupportFragmentManager(), "login");
        } else if ((v == binding.tvUploadAddress || v == binding.tvUploadTips) && App.isLogin()) {
            // Auto-upload: the answer is kept per account under the keys the photo page reads.
            AutoUploadDialogFragment.newInstance(App.currentUser.ifTeam).setSelectListener((person, team) -> {
                PrefsHelper.putBoolean(App.getAccount() + PrefsHelper.UpfilePerson, person);
                PrefsHelper.putBoolean(App.getAccount() + PrefsHelper.UpfileTeam, team);
                // The team flag decides whose space refreshTeamZone reads, so it runs after both
                // flags are saved.
                refreshTeamZone();
            }).show(getSupportFragmentManager(), "upload");
        } else if (v == binding.ivSecond) {
            openWatermarks();
        } else if (v == binding.takeVideo) {
            shutter();
        } else if (v == binding.ivPreview && lastCapturePath != null) {
            // The preview (swipe, share, delete) takes the captures in the camera's folder as "imglist" in the "b" bundle, newest first.
            ArrayList<String> shots = new ArrayList<>();
            // Only .jpg and .mp4 files in the last capture's folder are listed.
            for (java.io.File shot : new java.io.File(lastCapturePath).getParentFile().listFiles()) {
                if (shot.getName().endsWith(".jpg") || shot.getName().endsWith(".mp4")) shots.add(shot.getPath());
            }
            // Comparing other before one reverses the order, so files with later lastModified
            // times come first.
            Collections.sort(shots, (one, other) -> Long.compare(new java.io.File(other).lastModified(), new java.io.File(one).lastModified()));
            android.os.Bundle b = new android.os.Bundle();
            b.putStringArrayList("imglist", shots);
            startActivity(new Intent(this, PreViewActivity.class).putExtra("b", b));
        }
    }

    /** The watermark sheet (tag "watermark"): the style picked there is shown over the preview. */
    private void openWatermarks() {
        UserBean user = App.currentUser;
        // The team and admin flags are false when no one is signed in.
        WatermarkDialogFragment.newInstance(watermarkType(), user != null && user.ifTeam, user != null && user.ifAdmin, -1)
                .setStickerListener(new PhotoEffectDialogFragment.StickerListener() {
                    @Override
                    public void item(StickerInfo sticker, int position, boolean finish, int isHexi) {
                        // A null sticker changes nothing; otherwise the type and template id are
                        // stored, and showWatermark fetches the template when the id is new.
                        if (sticker != null) {
                            PrefsHelper.putInt(PrefsHelper.WatermarkType, sticker.getWatermarkType());
                            PrefsHelper.putInt(PrefsHelper.WatermarkId, sticker.getTemplateId());
                            showWatermark();
                        }
                    }

                    @Override
                    public void onTabSelected(int index) {
                    }
                }).show(getSupportFragmentManager(), "watermark");
    }

    /** The signed-in user's team and "me" tabs, else the sign-in screen. */
    private void openAccount() {
        // The sign-in entry is tracked only for signed-out users.
        if (!App.isLogin()) {
            com.valtevio.camera.utils.Analytics.trackLoginEntrance(this);
        }
        startActivity(new Intent(this, App.isLogin() ? HomeActivity.class : LoginActivity.class));
    }

    private void showAccount() {
        // When signed in, shows the nickname, or the account when there is no nickname; when
        // signed out, shows the sign-in label.
        binding.tvAccount.setText(App.isLogin() ? App.getNickName() != null ? App.getNickName() : App.getAccount() : "登录");
    }

    private CameraConstants currentPage() {
        return pages.get(binding.viewPager.getCurrentItem());
    }

    /** Photo page: takes a picture with the current settings; video page: starts or stops recording. */
    private void shutter() {
        CameraConstants page = currentPage();
        // Checked first, so a page implementing both interfaces gets a fresh FileBean per shot;
        // only other option pages get setDisplayRotation(0).
        if (page instanceof TakePictureInterface) {
            ((TakePictureInterface) page).setFileBean(newFileBean());
        } else if (page instanceof CameraOptionsInterface) {
            ((CameraOptionsInterface) page).setDisplayRotation(0);
        }
    }

    /** The video page's recording time over the preview: counts from 00:00 while it records, hidden after. */
    public void showRecording(boolean recording) {
        // The base resets on every call, so each recording counts from 00:00 and a stopped timer
        // is reset before it hides.
        binding.ctRecordTime.setBase(android.os.SystemClock.elapsedRealtime());
        if (recording) binding.ctRecordTime.start(); else binding.ctRecordTime.stop();
        binding.llRecord.setVisibility(recording ? View.VISIBLE : View.GONE);
    }

    private FileBean newFileBean() {
        FileBean fileBean = new FileBean();
        // Only mode 1 marks the shot for flash; torch mode 2 gives 0, the same as off.
        fileBean.setFlashLight(getFlashMode() == 1 ? 1 : 0);
        fileBean.setCountDownTime(countDown);
        fileBean.setTakePhotoSound(PrefsHelper.getStringOrDefault(PrefsHelper.LightSound, "on"));
        fileBean.setPicTime(String.valueOf(System.currentTimeMillis()));
        String folder = PrefsHelper.getStringOrDefault(App.getAccount() + PrefsHelper.FileFolderName, "");
        // Upload is on only when someone is signed in and this account has the person or the team
        // upload flag set.
        fileBean.setUpFileOpen(App.isLogin() && (PrefsHelper.getBoolean(App.getAccount() + PrefsHelper.UpfileTeam, false)
                || PrefsHelper.getBoolean(App.getAccount() + PrefsHelper.UpfilePerson, false)));
        fileBean.setFolderName(TextUtils.isEmpty(folder) ? "未分类" : folder);
        // An unset folder id is passed as an empty string.
        fileBean.setFileId(PrefsHelper.getStringOrDefault(App.getAccount() + PrefsHelper.FileFolderId, ""));
        return fileBean;
    }

    /** 0 off, 1 flash with the shot, 2 torch. */
    public int getFlashMode() {
        return PrefsHelper.getInt(PrefsHelper.FlashLightStatus, 0);
    }

    private void setFlashMode(int mode) {
        // Stored first so that getFlashMode and the next cycle see it; only the current page is
        // told, and only when it is the photo page.
        PrefsHelper.putInt(PrefsHelper.FlashLightStatus, mode);
        showFlash(mode);
        if (currentPage() instanceof TakePictureInterface) {
            ((TakePictureInterface) currentPage()).setZoomLevel(mode == 2 ? CameraConstants.CAMERA_FLASH_TORCH : CameraConstants.CAMERA_FLASH_OFF);
        }
    }

    private void showFlash(int mode) {
        // The mode must be 0 to 2 or the name lookup throws; setFlashMode writes only modulo-3
        // values.
        binding.rvFlashLight.setContentDescription(FLASH_NAMES[mode]);
        // Any mode except off shows as selected.
        binding.rvFlashLight.setSelected(mode != 0);
    }

    private void setRatio(int ordinal) {
        PrefsHelper.putInt(PrefsHelper.PhotoProportion, ordinal);
        showRatio(ordinal);
        // Same order as PhotoRatio, so the stored ordinal picks the matching ratio; every photo
        // page receives it, not only the current one.
        float[] ratios = {CameraConstants.FULL_SCREEN_RATIO, CameraConstants.RATIO_16_9, CameraConstants.RATIO_4_3};
        for (CameraConstants page : pages) {
            if (page instanceof TakePictureInterface) {
                ((TakePictureInterface) page).setOption(65537, ratios[ordinal]);
            }
        }
    }

    private void showRatio(int ordinal) {
        binding.tvBili.setText(RATIO_NAMES[ordinal]);
    }

    // PreviewListener: the pages report a saved photo through onFailed(path), a video through onSelected(path).
    @Override
    public void onSelected(String capturePath) {
        // An empty path keeps the previous thumbnail and capture path.
        if (TextUtils.isEmpty(capturePath)) {
            return;
        }
        lastCapturePath = capturePath;
        // If no frame can be extracted, the bitmap is null and the thumbnail is cleared.
        binding.ivPreview.setImageBitmap(ThumbnailUtils.createVideoThumbnail(capturePath, MediaStore.Video.Thumbnails.MINI_KIND));
    }

    @Override
    public void onFailed(String msg) {
        showThumbnail(msg);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    private void showThumbnail(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        lastCapturePath = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at an eighth of each side, so a 4000x3000 photo becomes 500x375 and uses a
        // sixty-fourth of the memory.
        options.inSampleSize = 8;
        binding.ivPreview.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    public String getLastCapturePath() {
        return lastCapturePath;
    }

    public int getPreviewHeight() {
        // The first page implementing TakePictureInterface answers; with none, the result is 0.
        for (CameraConstants page : pages) {
            if (page instanceof TakePictureInterface) {
                // The photo page's preview length along the screen height.
                return ((TakePictureInterface) page).getCameraId();
            }
        }
        return 0;
    }

    public boolean isLogoEnabled() {
        return binding.ivMark.getVisibility() == View.VISIBLE;
    }

    public boolean isWatermarkDialogVisible() {
        // openWatermarks shows the sheet under this tag, so the lookup is non-null while that
        // fragment is added.
        return getSupportFragmentManager().findFragmentByTag("watermark") != null;
    }

    public Bitmap captureListBitmap() {
        return capture(binding.recyclerWatermark);
    }

    public Bitmap captureTopView() {
        return capture(binding.viewAntiTheft);
    }

    public Bitmap captureLogoBitmap() {
        return capture(binding.ivWaterLogo);
    }

    public Bitmap captureAvatarBitmap() {
        return capture(binding.ivSign);
    }

    /** What the view shows now, or null while it is hidden or not laid out. */
    private Bitmap capture(View view) {
        // createBitmap throws on a zero width or height, so views that are not laid out return
        // null before reaching it.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so pixels the view does not paint stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int watermarkType() {
        return PrefsHelper.getInt(PrefsHelper.WatermarkType, 0);
    }

    public String getFontName() {
        return PrefsHelper.getStringOrDefault("text_font", "默认字体");
    }

    public int getTextColor() {
        // The key is the watermark type's number followed by the Color suffix, so each type keeps
        // its own color; a stored value that parseColor cannot read throws
        // IllegalArgumentException.
        return Color.parseColor(PrefsHelper.getStringOrDefault(watermarkType() + PrefsHelper.Color, "#FFFFFF"));
    }

    public String getLogoPath() {
        return PrefsHelper.getStringOrDefault(PrefsHelper.BrandLogoContent, "");
    }

    /** Opened to take the user's own picture, which gets no watermark and no upload. */
    public boolean isFromPersonal() {
        return getIntent().getBooleanExtra(EXTRA_PERSONAL, false);
    }

    /** Opened by another app through ACTION_IMAGE_CAPTURE to return a picture. */
    public boolean isFromImageCapture() {
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction());
    }

    public Uri getSaveUri() {
        // Null when the caller supplied no EXTRA_OUTPUT.
        return getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public Uri getOutputUri() {
        return getSaveUri();
    }

    public String getCropPath() {
        return getIntent().getStringExtra(EXTRA_CROP);
    }

    /** Forgets the upload folder (it was deleted on the server); photos go to "uncategorized". */
    public void clearFolder() {
        // Both the name and the id are removed, so newFileBean falls back to the default label and
        // an empty id.
        PrefsHelper.remove(App.getAccount() + PrefsHelper.FileFolderName);
        PrefsHelper.remove(App.getAccount() + PrefsHelper.FileFolderId);
        binding.tvUploadAddress.setText("未分类");
    }

    // UploadListener: the photo page's auto-upload.
    @Override
    public void onUploadStart() {
        binding.tvUploadTips.setText("正在上传");
    }

    @Override
    public void onUploadSuccess() {
        binding.tvUploadTips.setText("上传成功");
    }

    @Override
    public void onUploadError(String reason) {
        // The reason is not shown; every failure shows the same label.
        binding.tvUploadTips.setText("上传失败");
    }

    public double getRemainingZone() {
        return remainingZone;
    }

    /** Reads the remaining space of where photos go (the team's when uploading to it, else the user's). */
    public void refreshTeamZone() {
        // When signed out, no request is made and the last value stays.
        if (!App.isLogin()) {
            return;
        }
        // Read once before the request, so the answer matches the destination chosen at call time.
        boolean team = PrefsHelper.getBoolean(App.getAccount() + PrefsHelper.UpfileTeam, false);
        disposables.add(RetrofitClient.getInstance().getFileService().getFileZone(null)
                .compose(RxTransformers.ioToMain())
                .subscribe(response -> {
                    // Missing data or a missing zone leaves remainingZone unchanged.
                    FileZone.UserZone zone = response.data == null ? null : team ? response.data.teamZone : response.data.userZone;
                    if (zone != null) {
                        // For example, 1048576 KB allowed and 262144 KB used leave 786432 KB; on
                        // error the value returns to -1, meaning unknown.
                        remainingZone = zone.defaultZone - zone.usedZone;
                    }
                }, error -> remainingZone = -1));
    }
}
