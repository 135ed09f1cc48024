/*
 * Runs the video capture screen. When a surface texture exists and the pager shows page 0, it
 * wires the camera preview into a video engine, plus an audio engine when microphone permission is
 * granted, and both feed one muxer. The engine calls back onDrawLayer to paint a centre mark, the
 * captured watermark panel, a logo and tiled text over the video. setDisplayRotation toggles
 * recording: it starts the muxer on a timestamped file and, on stop, renames that file with
 * location and size and announces it to the media scanner. Touch handling gives tap-to-focus,
 * pinch zoom, and tap or long-press on the watermark rectangle that onDrawLayer keeps current.
 * onResume initialises the engines and muxer before any startCamera call, and onPause stops
 * recording and destroys them.
 */
package com.valtevio.camera.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sysalia.codec.VideoMuxer;
import com.sysalia.device.CameraDevice;
import com.sysalia.engine.AudioEngine;
import com.sysalia.engine.LayerDrawCallback;
import com.sysalia.engine.VideoEngine;
import com.sysalia.utils.CheckPermissionUtils;
import com.sysalia.utils.MathUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseFragmentWithBinding;
import com.valtevio.camera.bean.MyLocationBean;
import com.valtevio.camera.callback.PreviewListener;
import com.valtevio.camera.databinding.VideoFragmentBinding;
import com.valtevio.camera.gl.CameraInterface;
import com.valtevio.camera.gl.CameraOptionsInterface;
import com.valtevio.camera.gl.PreviewLayoutCalculator;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.utils.DeviceUtils;
import com.valtevio.camera.utils.LocationHolder;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.widget.AntiTheftView;
import com.valtevio.camera.widget.CustomViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 视频拍摄界面
 */
public class VideoFragment extends BaseFragmentWithBinding<VideoFragmentBinding>
        implements TextureView.SurfaceTextureListener, LayerDrawCallback, CameraOptionsInterface {

    /**
     * Static, so it is shared by every instance; it holds the time of the last finger-down or of
     * the last watermark tap or long-press.
     */
    private static long lastTouchTime = 0;
    private final int backCameraId = 0;
    private final int previewWidth = 1920;
    private final int previewHeight = 1080;
    private final int frontCameraId = 0;
    private final int cameraCount = 1;
    private final VideoEngine videoEngine = VideoEngine.create();
    private final AudioEngine audioEngine = AudioEngine.create();
    private final VideoMuxer videoMuxer = VideoMuxer.create();
    private final CameraDevice cameraDevice = new CameraDevice();
    private Camera.CameraInfo[] cameraInfos;
    /**
     * Stays -1 until the orientation listener reports; onDrawLayer has no case for -1, so it draws
     * as 0 degrees.
     */
    private int deviceRotation = -1;
    private Paint watermarkPaint;
    private MainActivity mainActivity;
    private Bitmap waterMarkBitmap;
    private Bitmap markBitmap;
    private Bitmap logoBitmap;
    private int screenWidth = ScreenUtils.getScreenWidth(); //屏幕宽
    private int screenHeight = ScreenUtils.getScreenHeight(); //屏幕高
    private int previewTopOffset; //预览距离顶部偏移量
    private int barOffset;
    private int statusBarHeight;
    private int bottomBarShift;
    /**
     * Ratio of screen width to video height, set in initView and used to map raw touch points into
     * layer coordinates.
     */
    private float previewScale = 1.0F;
    private int surfaceWidth;
    private int surfaceHeight;
    private Surface surface;
    private int cameraIndex;
    private int videoWidth = 1920;
    private int videoHeight = 1080;
    private boolean audioEnabled;
    /**
     * Built when recording starts and read again when it stops, to locate and rename the file.
     */
    private HashMap<String, String> recordParams;
    private float geoLongitude;
    private boolean showLogoWatermark;
    private float geoLatitude;
    private List<String> watermarkTexts;
    /**
     * Watermark panel bounds in layer coordinates, set by onDrawLayer and null when no panel
     * bitmap was drawn.
     */
    private Rect watermarkRect;
    /**
     * 0 means torch off and 1 means torch on, as cycled by toggleTorch.
     */
    private int torchState;
    private PreviewListener recordListener;
    private VideoTouchListener touchCallback;
    private float touchDownX;
    private float touchDownY;
    private Camera.AutoFocusCallback autoFocusCallback;
    /**
     * Finger spacing from the previous two-finger event, used as the baseline for the next zoom
     * step.
     */
    private float pinchDistance;
    private OrientationChangeListener orientationListener;

    /**
     * 创建实例
     */
    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }

    /**
     * Path is the app directory, plus an account subfolder when a user is logged in. oldName is
     * "<timestamp>.mp4", and newNameStr is "<timestamp>-<longitude>-<latitude>-", which
     * setDisplayRotation completes with the byte size. The coordinates are also kept as floats for
     * the muxer.
     */
    private HashMap<String, String> buildRecordParams() {
        HashMap<String, String> params = new HashMap<>();
        String parentPath = BitmapUtils.appDir;
        if (App.currentUser != null) {
            parentPath = parentPath + App.getAccount() + File.separator;
        }
        String dateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String videoName = dateTime + ".mp4";
        MyLocationBean location = LocationHolder.location;
        String prefix = dateTime + "-" + location.lo + "-" + location.la + "-";
        geoLongitude = (float) location.lo;
        geoLatitude = (float) location.la;
        params.put("path", parentPath);
        params.put("oldName", videoName);
        params.put("newNameStr", prefix);
        return params;
    }

    /**
     * Scales the raw point by previewScale, adds the status bar height, and tests it strictly
     * inside watermarkRect shifted down by the scaled top offset. With no rectangle, nothing
     * matches.
     */
    private boolean isInWatermarkArea(float rawX, float rawY) {
        if (watermarkRect == null) {
            return false;
        }

        float x = rawX * previewScale;
        float y = rawY * previewScale + statusBarHeight;
        float topOffset = previewTopOffset * previewScale;

        return x > watermarkRect.left &&
                x < watermarkRect.right &&
                y > watermarkRect.top + topOffset &&
                y < watermarkRect.bottom + topOffset;
    }

    /**
     * With a 1920x1080 video on a 1080 px wide screen, displayHeight is 1920. On a 2400 px screen
     * with a 240 px bottom bar, the preview starts 240 px from the top.
     */
    public void updatePreviewLayout() {
        //预览高度
        int displayHeight = (int) (((float) videoWidth + 0) / (float) videoHeight * screenWidth);
        //底部导航栏高度
        int bottomBarHeight = (int) getResources().getDimension(R.dimen.cl_media_bar_height);
        //顶部导航条高度
        int topBarHeight = (int) getResources().getDimension(R.dimen.cl_top_bar_height);
        int dp12 = (int) getResources().getDimension(R.dimen.dp_12);
        int bottomOffset = 0;

        previewTopOffset = screenHeight - displayHeight - bottomBarHeight;
        // Tall screens: if the preview would overlap the top bar by less than 12 dp, it is
        // stretched vertically to fill the gap between the bars. Otherwise it is pushed down over
        // the bottom bar, which then reports 0.
        if (this.fitsPreviewRatio()) {
            int topSpace = previewTopOffset - topBarHeight;
            if (topSpace < 0) {
                if (topSpace > -dp12) {
                    //如果两项值相差12DP内，拉伸处理
                    Matrix matrix = new Matrix();
                    this.binding.textureView.getTransform(matrix);
                    matrix.reset();
                    float sy = (float) (0 + screenHeight - topBarHeight - bottomBarHeight) / (float) displayHeight;
                    matrix.postScale(1f, sy);
                    this.binding.textureView.setTransform(matrix);
                    previewTopOffset = topBarHeight;
                } else {
                    //布局顶部到余量上面
                    previewTopOffset = previewTopOffset + bottomBarHeight;
                    bottomBarHeight = 0;
                }
            }
            bottomOffset = bottomBarHeight;
        } else {
            //布局顶部到余量下面
            previewTopOffset = screenHeight - displayHeight;
            if (previewTopOffset < 0) {
                previewTopOffset = 0;
            }
        }
        // The translation is only applied for a non-zero offset, so a 0 offset leaves any earlier
        // translation in place.
        if (previewTopOffset != 0) {
            this.binding.textureView.setTranslationY(previewTopOffset);
        }
        barOffset = bottomOffset;

        // The listener receives the final top offset and bottom bar offset so it can lay out its
        // controls around the preview.
        PreviewListener listeren = this.recordListener;
        if (listeren != null) {
            listeren.onSizeChanged(previewTopOffset, bottomOffset);
        }

        //重新排版
        getView().requestLayout();
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    /**
     * 是否适配全面屏时是否超过整个屏幕(除去标题栏和底部栏，看有没有空余空间)
     */
    public boolean fitsPreviewRatio() {
        // Passing 0 to getParameterIndex leaves screenHeight unchanged and returns it.
        screenHeight = getParameterIndex(0);
        // A 1080 px wide screen gives a 1920 px 16:9 preview; the method returns true only if
        // screenHeight minus 33 dp and 65 dp still exceeds that.
        int displayHeight = (int) (screenWidth * 16 / 9f);
        //底部栏高度(包括顶部栏)，适用竖屏
        int dp33 = (int) getResources().getDimension(R.dimen.dp_33);
        int dp65 = (int) getResources().getDimension(R.dimen.dp_65);
        int top = screenHeight - dp33 - dp65 - displayHeight;
        if (top > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getParameterIndex(int id) {
        if (id != 0) {
            screenHeight = id;
        }
        return screenHeight;
    }

    public void startCamera() {
        try {
            // Stopping first means repeated calls from resume, visibility and surface callbacks
            // always begin from a closed camera.
            stopCamera();
            cameraInfos = CameraDevice.getCameraInfos();
            // The engine is configured and started before the camera opens because the camera's
            // preview target is taken from videoEngine.getCameraTarget().
            videoEngine.configureDisplayWindow(surface, surfaceWidth, surfaceHeight);
            videoEngine.configureCameraInfo(cameraIndex, cameraInfos[cameraIndex].orientation);
            videoEngine.configurePreviewSize(previewWidth, previewHeight);
            videoEngine.configure(videoMuxer, videoWidth, videoHeight, 6 * 1000 * 1000);
            videoEngine.setLayerDrawCallback(this);
            videoEngine.startup();

            // Audio is added only when onResume found record permission; onPause checks the same
            // flag to tear it down.
            if (audioEnabled) {
                audioEngine.configure(videoMuxer, 1, 44100, 16, 2, 64 * 1000);
                audioEngine.startup();
            }

            cameraDevice.open(cameraIndex);
            cameraDevice.setPreviewSize(previewWidth, previewHeight);
            cameraDevice.setDisplayOrientation(cameraInfos[cameraIndex].orientation);
            cameraDevice.setPreviewTarget(videoEngine.getCameraTarget());
            // Continuous focus is set only for the back camera; the touch handler switches it to
            // auto for tap-focus.
            if (cameraIndex == backCameraId) {
                cameraDevice.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            cameraDevice.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTouchCallback(VideoTouchListener touchCallback) {
        this.touchCallback = touchCallback;
    }

    /**
     * The paint is created and coloured only for a non-empty list; a null or empty list just
     * stores the texts, and onDrawLayer then skips the tiled text.
     */
    public void setWatermark(List<String> texts, Typeface typeface, String color) {
        watermarkTexts = texts;
        if (texts != null && texts.size() > 0) {
            if (watermarkPaint == null) {
                watermarkPaint = new Paint();
            }
            watermarkPaint.setColor(Color.parseColor(color));
            watermarkPaint.setTypeface(typeface);
        }
    }

    public void switchCamera() {
        stopCamera();
        // Alternates the index between 0 and 1.
        cameraIndex = (cameraIndex + 1) % 2;
        startCamera();
        com.valtevio.camera.utils.Analytics.trackCameraSwitch(activity, "video", cameraIndex == backCameraId ? 1 : 0);
        // The field is reset so the next toggleTorch call sends torch mode.
        torchState = 0;
    }

    @Override
    public void loadData() {
        // Decoded once here; onDrawLayer skips the centre mark or logo while either is null.
        markBitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.icon_mark_video);
        logoBitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.icon_logo_water);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onAfterInit() {
        super.onAfterInit();
        this.binding.textureView.setSurfaceTextureListener(this);
        // Returns true for every event, so the texture view consumes all touches.
        this.binding.textureView.setOnTouchListener((v, event) -> {

            int fingerCount = event.getPointerCount();
            int action = event.getAction();
            if (1 == fingerCount) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (action == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    lastTouchTime = System.currentTimeMillis();

                    //后置摄像头时点击聚焦
                    if (cameraIndex == backCameraId) {
                        // y is passed first, matching createFocusRect's parameter order, so the
                        // rectangle's horizontal bounds come from the touch y.
                        Rect focusRect = createFocusRect(y, x);
                        synchronized (cameraDevice) {
                            if (autoFocusCallback != null) {
                                cameraDevice.cancelFocus();
                                autoFocusCallback = null;
                            }

                            cameraDevice.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                            cameraDevice.setFocusAreas(focusRect);
                            cameraDevice.setMeteringAreas(focusRect);
                            //10s后恢复连续对焦
                            autoFocusCallback = (success, camera) -> {
                                binding.textureView.postDelayed(() -> {
                                    if (cameraIndex == backCameraId) {
                                        cameraDevice.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                    }
                                }, 10000);
                                autoFocusCallback = null;
                            };
                            cameraDevice.autoFocus(autoFocusCallback);
                        }
                    }
                } else if (MotionEvent.ACTION_MOVE == action) { //长按水印事件
                    // Long-press fires once the finger has stayed within 20 px on both axes for at
                    // least 2000 ms. Resetting lastTouchTime means a held finger fires at most
                    // once every 2000 ms.
                    if (Math.abs(event.getRawX() - touchDownX) <= 20 && Math.abs(event.getRawY() - touchDownY) <= 20
                            && System.currentTimeMillis() - lastTouchTime >= 2000) {
                        if (isInWatermarkArea(event.getRawX(), event.getRawY())) {
                            lastTouchTime = System.currentTimeMillis();
                            if (touchCallback != null) {
                                touchCallback.onLongPress();
                            }
                        }
                    }
                } else if (MotionEvent.ACTION_UP == action) {
                    // A tap is a release within 500 ms of the last down or watermark event, and it
                    // only counts inside the watermark area.
                    if (System.currentTimeMillis() - lastTouchTime <= 500) {//水印点击
                        if (isInWatermarkArea(event.getRawX(), event.getRawY())) {
                            lastTouchTime = System.currentTimeMillis();
                            if (touchCallback != null) {
                                touchCallback.onTap();
                            }
                        }
                    }
                }
            } else {
                // With two or more fingers, only the first two pointers are used.
                int pointerAction = event.getAction() & MotionEvent.ACTION_MASK;
                if (pointerAction == MotionEvent.ACTION_POINTER_DOWN) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    pinchDistance = (float) Math.sqrt(dx * dx + dy * dy);
                } else if (pointerAction == MotionEvent.ACTION_MOVE) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);

                    Camera.Parameters params = cameraDevice.getParameters();
                    if (params.isZoomSupported()) {
                        int maxZoom = params.getMaxZoom();
                        int currentZoom = params.getZoom();
                        // Each move event changes zoom by exactly one step in the direction the
                        // spacing moved, whatever the distance. For example, at a max zoom of 30,
                        // spreading at 30 clamps back to 30.
                        if (distance > pinchDistance) {
                            currentZoom += 1;
                        } else {
                            currentZoom -= 1;
                        }
                        currentZoom = MathUtils.clamp(currentZoom, 0, maxZoom);
                        params.setZoom(currentZoom);
                        cameraDevice.setParameters(params);
                    }

                    pinchDistance = distance;
                }
            }
            return true;
        });
    }

    @Override
    protected void initView() {
        // The host activity must be a MainActivity; onDrawLayer and recording rely on it.
        mainActivity = (MainActivity) this.activity;
        // The shift applied to the watermark panel and logo while the watermark dialog is visible.
        bottomBarShift = mainActivity.getPreviewHeight() - (int) getResources().getDimension(R.dimen.cl_media_bar_height);
        // For a 720 px wide screen and a 1080 px video height this is about 0.667; at 1080 px it
        // is 1.0.
        previewScale = (screenWidth + 0f) / (float) videoHeight;
        statusBarHeight = DeviceUtils.getStatusBarHeight(activity);

        if (watermarkPaint == null) {
            watermarkPaint = new Paint();
        }
        watermarkPaint.setAntiAlias(true);
        watermarkPaint.setTextSize(BitmapUtils.spToPx(activity, AntiTheftView.textSize));
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        immersionBar
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();
    }

    /**
     * Called by the video engine, which was given this fragment in startCamera. Canvas rotations
     * are undone after each section so the following section starts unrotated.
     */
    @Override
    public void onDrawLayer(Canvas canvas, int width, int height) {
        int degrees = 0;
        //手机方向
        switch (deviceRotation) {
            case 0:
            case 180:
                degrees = deviceRotation;
                break;
            case 90:
            case 270:
                degrees = 270;
                break;
        }

        float contenterX = width / 2f;
        float contenterY = height / 2f;
        canvas.rotate(degrees, contenterX, contenterY);

        if (mainActivity.isLogoEnabled() && markBitmap != null) {
            int markWidth = markBitmap.getWidth();
            int markHeight = markBitmap.getHeight();
            Rect src = new Rect(0, 0, markWidth, markHeight);
            int markLeft = width / 2 - markWidth / 2;
            int markTop = height / 2 - markHeight / 2;
            Rect dest = new Rect(markLeft, markTop, markLeft + markWidth, markTop + markHeight);
            canvas.drawBitmap(markBitmap, src, dest, null);
        }

        //还原水印方向
        canvas.rotate(-degrees, contenterX, contenterY);

        // The watermark panel is captured from the activity on every call and may be null.
        waterMarkBitmap = mainActivity.captureListBitmap();
        //配置水印列表位置
        boolean isShowWaterDialog = mainActivity.isWatermarkDialogVisible();
        // Each orientation places the panel and logo along the bottom edge as seen by the user and
        // stores watermarkRect for isInWatermarkArea.
        switch (degrees) {
            case 0:
                if (waterMarkBitmap != null) {
                    int waterWidth = waterMarkBitmap.getWidth();
                    int waterHeight = waterMarkBitmap.getHeight();
                    Rect src = new Rect(0, 0, waterWidth, waterHeight);
                    Rect dest = new Rect(0, height - waterHeight, waterWidth, height);
                    canvas.drawBitmap(waterMarkBitmap, src, dest, null);
                    watermarkRect = new Rect(0, 0, waterHeight, waterWidth);
                }

                //配置logo位置
                if (showLogoWatermark && logoBitmap != null) {
                    int logoWidth = logoBitmap.getWidth();
                    int logoHeight = logoBitmap.getHeight();
                    Rect src = new Rect(0, 0, logoWidth, logoHeight);
                    int left = width - logoWidth;
                    // While the watermark dialog is visible, the logo moves left by
                    // bottomBarShift.
                    if (isShowWaterDialog) {
                        left -= bottomBarShift;
                    }
                    Rect dest = new Rect(left, height - logoHeight, left + logoWidth, height);
                    canvas.drawBitmap(logoBitmap, src, dest, null);
                }
                break;

            case 180:
                canvas.rotate(180, contenterX, contenterY);
                if (waterMarkBitmap != null) {
                    int waterWidth = waterMarkBitmap.getWidth();
                    int waterHeight = waterMarkBitmap.getHeight();
                    Rect src = new Rect(0, 0, waterWidth, waterHeight);
                    int waterLeft = isShowWaterDialog ? 0 + bottomBarShift : 0;
                    Rect dest = new Rect(waterLeft, height - waterHeight, waterLeft + waterWidth, height);
                    canvas.drawBitmap(waterMarkBitmap, src, dest, null);
                    watermarkRect = new Rect(height - waterHeight, width - waterWidth, height, width);
                }

                //配置logo位置
                if (showLogoWatermark && logoBitmap != null) {
                    int logoWidth = logoBitmap.getWidth();
                    int logoHeight = logoBitmap.getHeight();
                    Rect src = new Rect(0, 0, logoWidth, logoHeight);
                    Rect dest = new Rect(width - logoWidth, height - logoHeight, width, height);
                    canvas.drawBitmap(logoBitmap, src, dest, null);
                }
                canvas.rotate(-180, contenterX, contenterY);
                break;

            case 270:
                canvas.rotate(270, contenterX, contenterY);
                if (waterMarkBitmap != null) {
                    int waterWidth = waterMarkBitmap.getWidth();
                    int waterHeight = waterMarkBitmap.getHeight();
                    Rect src = new Rect(0, 0, waterWidth, waterHeight);
                    // For a 1080x1920 layer, the panel's bottom edge is at (1920+1080)/2 = 1500,
                    // which is the screen bottom after the 270 degree turn about the centre.
                    int waterTop = (height + width) / 2 - waterHeight;
                    if (isShowWaterDialog) {
                        waterTop -= bottomBarShift;
                    }
                    // This works out to (width-height)/2, for example -420 for a 1080x1920 layer.
                    int centerX = (height - width) * 0 + (width - height) / 2;
                    Rect dest = new Rect(centerX, waterTop, centerX + waterWidth, waterTop + waterHeight);
                    canvas.drawBitmap(waterMarkBitmap, src, dest, null);
                    watermarkRect = new Rect(0, width - waterHeight, waterWidth, width);
                }

                //配置logo位置
                if (showLogoWatermark && logoBitmap != null) {
                    int logoWidth = logoBitmap.getWidth();
                    int logoHeight = logoBitmap.getHeight();
                    Rect src = new Rect(0, 0, logoWidth, logoHeight);
                    int logoRight = (height + width) / 2;
                    int logoTop = logoRight - logoHeight;
                    if (isShowWaterDialog) {
                        logoTop = logoTop - bottomBarShift;
                    }
                    Rect dest = new Rect(logoRight - logoWidth, logoTop, logoRight, logoHeight + logoTop);
                    canvas.drawBitmap(logoBitmap, src, dest, null);
                }

                canvas.rotate(-270, contenterX, contenterY);
                break;
        }

        // Without a panel, the hit rectangle is cleared so taps do not match a stale area.
        if (waterMarkBitmap == null) {
            watermarkRect = null;
        }

        //绘制水印文字
        if (watermarkTexts != null && watermarkTexts.size() > 0) {
            canvas.rotate(-90, contenterX, contenterY);

            // The landscape case (270) tiles across swapped bounds at -30 degrees. Portrait uses
            // 60 degrees, upside-down uses -120, and both start above the layer.
            int waterType = (degrees == 270) ? 1 : 0;
            int startX = width;
            int startY = height;
            int angle = 0;
            switch (waterType) {
                case 0:
                    startX = width;
                    startY = height;
                    if (degrees == 0) {
                        angle = 60;
                    } else if (degrees == 180) {
                        angle = -120;
                    }
                    break;

                case 1:
                    startX = height;
                    startY = width;
                    angle = -30;
                    break;
            }

            int count = 0;
            canvas.save();
            canvas.rotate(angle);
            float textWidth = watermarkPaint.measureText(watermarkTexts.get(0));
            // For a 1920 px tall layer, rows are 192 + 80 = 272 px apart. In portrait they start
            // at -1728 and continue through 1920.
            int waterHeight = height / 10;
            int current = waterType == 0 ? -startY + waterHeight : waterHeight;
            while (current <= startY) {
                // Odd rows start textWidth further right, giving a staggered pattern. Each text
                // group repeats every 2*textWidth, measured from the first text only.
                float x = -startX + (count % 2) * textWidth;
                count++;
                while (x < startX) {
                    int stepY = 0;
                    for (String text : watermarkTexts) {
                        canvas.drawText(text, x, current + stepY, watermarkPaint);
                        // Lines within one group are stacked 50 px apart.
                        stepY += 50;
                    }
                    x += 2 * textWidth;
                }
                current += waterHeight + 80;
            }
            canvas.restore();

            canvas.rotate(90, contenterX, contenterY);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public Object getOption(int id) {
        return null;
    }

    @Override
    public void setOption(int id, Object value) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // An active recording is stopped and saved through the toggle before the muxer is
        // destroyed.
        if (videoMuxer.isRecording()) {
            setDisplayRotation(0);
        }
        stopCamera();
        videoEngine.destroy();

        if (audioEnabled) {
            audioEngine.stop();
            audioEngine.destroy();
        }
        videoMuxer.destroy();

        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is re-checked on each resume, so audio setup follows the current grant.
        audioEnabled = CheckPermissionUtils.checktAudioRecordPermiss(getActivity().getPackageManager(), "com.valtevio.camera");
        if (orientationListener == null) {
            orientationListener = new OrientationChangeListener(getActivity().getApplicationContext(), SensorManager.SENSOR_DELAY_NORMAL);
        }
        orientationListener.enable();

        videoEngine.init();
        if (audioEnabled) {
            audioEngine.init();
        }
        videoMuxer.init();

        // The camera starts here only on pager page 0 with a live surface. Otherwise
        // onSurfaceTextureAvailable or setUserVisibleHint start it later.
        int index = ((CustomViewPager) getActivity().findViewById(R.id.viewpager)).getCurrentItem();
        if (index == 0 && surface != null) {
            startCamera();
        }

        //每次切换界面，重新获取个人信息水印是否显示
        showLogoWatermark = PrefsHelper.getBoolean("right_bottom_water", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface and its size are stored for startCamera and createFocusRect.
        surface = new Surface(surfaceTexture);
        surfaceWidth = width;
        surfaceHeight = height;
        int index = ((CustomViewPager) getActivity().findViewById(R.id.viewpager)).getCurrentItem();
        if (index == 0) {
            startCamera();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void bindListener(PreviewListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts the camera, but only when a surface exists and the pager is on
        // page 0.
        if (isVisibleToUser && surface != null) {
            int index = ((CustomViewPager) getActivity().findViewById(R.id.viewpager)).getCurrentItem();
            if (index == 0) {
                startCamera();
            }
        }
    }

    public int getBottomOffset() {
        return barOffset;
    }

    /**
     * Toggles recording according to the muxer state; the rotation value only matters when
     * starting.
     */
    @Override
    public void setDisplayRotation(int rotation) {
        if (!videoMuxer.isRecording()) {
            recordParams = buildRecordParams();
            String path = recordParams.get("path");
            String oldName = recordParams.get("oldName");
            File videoFolder = new File(path);
            // The output folder, including any account subfolder, is created on first use.
            if (!videoFolder.exists()) {
                videoFolder.mkdirs();
            }
            videoMuxer.startRecording(path + oldName, geoLatitude, geoLongitude, rotation);
            mainActivity.showRecording(true);
            com.valtevio.camera.utils.Analytics.trackRecordingClick(activity, PrefsHelper.getInt(PrefsHelper.WatermarkType, 0));
        } else {
            videoMuxer.stopRecording();
            mainActivity.showRecording(false);
            com.valtevio.camera.utils.Analytics.trackRecordingClickFinish(activity, PrefsHelper.getInt(PrefsHelper.WatermarkType, 0));
            // The file is renamed to newNameStr plus its byte length plus ".mp4", for example
            // "<timestamp>-<lo>-<la>-<bytes>.mp4". An exception skips the listener and the media
            // scan.
            File oldFile = new File(recordParams.get("path") + recordParams.get("oldName"));
            try {
                String newPath = recordParams.get("path") + recordParams.get("newNameStr") + oldFile.length() + ".mp4";
                File newFile = new File(newPath);
                FileUtils.move(oldFile, newFile);

                //更新视频宫格显示
                if (recordListener != null) {
                    // The grid listener receives the renamed path.
                    recordListener.onSelected(newPath);
                }

                //媒体库刷新
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newPath)));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps a 200 px square around the touch into the camera's -1000..1000 area space;
     * previewHeight ends up equal to surfaceWidth. With surface width 1080, touch (x=540, y=960)
     * gives (860,440,1060,640), then (-105,-186,104,185).
     */
    protected Rect createFocusRect(int y, int x) {
        int previewWidth = surfaceWidth;
        int previewHeight = surfaceHeight * previewWidth / previewWidth;
        Rect focusRect = new Rect(y - 100, x - 100, y + 100, x + 100);

        int left = focusRect.left * 2000 / previewHeight - 1000;
        int top = focusRect.top * 2000 / previewWidth - 1000;
        int right = focusRect.right * 2000 / previewHeight - 1000;
        int bottom = focusRect.bottom * 2000 / previewWidth - 1000;

        // Clamping keeps touches near an edge inside the valid range.
        left = MathUtils.clamp(left, -1000, 1000);
        top = MathUtils.clamp(top, -1000, 1000);
        right = MathUtils.clamp(right, -1000, 1000);
        bottom = MathUtils.clamp(bottom, -1000, 1000);

        return new Rect(left, top, right, bottom);
    }

    @Override
    public void configure(Context context, float previewRatio, int width, int height, CameraInterface.LayoutCallback callback) {
        PreviewLayoutCalculator.calculateLayout(this, context, previewRatio, width, height, callback);
    }

    public void toggleTorch() {
        // Cycles 0, 1, 0, sending torch off for 0 and torch on for 1.
        torchState = (torchState + 1) % 2;
        switch (torchState) {
            case 0:
                cameraDevice.setTorchMode(Camera.Parameters.FLASH_MODE_OFF);
                break;

            case 1:
                cameraDevice.setTorchMode(Camera.Parameters.FLASH_MODE_TORCH);
                break;
        }
    }

    /**
     * The preview stops before the engine it draws into, and the camera is closed last.
     */
    public void stopCamera() {
        cameraDevice.stopPreview();
        videoEngine.stop();
        cameraDevice.close();
    }

    /**
     * Invoked from the touch handler only when the touch falls inside the watermark area.
     */
    public interface VideoTouchListener {
        void onTap();

        void onLongPress();
    }

    private class OrientationChangeListener extends OrientationEventListener {

        public OrientationChangeListener(Context context, int delayMills) {
            super(context, delayMills);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // An unknown orientation is treated as 90.
            if (orientation == ORIENTATION_UNKNOWN) {
                deviceRotation = 90;
                return;
            }

            // Snaps to quadrants: 315..44 maps to 90, 45..134 to 180, 135..224 to 270, and
            // 225..314 to 0. For example, 10 gives (145/90)*90 = 90.
            int temp = ((orientation + 135) / 90 * 90) % 360;
            if (temp != deviceRotation) {
                deviceRotation = temp;
            }
        }
    }
}
