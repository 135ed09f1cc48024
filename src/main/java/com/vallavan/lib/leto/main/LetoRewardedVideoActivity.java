/*
 * Shows a full-screen rewarded video ad with tracking reports. start() puts the ad bean, app
 * config and ad config into the intent; onCreate reads them, binds views, starts the VideoView and
 * sends the expose and start trackers, and player callbacks drive progress, completion and the end
 * action. A one-second Timer and a CountDownTimer post to eventHandler, which fires
 * play-percentage checkpoints in order, updates the countdown and reveals the close view. Clicks
 * and completion go through handleEndAction, which picks a landing dialog, external URL or
 * end-card by platform and assets; the APK path registers download and install receivers.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.api.be.dialog.AdEndDialog;
import com.vallavan.lib.leto.api.be.dialog.LandingPageDialog;
import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.api.report.AdReporter;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.be.IVideoAdListener;
import com.pelnefen.game.base.be.LetoAd;
import com.pelnefen.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.be.bean.mgc.PlayPercentage;
import com.pelnefen.game.base.be.util.DoubleComparator;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.LocationUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * State shared by the activity's callbacks: view references, the ad data read from the intent,
 * timing values in milliseconds, and one flag per tracking report.
 */
public class LetoRewardedVideoActivity extends BaseActivity {
    private static final String TAG = LetoRewardedVideoActivity.class.getSimpleName();
    RelativeLayout adLayout;
    /**
     * Plays the ad video; setVolume2 reaches the MediaPlayer inside it by reflection to mute or
     * unmute.
     */
    VideoView videoView;
    /**
     * Shown over the video while a restart is pending or after completion, and hidden again when
     * the player prepares or finishes a seek.
     */
    ImageView coverView;
    /**
     * Hidden while the countdown runs and shown by COMPLETED_MSG, or by VIDEO_MSG once
     * finishedPlaying is set; its listener notifies onDismissed and finishes, and other code
     * triggers it through callOnClick.
     */
    TextView closeView;
    TextView countDownView;
    CheckBox voiceBox;
    LinearLayout bannerLayout; // 底部view
    TextView titleView;
    TextView descView;
    ImageView iconView;
    Button downloadButton;
    MgcAdBean adBean;
    AppConfig appConfig;
    IVideoAdListener adListener; // 视频广告监听
    AdConfig adConfig; // 视频广告配置
    /**
     * Milliseconds: first the bean's seconds times 1000, then replaced by the player's own length
     * in onPrepared.
     */
    long duration;
    /**
     * Milliseconds left to play; updated on every countdown tick and by pauseForAd, and used by
     * RESTART_MSG to seek to duration minus remainTime.
     */
    long remainTime;
    List<String> playMonitorUrls = new ArrayList<>();
    List<String> spTrackerUrls = new ArrayList<>();
    List<String> pendingReportUrls = new ArrayList<>();
    List<String> cpTrackerUrls = new ArrayList<>();
    List<String> clickUrls = new ArrayList<>();
    /**
     * Value substituted for the __TYPE__ macro: 1 from the start, changed to 3 after the
     * completion reports have gone out.
     */
    int reportType = 1;
    long playCount = 0;
    boolean playStarted = false;
    /**
     * Set when playback pauses or a restart is requested; onSeekComplete resumes only while it is
     * true, and onPrepared skips its first-play setup when it is true.
     */
    boolean paused = false;
    /**
     * Set on completion; afterwards VIDEO_MSG keeps the close view visible and COUNT_DOWN stops
     * updating the countdown text.
     */
    boolean finishedPlaying = false;
    boolean loadedReported = false;
    protected int requestCode;
    boolean spReported = false;
    boolean cpReported = false;
    /**
     * Keys are the bean's checkpoint fractions; initPlayPercentages replaces this map with a
     * sorted copy.
     */
    Map<Double, Boolean> percentageMap = new HashMap<>(); // 每个checkpoint是否已上报
    /**
     * Checkpoint fractions in DoubleComparator order, walked one at a time by VIDEO_MSG through
     * nextPercentIndex.
     */
    List<Double> checkpoints = new ArrayList<>();
    /**
     * Reporting the 0.0 checkpoint sets it to 1 so the progress walk does not look at index 0
     * again.
     */
    int nextPercentIndex = 0; // 存储下一个待上报的索引值
    int pendingCount = 0;
    int videoWidth, videoHeight;
    long halfDuration = 0;
    /**
     * Keeps the first onResume, which follows onCreate where playback already started, from
     * triggering a restart.
     */
    boolean firstResumeDone = false;
    /**
     * Message codes for eventHandler: VIDEO_MSG is the per-second progress tick, RESTART_MSG seeks
     * back to the saved position, COMPLETED_MSG reveals the close view, COUNT_DOWN carries the
     * seconds left in obj.
     */
    private static final int VIDEO_MSG = 10081;
    private static final int RESTART_MSG = 10082;
    private static final int COMPLETED_MSG = 10083;
    private static final int COUNT_DOWN = 10084;
    /**
     * Posts VIDEO_MSG every second from its own thread; cancelled and replaced whenever playback
     * starts again, and cancelled on pause and destroy.
     */
    private Timer playbackTimer = null;
    /**
     * DownloadManager id of the running APK download; 0 means none, so downloadOrInstallApk
     * enqueues a new download only while it is 0, and onApkDownloaded resets it.
     */
    long downloadId;
    /**
     * Drives the on-screen seconds and, when it finishes, the close view; replaced on every
     * startCountDown and cancelled on pause and destroy.
     */
    CountDownTimer countDownTimer;
    BroadcastReceiver downloadReceiver;
    BroadcastReceiver installReceiver;
    /**
     * Touch positions substituted into the coordinate macros by expandMacros.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    /**
     * One-shot guards for the report methods; each method checks its flag first and returns early
     * once it is set.
     */
    boolean clickReported = false;
    boolean exposeReported = false;
    boolean startDownloadReported = false;
    boolean dappDownloadedReported = false;
    boolean dappInstalledReported = false;
    boolean dappOpenedReported = false;
    boolean endCardShown = false;
    boolean extraFlag = false;
    boolean deeplinkReported = false;
    boolean landingShowReported = false;
    boolean landingCloseReported = false;
    boolean landingClickReported = false;

    LandingPageDialog landingDialog; // 落地页弹窗
    AdEndDialog adDialog; // 结束页弹窗
    /**
     * 4 enables the AdManager video-show report; 4, 5 or 6 enable its download, install and
     * app-active reports.
     */
    public int adType = 0;// 广告类型
    /**
     * Launches the activity with the three objects as extras; onCreate reads them back under the
     * same keys, so the keys in both places must match.
     */
    @Keep
    public static void start(Context context, AppConfig config, AdConfig adConfig, MgcAdBean adBean) {
        Intent intent = new Intent(context, LetoRewardedVideoActivity.class);
        intent.putExtra("mgc_ad_bean", adBean);
        intent.putExtra("appconfig", config);
        intent.putExtra("ad_config", adConfig);
        context.startActivity(intent);
    }

    /**
     * Copies the map into a TreeMap ordered by DoubleComparator so its keySet iterates checkpoints
     * in order. Null or empty input gives null; initPlayPercentages calls it only with at least
     * one entry.
     */
    public static Map<Double, Boolean> sortCheckpoints(Map<Double, Boolean> unsortedMap) {
        if (unsortedMap == null || unsortedMap.isEmpty()) {
            return null;
        }

        Map<Double, Boolean> sortedMap = new TreeMap<>(new DoubleComparator());
        sortedMap.putAll(unsortedMap);

        return sortedMap;
    }

    /**
     * activity 启动或窗口获取焦点时隐藏导航
     * @param hasFocus  是否获得焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive sticky mode keeps the navigation bar hidden and lets swiped-in bars hide
            // again; the flags are reapplied each time the window regains focus.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout, view, drawable and string ids are resolved by name through MResource rather than
        // compile-time R constants.
        setContentView(MResource.getIdByName(this, "R.layout.leto_activity_rewarded_video"));
        this.adLayout = findViewById(MResource.getIdByName(this, "R.id.leto_ad_view"));
        this.videoView = findViewById(MResource.getIdByName(this, "R.id.leto_video_view"));
        this.coverView = findViewById(MResource.getIdByName(this, "R.id.leto_cover_view"));
        this.closeView = findViewById(MResource.getIdByName(this, "R.id.leto_close"));
        this.countDownView = findViewById(MResource.getIdByName(this, "R.id.leto_count_down"));
        this.voiceBox = findViewById(MResource.getIdByName(this, "R.id.leto_voice"));
        this.bannerLayout = findViewById(MResource.getIdByName(this, "R.id.leto_video_banner"));
        this.titleView = findViewById(MResource.getIdByName(this, "R.id.leto_video_title"));
        this.descView = findViewById(MResource.getIdByName(this, "R.id.leto_video_desc"));
        this.iconView = findViewById(MResource.getIdByName(this, "R.id.leto_video_icon"));
        this.downloadButton = findViewById(MResource.getIdByName(this, "R.id.leto_video_button"));
        // Closing notifies the listener that the ad was dismissed, then finishes; handleEndClick
        // and the dialog callbacks reuse this path through callOnClick.
        closeView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (adListener != null) {
                    adListener.onDismissed(adConfig.platform);
                }
                finish();
                return true;
            }
        });
        // Checked means muted: the player volume goes to 0 and the closed-voice icon is shown;
        // unchecked restores full volume.
        voiceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setVolume2(0f, videoView);
                    voiceBox.setButtonDrawable(MResource.getIdByName(LetoRewardedVideoActivity.this, "R.drawable.leto_voice_close"));
                } else {
                    setVolume2(1f, videoView);
                    voiceBox.setButtonDrawable(MResource.getIdByName(LetoRewardedVideoActivity.this, "R.drawable.leto_voice_open"));
                }
            }
        });
        // Extras written by start(): the bean and app config as Serializable, the ad config as
        // Parcelable.
        Intent intent = getIntent();
        this.adBean = (MgcAdBean) intent.getSerializableExtra("mgc_ad_bean");
        this.appConfig = (AppConfig) intent.getSerializableExtra("appconfig");
        this.adConfig = intent.getParcelableExtra("ad_config");
        if (null != adConfig) {
            // The listener is looked up by the ad config's platform; it stays null when AdManager
            // has no instance, and every listener call below checks for that.
            if (AdManager.getInstance() != null) {
                adListener = AdManager.getInstance().getVideoAdListener(adConfig.getPlatform());
            }
        }
        // Without the bean or the ad config nothing can play or report, so the activity closes
        // before any view setup that reads them.
        if (adBean == null || adConfig == null) {
            finish();
            return;
        }
        if (adBean.hideVideoBottom) this.bannerLayout.setVisibility(View.GONE);
        // 初始化播放百分比上报点
        initPlayPercentages();
        // Setting the path starts asynchronous preparation; onPrepared below runs once the player
        // is ready.
        this.videoView.setVideoPath(this.adBean.video.videourl); //加载资源
        this.playMonitorUrls = this.adBean.video.playmonurls;
        this.spTrackerUrls = this.adBean.video.sptrackers;
        this.cpTrackerUrls = this.adBean.video.cptrackers;
        // Provisional length from the bean, e.g. 15 seconds becomes 15000 ms, used until
        // onPrepared reads the player's value.
        this.duration = this.adBean.video.duration * 1000L;
        // 加载封面图片
        if (this.adBean.video != null && this.adBean.video.ext != null && !this.isDestroyed()) {
            // Shows the cover right away so the preview image covers the video until the player is
            // prepared.
            this.loadCoverImage(this);
            if (!TextUtils.isEmpty(this.adBean.video.ext.endimgurl)) {
                GlideUtil.load(this, this.adBean.video.ext.endimgurl);
            }
        }
        // 加载底部View
        String title = this.adBean.video.title;
        // Title, description and icon each fall back from the video field to the ext end-card
        // field; the icon finally falls back to the app icon URL when both are empty.
        if (TextUtils.isEmpty(title) && this.adBean.video.ext != null) {
            title = adBean.video.ext.endtitle;
        }
        this.titleView.setText(title);
        String desc = this.adBean.video.desc;
        if (TextUtils.isEmpty(desc) && this.adBean.video.ext != null) {
            desc = adBean.video.ext.enddesc;
        }
        this.descView.setText(desc);
        String iconUrl = this.adBean.video.iconurl;
        if (TextUtils.isEmpty(iconUrl) && this.adBean.video.ext != null) {
            iconUrl = adBean.video.ext.endiconurl;
        }
        iconUrl = TextUtils.isEmpty(iconUrl) ? this.adBean.dappIconUrl : iconUrl;
        GlideUtil.load(this, iconUrl, this.iconView);
        // 结束预览图
        this.loadCoverImage(this);
        // Button text: the ext end-button label when present, otherwise a download label for
        // action type 2 or a details label for any other type.
        if (this.adBean.video != null && this.adBean.video.ext != null && !TextUtils.isEmpty(adBean.video.ext.endbutton)) {
            this.downloadButton.setText(adBean.video.ext.endbutton);
        } else if (this.adBean.adActionType == 2) {
            this.downloadButton.setText(MResource.getIdByName(this, "R.string.leto_video_download_apk"));
        } else {
            this.downloadButton.setText(MResource.getIdByName(this, "R.string.leto_video_go_detail"));
        }

        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                LetoTrace.d("videoView", "onPrepared ###############" + " duration =" + player.getDuration());
                // Dimensions are read again here; the values taken at the end of onCreate come
                // before the view has been laid out.
                videoWidth = videoView.getWidth();
                videoHeight = videoView.getHeight();
                coverView.setVisibility(View.GONE);
                videoView.setBackground(null);
                // When the player prepares again after a pause, paused is true and this first-play
                // setup is skipped; onSeekComplete restarts playback instead.
                if (!paused) {
                    reportLoaded();
                    // 视频更新播放进度
                    duration = player.getDuration(); // ms
                    // The countdown starts from the full length, e.g. a 15000 ms video shows 15s
                    // first.
                    remainTime = duration;
                    if (adListener != null) {
                        adListener.onVideoCache(adConfig.platform);
                    }
                    videoView.setBackground(null);
                    halfDuration = player.getDuration() / 2;
                    // An earlier ticker is cancelled so only one timer posts VIDEO_MSG at a time.
                    if (playbackTimer != null) {
                        playbackTimer.cancel();
                        playbackTimer.purge();
                    }
                    playbackTimer = new Timer();
                    // The task runs on the Timer thread, so it only posts a message and
                    // eventHandler reads the VideoView on its own thread; first tick now, then
                    // every 1000 ms.
                    playbackTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            eventHandler.sendEmptyMessage(VIDEO_MSG);
                        }
                    }, 0, 1000);
                    // Reported here because the progress tick only reports a checkpoint once
                    // progress is strictly past it, so a 0.0 checkpoint would never fire at
                    // position 0.
                    reportPlayPercentage(0.0);
                    startCountDown(remainTime);
                }
                player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer player) {
                        coverView.setVisibility(View.GONE);
                        videoView.setBackground(null);
                        // Only a seek issued by RESTART_MSG while paused resumes playback; other
                        // seeks just clear the cover.
                        if (paused) {
                            int current = player.getCurrentPosition();
                            LetoTrace.d("videoView", "getCurrentPosition = " + current);
                            videoView.start();
                            playStarted = true;
                            paused = false;
                            // E.g. duration 15000 with the player at 6000 leaves 9000 ms, so the
                            // countdown resumes at 9s.
                            remainTime = duration - current;
                            startCountDown(remainTime);
                            // Resuming from the very start asks for the 0.0 report again;
                            // reportPlayPercentage returns early when that checkpoint was already
                            // sent.
                            if (current == 0) {
                                reportPlayPercentage(0.0);
                            }

                            if (playbackTimer != null) {
                                playbackTimer.cancel();
                                playbackTimer.purge();
                            }
                            playbackTimer = new Timer();
                            playbackTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    eventHandler.sendEmptyMessage(VIDEO_MSG);
                                }
                            }, 0, 1000);
                        }
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        LetoTrace.d("videoView", "OnSeekComplete ###############" + " duration =" + player.getDuration());
                        // Order matters: the 1.0 checkpoint and completion trackers go out before
                        // handleEndAction runs with playCompleted true, and reportType becomes 3
                        // only afterwards, so these reports still carry type 1.
                        if (adBean != null && adBean.video != null) {
                            reportPlayPercentage(1.0);
                            reportCpTrackers();
                            handleEndAction(LetoRewardedVideoActivity.this, true);
                            playCount++;
                            reportType = 3;
                            playStarted = false;
                            paused = false;
                            // The progress timer keeps ticking, so the next VIDEO_MSG sees this
                            // flag and swaps the countdown for the close view.
                            finishedPlaying = true;
                        }
                    }
                });
            }
        });
        // Counters and flags for a fresh play; remainTime starts from the bean's estimate until
        // onPrepared measures the real length.
        playCount = 0;
        reportType = 1;
        remainTime = duration;
        playStarted = true;
        // Called before preparation finishes; VideoView holds the request and starts once the
        // player is prepared.
        this.videoView.start();
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Known server, IO and timeout errors get a toast; every error, known or not, is
                // then reported to the listener as a failure.
                if (what == mp.MEDIA_ERROR_SERVER_DIED) {
                    // 媒体服务器挂掉
                    ToastUtil.s(LetoRewardedVideoActivity.this, "网络服务错误");
                } else if (what == mp.MEDIA_ERROR_UNKNOWN) {
                    // 未知错误
                    if (extra == mp.MEDIA_ERROR_IO) {
                        // 文件或网络读写错误
                        ToastUtil.s(LetoRewardedVideoActivity.this, "网络文件错误");
                    } else if (extra == mp.MEDIA_ERROR_TIMED_OUT) {
                        // 操作超时
                        ToastUtil.s(LetoRewardedVideoActivity.this, "网络超时");
                    }
                }
                if (adListener != null) {
                    adListener.onFailed(adConfig.platform, "广告播放错误");
                }
                // Returning false leaves further handling of the error to VideoView.
                return false;
            }
        });

        this.videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start and end are only logged; returning false marks the info as not
                // handled.
                if (what == mp.MEDIA_INFO_BUFFERING_START) {
                    // 缓冲开始，播放器开始buffer数据
                    LetoTrace.d("videoView", "onInfo  = start ");
                } else if (what == mp.MEDIA_INFO_BUFFERING_END) {
                    // 缓冲结束，播放器已经缓冲到能够播放
                    LetoTrace.d("videoView", "onInfo  = end ");
                }
                return false;
            }
        });
        // Order: notify the listener and report the click, pause while saving remainTime, then run
        // the end action with playCompleted false so closing the end UI resumes the video.
        downloadButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (adListener != null) {
                    adListener.onClick(adConfig.platform);
                }
                reportClick();
                pauseForAd(LetoRewardedVideoActivity.this);
                handleEndAction(LetoRewardedVideoActivity.this, false);
                return true;
            }
        });
        // exposeReported is still false on a new instance, so onPresent fires once here, just
        // before reportExpose sets the flag.
        if (!exposeReported && adListener != null) {
            adListener.onPresent(adConfig.platform);
        }
        videoWidth = this.videoView.getWidth();
        videoHeight = this.videoView.getHeight();
        // Expose and start trackers are sent once when the activity is created, not each time the
        // player prepares.
        reportExpose();
        reportSpTrackers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every timer and queued message is stopped so no callback reaches views after destroy.
        if (this.playbackTimer != null) {
            this.playbackTimer.cancel();
            this.playbackTimer.purge();
        }
        if (this.eventHandler != null) {
            this.eventHandler.removeMessages(VIDEO_MSG);
            this.eventHandler.removeMessages(RESTART_MSG);
            this.eventHandler.removeMessages(COMPLETED_MSG);
            this.eventHandler.removeMessages(COUNT_DOWN);
        }
        this.dismissLoading();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // A receiver that already unregistered itself after firing makes unregisterReceiver throw,
        // which is ignored here.
        if (this.downloadReceiver != null) {
            try {
                unregisterReceiver(this.downloadReceiver);
            } catch (Throwable e) {
            }
        }
        if (this.installReceiver != null) {
            try {
                unregisterReceiver(this.installReceiver);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // remainTime is not recomputed here; it keeps the last countdown tick, which RESTART_MSG
        // later uses for its seek.
        this.pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, which already started the video; later resumes
        // restart it through startPlayback.
        if (!this.firstResumeDone) {
            this.firstResumeDone = true;
        } else {
            this.startPlayback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 80 is the request code used when sending the user to the install-unknown-apps settings
        // screen; on return the install is tried again.
        if (requestCode == 80) {
                installDownloadedApk(this);
        }
    }

    /**
     * Empty body, and dispatchKeyEvent consumes the back key as well, so the ad is left through
     * the close view's finish().
     */
    @Override
    public void onBackPressed() {
    }

    // 屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key here stops it before it reaches onBackPressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Picks the end UI after a click (playCompleted false) or on completion (true). The first
     * platform, unless finalAdFrom is 3, tries endhtml, endurl, endimg, then the ext end-card; the
     * second platform only loads the cover on completion and otherwise tries the same assets with
     * clicks inside the dialog disabled; every other platform tries the same order with handlers
     * that report, open the target, then close or resume.
     */
    protected void handleEndAction(Context context, boolean playCompleted) {
        // Platform names compare ignoring case; with finalAdFrom 3 the first platform skips both
        // named branches and takes the generic one at the end.
        if (null != this.adConfig && "yike".equalsIgnoreCase(this.adConfig.getPlatform()) && this.adBean.finalAdFrom != 3) {
            if (!TextUtils.isEmpty(this.adBean.video.endhtml)) {
                // A landing dialog already on screen blocks a second one, so repeated clicks do
                // not stack dialogs.
                if (landingDialog != null && landingDialog.isShowing()) {
                    return;
                }
                // When landing pages are disabled nothing is shown and no landing show is
                // reported.
                if(!LetoAd.isDisableLandingPage()) {
                    landingDialog = new LandingPageDialog();
                    landingDialog.show(context, adBean.video.endhtml, Constant.yk_type_html, new LandingPageDialog.Callback() {
                        @Override
                        public void onClick() {
                            handleEndClick(context, playCompleted);
                        }
                        @Override
                        public void onClose() {
                            reportLandingClose();
                        }
                    });
                    reportLandingShow();
                }
            } else if (!TextUtils.isEmpty(this.adBean.video.endurl)) {
                // The end URL opens in an external viewer; the landing show is reported even when
                // no app could handle it.
                Uri uri = Uri.parse(adBean.video.endurl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                reportLandingShow();
                // Only a click needs playback paused; after completion the video has already
                // stopped.
                if (!playCompleted) {
                    pausePlayback();
                }
            } else if (!TextUtils.isEmpty(this.adBean.video.endimg)) {
                if (landingDialog != null && landingDialog.isShowing()) {
                    return;
                }
                if(!LetoAd.isDisableLandingPage()) {
                    landingDialog = new LandingPageDialog();
                    landingDialog.show(context, adBean.video.endimg, Constant.yk_type_image, new LandingPageDialog.Callback() {
                        @Override
                        public void onClick() {
                            handleEndClick(context, playCompleted);
                            // A video still playing after the click handling is paused while the
                            // target opens.
                            if (videoView.isPlaying()) {
                                pausePlayback();
                            }
                        }

                        @Override
                        public void onClose() {
                            reportLandingClose();
                            // Same close handling as resumeAfterClose: close the ad after
                            // completion, otherwise clear the background and restart.
                            if (playCompleted) {
                                if (closeView != null) {
                                    closeView.callOnClick();
                                }
                            } else {
                                videoView.setBackground(null);
                                if (!videoView.isPlaying()) {
                                    startPlayback();
                                }
                            }
                        }
                    });
                    reportLandingShow();
                }
            } else if (this.adBean.video.ext != null) {
                // ExtDialogCallback gets this activity and playCompleted so its landing page can
                // later close the ad or resume playback.
                new AdEndDialog().show(context, this.adBean, new ExtDialogCallback(this, context, playCompleted));
            }
        } else if (null != this.adConfig && "hongyiapi".equalsIgnoreCase(this.adConfig.getPlatform())) {
            // On completion this platform only loads the cover image; no end dialog appears.
            if (playCompleted) {
                loadCoverImage(context);
            } else {
                adBean.enableClickVideoPlaying = true;
                if (!TextUtils.isEmpty(this.adBean.video.endhtml)) {
                    if (landingDialog != null && landingDialog.isShowing()) {
                        return;
                    }
                    if(!LetoAd.isDisableLandingPage()) {
                        landingDialog = new LandingPageDialog();
                        // Dialog clicks are disabled before showing, and the callback's onClick
                        // only reports a landing click; closing goes through resumeAfterClose.
                        landingDialog.setClickEnabled(false);
                        landingDialog.show(context, adBean.video.endhtml, Constant.yk_type_html, new LandingPageDialog.Callback() {
                            @Override
                            public void onClick() {
                                reportLandingClick();
                            }
                            @Override
                            public void onClose() {
                                resumeAfterClose(playCompleted);
                            }
                        });
                        reportLandingShow();
                    }
                } else if (!TextUtils.isEmpty(this.adBean.video.endurl)) {
                    if (landingDialog != null && landingDialog.isShowing()) {
                        return;
                    }
                    if(!LetoAd.isDisableLandingPage()) {
                        landingDialog = new LandingPageDialog();
                        landingDialog.setClickEnabled(false);
                        landingDialog.show(context, adBean.video.endurl, Constant.yk_type_url, new LandingPageDialog.Callback() {
                            @Override
                            public void onClick() {
                                reportLandingClick();
                            }
                            @Override
                            public void onClose() {
                                resumeAfterClose(playCompleted);
                            }
                        });
                        reportLandingShow();
                    }
                } else if (!TextUtils.isEmpty(this.adBean.video.endimg)) {
                    if (landingDialog != null && landingDialog.isShowing()) {
                        return;
                    }
                    if(!LetoAd.isDisableLandingPage()) {
                        landingDialog = new LandingPageDialog();
                        landingDialog.setClickEnabled(false);
                        landingDialog.show(context, adBean.video.endimg, Constant.yk_type_image, new LandingPageDialog.Callback() {
                            @Override
                            public void onClick() {
                                reportLandingClick();
                            }
                            @Override
                            public void onClose() {
                                resumeAfterClose(playCompleted);
                            }
                        });
                        reportLandingShow();
                    }
                } else if (this.adBean.video.ext != null) {
                    // With only ext data the click is reported right away, before any page is
                    // shown, and no end-card dialog is used.
                    if(adListener != null){
                        adListener.onClick(adConfig.getPlatform());
                    }
                    reportClick();
                    if(adBean.adActionType == 2){
                        openDeeplink(context);
                    }else if(!LetoAd.isDisableLandingPage()) {
                        // Unlike the asset branches, an open dialog here is dismissed and replaced
                        // instead of blocking the new one.
                        if (landingDialog != null && landingDialog.isShowing()) {landingDialog.dismiss();}
                        landingDialog = new LandingPageDialog();
                        landingDialog.setClickEnabled(false);
                        landingDialog.show(context, adBean.video.ext.endbuttonurl, Constant.yk_type_url, new LandingPageDialog.Callback() {
                            @Override
                            public void onClick() {
                                reportLandingClick();
                            }
                            @Override
                            public void onClose() {
                                resumeAfterClose(playCompleted);
                            }
                        });
                        reportLandingShow();
                    }
                } else {
                    // No end asset at all: only the cover is shown.
                    coverView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Generic branch for other platforms and for the first platform when finalAdFrom is 3.
            adBean.enableClickVideoPlaying = true;
            if (!TextUtils.isEmpty(adBean.video.endhtml)) {
                if (landingDialog != null && landingDialog.isShowing()) {
                    return;
                }
                if(!LetoAd.isDisableLandingPage()) {
                    landingDialog = new LandingPageDialog();
                    landingDialog.show(context, adBean.video.endhtml, Constant.yk_type_html, new LandingPageDialog.Callback() {
                        @Override
                        public void onClick() {
                            handleEndClick(context, playCompleted);
                        }
                        @Override
                        public void onClose() {
                            resumeAfterClose(playCompleted);
                        }
                    });
                    reportLandingShow();
                }
            } else if (!TextUtils.isEmpty(adBean.video.endurl)) {
                Uri uri = Uri.parse(adBean.video.endurl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // No NEW_TASK flag here; every caller in this class passes the activity as
                    // context.
                    context.startActivity(intent);
                }
                reportLandingShow();
            } else if (!TextUtils.isEmpty(adBean.video.endimg)) {
                if (landingDialog != null && landingDialog.isShowing()) {
                    return;
                }
                if(!LetoAd.isDisableLandingPage()) {
                    landingDialog = new LandingPageDialog();
                    landingDialog.show(context, adBean.video.endimg, Constant.yk_type_image, new LandingPageDialog.Callback() {
                        @Override
                        public void onClick() {
                            handleEndClick(context, playCompleted);
                        }
                        @Override
                        public void onClose() {
                            resumeAfterClose(playCompleted);
                        }
                    });
                    reportLandingShow();
                }
            } else if (adBean.video.ext != null) {
                // adDialog is kept so a second end-card is not opened while one is showing.
                if(adDialog != null && adDialog.isShowing()){
                    return;
                }
                adDialog = new AdEndDialog();
                adDialog.show(context, adBean, new AdEndDialog.Callback() {
                    @Override
                    public void onClick() {
                        handleEndClick(context, playCompleted);
                    }
                    @Override
                    public void onClose() {
                        resumeAfterClose(playCompleted);
                    }
                });
                reportLandingShow();
            }else if (null != adBean.video.ext && !TextUtils.isEmpty(adBean.video.ext.endimgurl)
                    && context != null && !((Activity) context).isDestroyed()) {
                GlideUtil.loadImageResource(context, adBean.video.ext.endimgurl, new IGlideLoadListener() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        videoView.setBackground(resource);
                    }
                });
            }
        }
    }

    /**
     * Shared click handling for end dialogs: notify the listener, take the deeplink path for
     * action type 2 or open the ext end-button URL externally, report landing click and click,
     * then close the ad after completion or hide the cover and restart. Both reports send once, so
     * repeated clicks only repeat the navigation.
     */
    private void handleEndClick(Context context, boolean playCompleted){
        if(adListener != null){
            adListener.onClick(adConfig.platform);
        }
        if(adBean.adActionType == 2){
            openDeeplink(context);
        }else if(!LetoAd.isDisableLandingPage() && adBean.video.ext != null) {
            Uri uri = Uri.parse(adBean.video.ext.endbuttonurl);
            Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (localIntent.resolveActivity(context.getPackageManager()) != null) {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(localIntent);
            }
        }
        reportLandingClick();
        reportClick();
        if(playCompleted){
            if(closeView != null){
                // Runs the close view's guarded listener, which notifies onDismissed and finishes
                // the activity.
                closeView.callOnClick();
            }
        }else{
            coverView.setVisibility(View.GONE);
            videoView.setBackground(null);
            if (!videoView.isPlaying()) {
                startPlayback();
            }
        }
    }

    /**
     * Close counterpart of handleEndClick: reports the landing close once, then closes the ad
     * after completion or hides the cover and restarts playback.
     */
    private void resumeAfterClose(boolean playCompleted){
        reportLandingClose();
        if(playCompleted){
            if(closeView != null){
                closeView.callOnClick();
            }
        }else{
            coverView.setVisibility(View.GONE);
            videoView.setBackground(null);
            if (!videoView.isPlaying()) {
                startPlayback();
            }
        }
    }

    /**
     * Like pausePlayback but first saves remainTime from the player, e.g. duration 15000 at
     * position 4000 stores 11000, so RESTART_MSG later seeks back to 4000.
     */
    private void pauseForAd(Context context) {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.remainTime = this.duration - this.videoView.getCurrentPosition();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            paused = true;
            this.videoView.pause();
            if (playbackTimer != null) {
                playbackTimer.cancel();
                playbackTimer.purge();
            }

        }
    }

    /**
     * Shows the cover at once, then loads the pre-image, or the end image when no pre-image URL is
     * set, into it asynchronously; the load callback rechecks the view.
     */
    private void loadCoverImage(Context context) {
        coverView.setVisibility(View.VISIBLE);
        if (this.adBean.video != null && this.adBean.video.ext != null && !this.isDestroyed()) {
            if (!TextUtils.isEmpty(adBean.video.ext.preimgurl)) {
                GlideUtil.loadImageResource(context, adBean.video.ext.preimgurl, new IGlideLoadListener() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        if (coverView != null)
                            coverView.setImageDrawable(resource);
                    }
                });
            } else if (!TextUtils.isEmpty(adBean.video.ext.endimgurl)) {
                GlideUtil.loadImageResource(context, adBean.video.ext.endimgurl, new IGlideLoadListener() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        if (coverView != null)
                            coverView.setImageDrawable(resource);
                    }
                });
            }
        }
    }

    private void showCover() {
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * Restart takes two steps: the cover is shown and RESTART_MSG posted 10 ms later with paused
     * set; RESTART_MSG seeks, and onSeekComplete, seeing paused, starts the video and timers and
     * hides the cover. paused is set after posting, but the message runs later on the same thread
     * and sees it.
     */
    public void startPlayback() {
        if (videoView != null) {
            showCover();
            if (!videoView.isPlaying()) {
                eventHandler.sendEmptyMessageDelayed(RESTART_MSG, 10);
                paused = true;
                // Mute state is reapplied from the checkbox on every restart.
                if (voiceBox != null) {
                    if (voiceBox.isChecked()) {
                        setVolume2(0f, videoView);
                        voiceBox.setButtonDrawable(MResource.getIdByName(this, "R.drawable.leto_voice_close"));
                    } else {
                        setVolume2(1f, videoView);
                        voiceBox.setButtonDrawable(MResource.getIdByName(this, "R.drawable.leto_voice_open"));
                    }
                }
            }
        }
    }

    /**
     * Sends the trackers of the bean checkpoint equal to checkPoint, once per checkpoint as
     * recorded in percentageMap. Tracker macros get duration as the content time and 0 as the play
     * position. Exceptions are swallowed so a reporting problem does not interrupt playback.
     */
    public void reportPlayPercentage(double checkPoint) {
        try {
            if (adBean != null && adBean.video != null) {
                List<PlayPercentage> p_list = adBean.video.playPercentage;
                PlayPercentage pn = null;
                // No break: if the bean lists a checkpoint twice, the last match wins.
                for (PlayPercentage p : p_list) {
                    // Exact double comparison works because callers pass 0.0, 1.0 or values taken
                    // from checkpoints, which came from these same entries.
                    if (checkPoint == p.checkpoint) {
                        pn = p;
                    }
                }
                if (pn != null) {
                    if (percentageMap == null) {
                        return;
                    }
                    boolean reported = percentageMap.get(checkPoint);
                    if (reported) {
                        return;
                    }
                    LetoTrace.d("PlayPercentageDot", "PlayPercentageDot checkPoint="+checkPoint);

                    if (adConfig != null){
                        // For this platform the expose URLs are sent again with every checkpoint
                        // report.
                        if ("adview".equalsIgnoreCase(adConfig.getPlatform())){
                            Map<String, List<String>> exposeReportUrls = adBean.exposeReportUrls;
                            // 如果 HashMap 不为空
                            if (exposeReportUrls != null && exposeReportUrls.size() > 0) {
                                // 获取 HashMap 中的所有值，即 List<String> 对象
                                Collection<List<String>> values = exposeReportUrls.values();

                                // 遍历每个 List<String> 对象
                                for (List<String> list : values) {

                                    // 遍历 List 中的每个元素
                                    for (int i = 0; i < list.size(); i++) {
                                        AdReporter.report(expandMacros(list.get(i)), null);
                                    }
                                }
                            }
                        }
                    }
                    for (String urlstr : pn.trackers) {
                        long max_current_pos = duration;
                        long current_pos = 0;
                        AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, current_pos, reportType), null);
                    }
                    percentageMap.put(checkPoint, true);
                    // Moves the progress walk past index 0 so VIDEO_MSG does not revisit the start
                    // checkpoint.
                    if (checkPoint == 0){
                        nextPercentIndex = 1;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * VideoView has no volume setter, so its private mMediaPlayer field is read by reflection and
     * the volume set on both channels; 0f mutes, 1f is full volume. Any failure, such as a missing
     * field or a player not created yet, is ignored.
     */
    public void setVolume2(float volume, Object videoView) {
        try {
            Class videoViewClass = Class.forName("android.widget.VideoView");
            Field f = videoViewClass.getDeclaredField("mMediaPlayer");
            f.setAccessible(true);
            MediaPlayer mMediaPlayer = (MediaPlayer) f.get(videoView);
            mMediaPlayer.setVolume(volume, volume);
        } catch (Exception e) {
        }
    }

    /**
     * Acts only on a playing video: pauses it, stops the countdown and progress timer and sets
     * paused; remainTime keeps the last tick, up to about a second behind the real position.
     */
    public void pausePlayback() {
        try {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                paused = true;
                if (playbackTimer != null) {
                    playbackTimer.cancel();
                    playbackTimer.purge();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces any running countdown with one of the given length in ms ticking every second.
     * Ticks update remainTime and post COUNT_DOWN with whole seconds left, e.g. 9500 ms shows 9;
     * finishing sets remainTime to 0 and posts COMPLETED_MSG. A zero or negative length returns
     * before the old timer is cancelled.
     */
    public void startCountDown(long duration) {
        if (duration <= 0) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Before completion the close view is hidden while counting; after a completed play it
        // stays visible.
        if (!finishedPlaying) {
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
            }
            if (countDownView != null) {
                countDownView.setVisibility(View.VISIBLE);
            }
        }
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                int count = (int) (millisUntilFinished / 1000);
                LetoTrace.d("count down", "======remainTime=====" + count);
                // 视频更新播放进度
                if (!finishedPlaying) {
                    Message msg = new Message();
                    msg.what = COUNT_DOWN;
                    msg.obj = count;
                    eventHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                eventHandler.sendEmptyMessageDelayed(COMPLETED_MSG, 0);
            }
        };
        countDownTimer.start();
    }

    /**
     * Rebuilds percentageMap with every bean checkpoint marked unreported and fills checkpoints
     * with its keys in DoubleComparator order; duplicate checkpoints collapse to one key. With no
     * checkpoints both stay empty and no percentage is ever reported.
     */
    public void initPlayPercentages() {
        percentageMap.clear();
        checkpoints.clear();
        if (adBean != null && adBean.video != null
                && adBean.video.playPercentage != null
                && adBean.video.playPercentage.size() > 0) {
            List<PlayPercentage> p_list = adBean.video.playPercentage;
            for (PlayPercentage p : p_list) {
                percentageMap.put(p.checkpoint, false);
            }
            // percentageMap now refers to the sorted copy, whose key order the list below relies
            // on.
            percentageMap = sortCheckpoints(percentageMap);
            Set<Double> keySet = percentageMap.keySet();
            for (Double d : keySet) {
                checkpoints.add(d);
            }
        }
    }

    /**
     * Reacts only to the completion broadcast for the given id. The path defaults to the public
     * Downloads folder plus filename and, on success, is replaced by the path DownloadManager
     * reports. If the file exists it reports the download, checks the install permission on API
     * 26+, and either opens the settings screen or installs the APK and watches for its package.
     * flag picks the settings request code: 0 uses 96, 5 or 11 use 80, anything else opens no
     * settings screen.
     */
    public void registerDownloadReceiver(long id, String filename, String dappPkgName, int flag) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    long _id = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
                    if (_id == id) {
                        try {
                            // Unregisters itself first so the install runs once; onDestroy's later
                            // unregister then throws and is ignored.
                            unregisterReceiver(downloadReceiver);
                        } catch (Throwable e) {
                        }
                        String downloadPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(Environment.DIRECTORY_DOWNLOADS).append(File.separator).append(filename).toString();
                        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(id);
                        Cursor c = dm.query(query);
                        if (c != null) {
                            if (c.moveToFirst()) {
                                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                switch (status) {
                                    case DownloadManager.STATUS_SUCCESSFUL:
                                        String fpath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                        // Above API 23 the local URI column is parsed to a path,
                                        // keeping the default when it is null; older versions read
                                        // the local filename column.
                                        if (Build.VERSION.SDK_INT > 23) {
                                            downloadPath = (fpath != null) ? Uri.parse(fpath).getPath() : downloadPath;
                                        } else {
                                            downloadPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                        }
                                        break;
                                    // Failed or other statuses keep the default path; the
                                    // existence check below decides whether anything happens.
                                    case DownloadManager.STATUS_FAILED:
                                        break;
                                    default:
                                        break;
                                }
                            }
                            c.close();
                        }
                        File file = new File(downloadPath);
                        if (file.exists()) {
                            // 下载完成之后才会调用安装APK
                            onApkDownloaded(downloadPath);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean install = canInstallPackages(context);
                                if (!install) {
                                    ToastUtil.s(context, "请开启安装应用权限");
                                    if (context != null && context instanceof Activity) {
                                        if (flag == 0) {
                                            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                            ((Activity) context).startActivityForResult(settingsIntent, 96);
                                            setRequestCode(96);
                                        } else if (flag == 5 || flag == 11) {
                                            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                            ((Activity) context).startActivityForResult(settingsIntent, 80);
                                            setRequestCode(80);
                                        }
                                    }
                                    // No install now; for flags 5 and 11 onActivityResult retries
                                    // it when the settings screen returns with code 80.
                                    return;
                                }
                            }
                            if (downloadButton != null && context != null) {
                                downloadButton.setText(MResource.getIdByName(context, "R.string.leto_video_download_apk"));
                            }
                            // The button text is switched to the download label, then the package
                            // receiver waits for the install to open the app.
                            BaseAppUtil.installApk(LetoRewardedVideoActivity.this, file);
                            registerInstallReceiver(dappPkgName);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        };
        try {
            registerReceiver(downloadReceiver, filter);
        } catch (Exception e) {
        }
    }

    /**
     * Tries the bean's deeplink, which must pass both resolveActivity and BaseAppUtil.hasDeepLink,
     * and reports it once on success; when the link is empty or rejected, launchDapp opens or
     * downloads the app instead.
     */
    public void openDeeplink(Context context){
        boolean openDeeplinkSuccess = false;
        if (!TextUtils.isEmpty(adBean.deeplinkUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adBean.deeplinkUrl));
            if (intent.resolveActivity(context.getPackageManager()) != null && BaseAppUtil.hasDeepLink(context, intent)) {
                // For this scheme prefix the deeplink itself is not fired; the launch intent of a
                // fixed package is started instead.
                if (adBean.deeplinkUrl.startsWith("weixin://")) {
                    PackageManager packageManager = context.getPackageManager();
                    intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                    context.startActivity(intent);
                } else{
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                openDeeplinkSuccess = true;
                reportDeeplinkOpen();
            }
        }
        if (!openDeeplinkSuccess) {
            launchDapp(context);
        }
    }

    /**
     * Opens the installed app and reports it, otherwise downloads or installs the APK; an empty
     * package name always takes the download path because installation cannot be checked.
     */
    public void launchDapp(Context context) {
        if (!TextUtils.isEmpty(adBean.dappPkgName)) {
            if (!BaseAppUtil.isInstallApp(context, adBean.dappPkgName)) {
                downloadOrInstallApk(context);
            } else {
                BaseAppUtil.openAppByPackageName(context, adBean.dappPkgName);
                reportDappOpened();
            }
        } else {
            downloadOrInstallApk(context);
        }
    }

    /**
     * Watches package added and replaced broadcasts. With a package name, broadcasts for other
     * packages are ignored; with none, the first add or replace of any package counts as the ad's
     * app. On a match it unregisters itself, reports the install and opens the app.
     */
    public void registerInstallReceiver(String dappPkgName) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry package: URI data, so the filter needs this scheme to match
        // them at all.
        filter.addDataScheme("package");
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(dappPkgName) && (intent.getData() == null
                        || !dappPkgName.equals(intent.getData().getSchemeSpecificPart()))) {
                    return;
                }
                try {
                    unregisterReceiver(installReceiver);
                } catch (Throwable e) {
                }
                try {
                    reportDappInstalled();
                    BaseAppUtil.openAppByPackageName(LetoRewardedVideoActivity.this, dappPkgName);
                } catch (Throwable e) {
                }
            }
        };
        try {
            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
        }
    }

    /**
     * Reports the download once, using duration for both time macros, and clears downloadId so a
     * later click can install or start a new download. The flag is set only when URLs were sent,
     * and the AdManager report for adType 4 to 6 runs on every call that gets past it.
     */
    public void onApkDownloaded(String uri){
        if (dappDownloadedReported) {
            return;
        }
        if (adBean != null && adBean.dappDownloadedReportUrls != null && adBean.dappDownloadedReportUrls.size() > 0) {
            for (String urlstr : adBean.dappDownloadedReportUrls) {
                long max_current_pos = duration;
                AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
            }
            dappDownloadedReported = true;
        }
        downloadId = 0;
        if ((adType == 4 || adType == 5 || adType == 6) && AdManager.getInstance() != null) {
            AdManager.getInstance().reportTmDownloadSucceed(this, uri);
        }
    }

    /**
     * Same pattern as onApkDownloaded for the start of a download, called right after each
     * download is enqueued.
     */
    public void reportStartDownload(){
        if (startDownloadReported) {
            return;
        }
        if (adBean != null && adBean.dappStartDownloadReportUrls != null && adBean.dappStartDownloadReportUrls.size() > 0) {
            for (String urlstr : adBean.dappStartDownloadReportUrls) {
                long max_current_pos = duration;
                AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
            }
            startDownloadReported = true;
        }
        if ((adType == 4 || adType == 5 || adType == 6) && AdManager.getInstance() != null) {
            AdManager.getInstance().reportTmAppDownloadStart(this);
        }
    }

    /**
     * Sends the bean's click URLs with coordinate and device macros, the field clickUrls with
     * timing macros, and the single click URL, then sets the flag even when nothing went out, so
     * later clicks from any path report nothing.
     */
    public void reportClick() {
        if (clickReported) {
            return;
        }
        List<String> clickUrls = adBean.clickReportUrls;
        if (clickUrls != null && clickUrls.size() > 0) {
            for (int i = 0; i < clickUrls.size(); i++) {
                System.out.println("Value = " + clickUrls.get(i));
                AdReporter.report(expandMacros(clickUrls.get(i)), null);
            }
        }
        // The local clickUrls above shadows the field, so this loop names the field with this.
        for (String urlstr : this.clickUrls) {
            long max_current_pos = duration;
            AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
        }
        if (!TextUtils.isEmpty(adBean.mgcClickReportUrl)) {
            AdReporter.report(adBean.mgcClickReportUrl, null);
        }
        clickReported = true;
    }

    /**
     * Sends every expose URL list after macro expansion, the play-monitor URLs with play position
     * 0, the single expose URL and, for adType 4, the AdManager show report; the flag is set even
     * when nothing was sent.
     */
    public void reportExpose() {
        if (exposeReported || adBean == null) {
            return;
        }
        Map<String, List<String>> exposeUrls = adBean.exposeReportUrls;
        // 如果 HashMap 不为空
        if (exposeUrls != null && exposeUrls.size() > 0) {
            // 获取 HashMap 中的所有值，即 List<String> 对象
            Collection<List<String>> values = exposeUrls.values();

            // 遍历每个 List<String> 对象
            for (List<String> list : values) {

                // 遍历 List 中的每个元素
                for (int i = 0; i < list.size(); i++) {
                    System.out.println("Value = " + list.get(i));
                    AdReporter.report(expandMacros(list.get(i)), null);
                }
            }
        }

        for (String urlstr : playMonitorUrls) {
            long max_current_pos = duration;
            AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, 0, reportType), null);
        }
        if (!TextUtils.isEmpty(adBean.mgcExposeReportUrl)) {
            AdReporter.report(adBean.mgcExposeReportUrl, null);
        }
        if (adType == 4 && AdManager.getInstance() != null) {
            AdManager.getInstance().reportTmVideoShow(this);
        }
        exposeReported = true;
    }

    /**
     * Flag set only when URLs were sent; the AdManager app-active report for adType 4 to 6 runs on
     * every call that gets past the flag.
     */
    public void reportDappOpened(){
        if (dappOpenedReported) {
            return;
        }
        if (adBean != null && adBean.dappOpenedReportUrls != null && adBean.dappOpenedReportUrls.size() > 0) {
            for (String urlstr : adBean.dappOpenedReportUrls) {
                long max_current_pos = duration;
                AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
            }
            dappOpenedReported = true;
        }
        if ((adType == 4 || adType == 5 || adType == 6) && AdManager.getInstance() != null) {
            AdManager.getInstance().reportTmAppActive(this);
        }
    }

    /**
     * Called from the install receiver; same pattern as reportDappOpened with the
     * install-succeeded report.
     */
    public void reportDappInstalled() {
        if (this.dappInstalledReported) {
            return;
        }
        if (adBean != null && adBean.dappInstalledReportUrls != null && adBean.dappInstalledReportUrls.size() > 0) {
            for (String urlstr : adBean.dappInstalledReportUrls) {
                long max_current_pos = duration;
                AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
            }
            this.dappInstalledReported = true;
        }
        if ((adType == 4 || adType == 5 || adType == 6) && AdManager.getInstance() != null) {
            AdManager.getInstance().reportTmInstallSucceed(this);
        }
    }

    /**
     * Logs on every call but sends the deeplink URLs only once, and only sets the flag when there
     * were URLs.
     */
    public void reportDeeplinkOpen(){
        LetoTrace.d(TAG, "sendDeeplinkOpenDot");
        if (deeplinkReported) {
            return;
        }
        if (adBean != null && adBean.dappDeepLinkReportUrls != null && adBean.dappDeepLinkReportUrls.size() > 0) {
            for (String urlstr : adBean.dappDeepLinkReportUrls) {
                long max_current_pos = duration;
                AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
            }
            deeplinkReported = true;
        }
    }

    /**
     * Marks loaded for any bean with video data, but only the first platform sends its loaded
     * trackers, passed as they are without macro expansion.
     */
    public void reportLoaded(){
        if (loadedReported) {
            return;
        }
        if (adBean != null && adBean.video != null) {
            if(adConfig != null && "yike".equalsIgnoreCase(adConfig.getPlatform())){
                if(adBean.video.loadedtrackers != null && adBean.video.loadedtrackers.size() > 0){
                    for(String urlStr : adBean.video.loadedtrackers){
                        AdReporter.report(urlStr, null);
                    }
                }
            }
            loadedReported = true;
        }
    }

    /**
     * Start trackers, sent from onCreate with play position 0, so __ENDTIME__ becomes 0.
     */
    public void reportSpTrackers(){
        if (spReported) {
            return;
        }
        if (adBean != null && adBean.video != null) {
            if (spTrackerUrls != null && spTrackerUrls.size() > 0) {
                for (String urlstr : spTrackerUrls) {
                    long max_current_pos = duration;
                    long current_pos = 0;
                    AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, current_pos, reportType), null);
                }
            }
            spReported = true;
        }
    }

    /**
     * Completion trackers from onCompletion; the position is also passed as 0, so __LAST_FRAME__
     * is 0 unless the video is shorter than one second.
     */
    public void reportCpTrackers(){
        if (cpReported) {
            return;
        }
        if (adBean != null && adBean.video != null) {
            if (cpTrackerUrls != null && cpTrackerUrls.size() > 0) {
                for (String urlstr : cpTrackerUrls) {
                    long max_current_pos = duration;
                    long current_pos = 0;
                    AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, current_pos, reportType), null);
                }
            }
            cpReported = true;
        }
    }

    /**
     * The landing show, click and close reports share one pattern: the flag is set only after URLs
     * are sent, and both times are the full duration, so __LAST_FRAME__ is always 1. Each sends
     * once per activity, so a second landing dialog reports nothing.
     */
    public void reportLandingShow(){
        LetoTrace.d(TAG, "sendLandingPageShowDot");
        if (landingShowReported) {
            return;
        }
        if (adBean != null && adBean.landingPageShowReportUrls != null && adBean.landingPageShowReportUrls.size() > 0) {
            for (String urlstr : adBean.landingPageShowReportUrls) {
                long max_current_pos = duration;
                AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
            }
            landingShowReported = true;
        }
    }

    public void reportLandingClick() {
        if (landingClickReported) {
            return;
        }
        if (adBean != null && adBean.landingPageClickReportUrls != null && adBean.landingPageClickReportUrls.size() > 0) {
            for (String urlstr : adBean.landingPageClickReportUrls) {
                long max_current_pos = duration;
                AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
            }
            landingClickReported = true;
        }
    }

    public void reportLandingClose() {
        if (landingCloseReported) {
            return;
        }
        if (adBean != null && adBean.landingPageCloseReportUrls != null && adBean.landingPageCloseReportUrls.size() > 0) {
            for (String urlstr : adBean.landingPageCloseReportUrls) {
                long max_current_pos = duration;
                AdReporter.report(replaceTrackerMacros(urlstr, max_current_pos, max_current_pos, reportType), null);
            }
            landingCloseReported = true;
        }
    }

    public void setRequestCode(int code){
        this.requestCode = code;
    }

    /**
     * The APK is named by the MD5 of the alternate click URL plus .apk in the app's external
     * Downloads folder, so one ad always maps to one file. A file matching dappSize is installed
     * after the API 26+ permission check; a mismatched or missing file starts a download only when
     * none is running.
     */
    public void downloadOrInstallApk(Context context){
        if(context == null){
            return;
        }
        if (adBean != null && !TextUtils.isEmpty(adBean.alternateClickUrl)) {
            String apkName = MD5.md5(adBean.alternateClickUrl) + ".apk";
            File downloadFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
            if (downloadFile.exists()) {
                // Length must equal dappSize exactly; a partly written file has another length and
                // leads to a new download once downloadId is 0.
                if (adBean.dappSize == downloadFile.length()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean install = canInstallPackages(context);
                        if (!install) {
                            ToastUtil.s(context, "请开启安装应用权限");

                            if (context != null && context instanceof Activity) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                ((Activity) context).startActivityForResult(intent, 80);
                                setRequestCode(80);
                            }
                            return;
                        }
                    }
                    BaseAppUtil.installApk(context, downloadFile);
                    registerInstallReceiver(adBean.dappPkgName);
                } else if (downloadId == 0) {
                    if (downloadButton != null) {
                        downloadButton.setText(MResource.getIdByName(context, "R.string.leto_loading_download"));
                    }
                    downloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkName);
                    reportStartDownload();
                    // Flag 5 makes the receiver use request code 80 for the settings screen, the
                    // code onActivityResult handles.
                    registerDownloadReceiver(downloadId, apkName, adBean.dappPkgName, 5);
                }
            } else {
                if (downloadId == 0) {
                    if (downloadButton != null) {
                        downloadButton.setText(MResource.getIdByName(context, "R.string.leto_loading_download"));
                    }
                    downloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkName);
                    reportStartDownload();
                    registerDownloadReceiver(downloadId, apkName, adBean.dappPkgName, 5);
                }
            }
        }
    }

    /**
     * Retry after the settings screen: installs the same MD5-named file if it exists, without the
     * size check, and watches for the package.
     */
    public void installDownloadedApk(Context context){
        if(adBean != null && !TextUtils.isEmpty(adBean.alternateClickUrl)){
            String apkName = MD5.md5(adBean.alternateClickUrl) + ".apk";
            File downloadFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
            if (downloadFile.exists()) {
                BaseAppUtil.installApk(context, downloadFile);
                registerInstallReceiver(adBean.dappPkgName);
            }
        }
    }

    /**
     * API 26+ only: whether this app may request package installs; a null context counts as not
     * allowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean canInstallPackages(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Expands the shared macros first, then the timing macros. Positions in ms become whole
     * seconds, e.g. 15500 and 6200 give __DURATION__ 15 and __ENDTIME__ 6; __LAST_FRAME__ is 1
     * only when both fall in the same second. __BEGINTIME__ is always 0, __FIRST_FRAME__ 1,
     * __SCENE__ 4, __BEHAVIOR__ 1, __STATUS__ 0, and __TYPE__ takes the reportType argument.
     * String.replace swaps every occurrence.
     */
    public String replaceTrackerMacros(String urlstr, long max_current_pos, long current_pos, int reportType) {
        long contentPlayTime = max_current_pos / 1000;
        long playTime = current_pos / 1000;
        String tmpurl = expandMacros(urlstr);
        if (tmpurl.contains("__DURATION__")) {
            try {
                tmpurl = tmpurl.replace("__DURATION__", "" + contentPlayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmpurl.contains("__BEGINTIME__")) {
            try {
                tmpurl = tmpurl.replace("__BEGINTIME__", "" + 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmpurl.contains("__ENDTIME__")) {
            try {
                tmpurl = tmpurl.replace("__ENDTIME__", "" + playTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmpurl.contains("__FIRST_FRAME__")) {
            try {
                tmpurl = tmpurl.replace("__FIRST_FRAME__", "" + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmpurl.contains("__LAST_FRAME__")) {
            try {
                if (playTime == contentPlayTime) {
                    tmpurl = tmpurl.replace("__LAST_FRAME__", "" + 1);
                } else {
                    tmpurl = tmpurl.replace("__LAST_FRAME__", "" + 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmpurl.contains("__SCENE__")) {
            try {
                tmpurl = tmpurl.replace("__SCENE__", "" + 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmpurl.contains("__TYPE__")) {
            try {
                tmpurl = tmpurl.replace("__TYPE__", reportType + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmpurl.contains("__BEHAVIOR__")) {
            try {
                int relog = 1;
                tmpurl = tmpurl.replace("__BEHAVIOR__", relog + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tmpurl.contains("__STATUS__")) {
            try {
                tmpurl = tmpurl.replace("__STATUS__", 0 + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tmpurl;
    }

    /**
     * Fills the coordinate, device and location macros. Absolute coordinates are a JSON object of
     * the raw touch values; relative ones are scaled to thousandths of the bean's width and height
     * with integer division, e.g. x 540 on width 1080 gives 500. Location is split on a comma as
     * longitude then latitude, and {LONGITUDE} is filled only when {LATITUDE} is also present.
     */
    public String expandMacros(String urlstr) {
        /**
         * {ABSOLUTE_COORD}
         * {RELATIVE_COORD}
         * {UUID}
         * {LONGITUDE}
         * {LATITUDE}
         */
        if (urlstr.contains("{ABSOLUTE_COORD}")) {
            JsonObject obj = new JsonObject();
            obj.addProperty("down_x", downX);
            obj.addProperty("down_y", downY);
            obj.addProperty("up_x", upX);
            obj.addProperty("up_y", upY);
            urlstr = urlstr.replace("{ABSOLUTE_COORD}", obj.toString());
        }
        if (urlstr.contains("{RELATIVE_COORD}")) {
            int relDowX = downX * 1000 / adBean.width;
            int relDowY = downY * 1000 / adBean.height;
            int relUpX = upX * 1000 / adBean.width;
            int relUpY = upY * 1000 / adBean.height;
            JsonObject obj = new JsonObject();
            obj.addProperty("down_x", relDowX);
            obj.addProperty("down_y", relDowY);
            obj.addProperty("up_x", relUpX);
            obj.addProperty("up_y", relUpY);
            urlstr = urlstr.replace("{RELATIVE_COORD}", obj.toString());
        }
        if (urlstr.contains("{UUID}")) {
            // The device identifier comes from DeviceInfo.
            urlstr = urlstr.replace("{UUID}", DeviceInfo.getBaseIMEI(this));
        }
        if (urlstr.contains("{LATITUDE}")) {
            try {
                String[] laArr = LocationUtil.getLngAndLat(this).split(",");
                urlstr = urlstr.replace("{LATITUDE}", laArr[1]);
                urlstr = urlstr.replace("{LONGITUDE}", laArr[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urlstr;
    }

    /**
     * Created with no looper, so it handles messages on the thread that built the activity; timer
     * and countdown callbacks reach the views only through these messages.
     */
    Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIDEO_MSG:
                    if (videoView != null) {
                        long currentPosition = (long) videoView.getCurrentPosition();
                        LetoTrace.d("videoView", "VIDEO_MSG   duration： " + currentPosition);
                        // Progress fraction, e.g. 7500 ms of 15000 gives 0.5. Only the next
                        // pending checkpoint is checked per tick, and only once progress is
                        // strictly past it, so at most one checkpoint is reported per second and a
                        // 1.0 checkpoint is left to onCompletion.
                        double pro = (float) currentPosition / duration;
                        if (checkpoints.size() > 0 && nextPercentIndex < checkpoints.size()) {
                            double percent = checkpoints.get(nextPercentIndex);
                            if (pro > percent) {
                                reportPlayPercentage(percent);
                                nextPercentIndex ++;
                            }
                        }
                        if (finishedPlaying) {
                            if (countDownView != null) {
                                countDownView.setVisibility(View.GONE);
                            }
                            if (closeView != null) {
                                closeView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case RESTART_MSG:
                    if (videoView != null) {
                        LetoTrace.d("videoView", "seekTo " + remainTime + "###############");
                        // remainTime 0 means the countdown had finished, so the video starts over
                        // at once; the seek still completes with paused set, so onSeekComplete
                        // then restarts the countdown and timer.
                        if (remainTime == 0) {
                            videoView.seekTo(0);
                            videoView.start();
                            playStarted = true;
                            // 从头播放需要重新上报
                            reportPlayPercentage(0.0);
                            break;
                        }
                        // E.g. duration 15000 and remainTime 9000 seek to 6000; seekTo takes an
                        // int, and a negative result is clamped to 0.
                        int pos = (int) duration - (int) remainTime;
                        if (pos < 0) {
                            pos = 0;
                        }
                        videoView.seekTo(pos);
                    }
                    break;
                case COMPLETED_MSG:
                    if (countDownView != null) {
                        countDownView.setVisibility(View.GONE);
                    }
                    if (closeView != null) {
                        closeView.setVisibility(View.VISIBLE);
                    }
                    break;
                case COUNT_DOWN:
                    // Seconds from startCountDown, shown as e.g. 9s; no update at 0 or after the
                    // video has finished.
                    int count = (Integer) msg.obj;
                    if (count > 0 && !finishedPlaying && countDownView != null) {
                        countDownView.setText(count + "s");
                    }
                    break;
            }
        }
    };

}
