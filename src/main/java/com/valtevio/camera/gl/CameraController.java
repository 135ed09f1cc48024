/*
 * Holds one shared controller for the legacy android.hardware.Camera. It opens and releases the
 * device, picks preview and picture sizes for the current photo ratio and quality, and applies
 * orientation, flash, zoom and tap-to-focus. init must run first, because it supplies the
 * fragment, GL view, context and FocusHelper that later calls depend on. restartPreview is the
 * main path: it reopens the camera, then on the main thread configures parameters, sets display
 * orientation, attaches the SurfaceTexture from setSurfaceTexture, starts preview and restores the
 * saved flash mode. Parameter configuration runs a layout callback that may change photoRatio and
 * the GL view margins before sizes are chosen. takePicture hands JPEG data to BitmapHandler,
 * either at once or after a countdown.
 */
package com.valtevio.camera.gl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.callback.PreviewListener;
import com.valtevio.camera.gl.listener.CameraSwitchListener;
import com.valtevio.camera.gl.render.CameraShape;
import com.valtevio.camera.gl.render.CameraSizeItem;
import com.valtevio.camera.utils.AppResourcesKt;
import com.valtevio.camera.utils.CountDownTimer2;
import com.valtevio.camera.utils.DeviceUtils;
import com.valtevio.camera.utils.FocusHelper;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.custom.DrawCaptureRect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CameraController {
    public static final String TAG = "CameraShape";
    /**
     * Built eagerly when the class loads, so the saved ratio and quality preferences are read once
     * at that point, not on each getInstance call.
     */
    private static CameraController instance = new CameraController();
    /**
     * Index passed to Camera.open. It starts at the back-facing constant, and switchCamera flips
     * it between 0 and 1.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Context context;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    /**
     * Serves as the JPEG PictureCallback in takePicture. It is created lazily by init, setListener
     * or setFilterList from the MainActivity context.
     */
    private BitmapHandler captureRecorder;
    /**
     * Preview height over width in portrait, for example 4/3. It is compared directly with each
     * camera size's width divided by height.
     */
    private float photoRatio;
    private int navigationBarHeight = 0;
    private int screenHeight;
    private int screenWidth;
    private int imageQuality;
    /**
     * Set true by isValidRatio when any examined size is wider than 1.9, and replaced by the
     * layout result's fullScreen flag in configureParameters.
     */
    private boolean wideScreen = false;
    private FileBean fileBean;
    private GLSurfaceView glSurfaceView;
    private GLTakePictureFragment takePictureFragment;

    private FocusHelper focusHelper;
    private DrawCaptureRect focusRect;
    private PreviewListener listener;

    /**
     * Sorts sizes widest first, so index 0 of every sorted list has the largest width.
     */
    private PreviewSizeComparator sizeComparator = new PreviewSizeComparator();
    private Camera.Size pictureSizeFallback;
    private Camera.Size previewSizeFallback;
    private Camera.Size lastSize;
    private Camera.Size targetPictureSize;
    private Camera.Size targetPreviewSize;
    private Camera.Size selectedSize;

    private CameraController() {
        // The stored value must be a valid ordinal of MainActivity.PhotoRatio. V_FULL maps to the
        // screen's own ratio, V_4_3 maps to 4/3, and every other value maps to 16/9.
        int index = PrefsHelper.getInt("photo_proportion", 0);
        MainActivity.PhotoRatio currentRatio = MainActivity.PhotoRatio.values()[index];
        if (currentRatio == MainActivity.PhotoRatio.V_FULL) {
            photoRatio = CameraConstants.FULL_SCREEN_RATIO;
        } else if (currentRatio == MainActivity.PhotoRatio.V_4_3) {
            photoRatio = CameraConstants.RATIO_4_3;
        } else {
            photoRatio = CameraConstants.RATIO_16_9;
        }
        // Quality decides which of the matching sizes chooseSize takes.
        imageQuality = PrefsHelper.getInt("quality", CameraConstants.QUALITY_LEVEL_DEFAULT);
    }

    /**
     * Opens whichever camera the cameraId field names; switchCamera sets that field before calling
     * openCamera.
     */
    private boolean openCurrentCamera() {
        return openCamera(cameraId);
    }

    private boolean openCamera(int id) {
        return tryOpenCamera();
    }

    /**
     * Needs an open camera. The layout callback may replace photoRatio, so the preview and picture
     * sizes are both chosen after it runs and follow the same ratio.
     */
    private void configureParameters() {
        // 预览相关
        Camera.Parameters parameters = camera.getParameters();
        // Any supported focus mode whose name contains auto switches the camera to plain auto
        // focus; if none matches, the driver's default mode stays.
        List<String> focusModes = parameters.getSupportedFocusModes();
        for (String item : focusModes) {
            if (item.contains("auto")) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

        }
        // calculateLayout invokes this callback synchronously, so photoRatio and wideScreen are
        // already updated when the preview and picture sizes are chosen below.
        takePictureFragment.configure(context, photoRatio, screenHeight, screenWidth, new CameraInterface.LayoutCallback() {
            @Override
            public void onLayoutComputed(CameraInterface.LayoutResult result) {
                int layoutTop = result.layoutTop;
                int layoutBottom = result.layoutBottom;
                photoRatio = result.ratio;
                wideScreen = result.fullScreen;
                // The cast requires the GL view to sit in a ConstraintLayout; the margins fit it
                // to the computed preview area.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) glSurfaceView.getLayoutParams();
                layoutParams.topMargin = layoutTop;
                layoutParams.bottomMargin = layoutBottom;
                glSurfaceView.setLayoutParams(layoutParams);
                if (listener != null) {
                    listener.onSizeChanged(layoutTop, layoutBottom);
                }
            }
        });

        Camera.Size previewSiz = chooseReferencePreviewSize();
        parameters.setPreviewSize(previewSiz.width, previewSiz.height);
        Camera.Size pictureSize = getPictureSize();
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setPictureFormat(ImageFormat.JPEG);// 图片格式
        parameters.setJpegQuality(100);// 图片质量，jpeg格式的设置
        // None of the changes above reach the driver until this call, so preview size, picture
        // size, format and JPEG quality are applied together here.
        camera.setParameters(parameters);
    }

    private void setCameraOrientation(int cameraId, Camera camera) {
        Activity activity = (Activity) glSurfaceView.getContext();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Display rotation maps to an offset: ROTATION_0 gives -90, ROTATION_180 gives 90, and
        // both landscape rotations give 0.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: {
                degrees = -90;
                break;
            }
            // 横屏模式
            case Surface.ROTATION_90: {
                break;
            }
            case Surface.ROTATION_180: {
                degrees = 90;
                break;
            }
            case Surface.ROTATION_270: {

                break;
            }
            default:
                break;
        }

        int result;
        // Java's remainder keeps the sign. A front camera with orientation 0 in ROTATION_0 gives
        // (0 - 90) % 360 = -90, which the mirror step turns into (360 + 90) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 keeps the value non-negative before the remainder, since degrees is at
            // least -90.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * Maps the saved flash_light_status preference to a mode: 2 means torch, 1 means auto, and
     * anything else means off. restartPreview calls this after startPreview so a reopened camera
     * regains the setting.
     */
    private void updateFlashMode() {
        int flash = PrefsHelper.getInt("flash_light_status", 0);
        if (flash == 2) {
            getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_TORCH);
        } else if (flash == 1) {
            getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_AUTO);
        } else {
            getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_OFF);
        }
    }

    /**
     * Stops any autofocus in progress and passes null areas so the driver chooses its own focus
     * and metering regions again. A rejected setParameters is ignored.
     */
    private void cancelFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
            Camera.Parameters params = camera.getParameters();
            //移除焦点区域
            params.setFocusAreas(null);
            params.setMeteringAreas(null);
            try {
                camera.setParameters(params);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds a square 2 * area wide around point in the -1000..1000 Camera.Area space, clamping
     * each edge. Point (950, 0) with area 100 gives left 850, right 1000, top -100 and bottom 100.
     */
    private Rect calculateFocusRect(Point point, int area) {
        int left = clamp((int) (point.x - area), 1000, -1000);
        int right = clamp((int) (point.x + area), 1000, -1000);
        int top = clamp((int) (point.y - area), 1000, -1000);
        int bottom = clamp((int) (point.y + area), 1000, -1000);
        return new Rect(left, top, right, bottom);

    }

    /**
     * Accepts a size when its width/height lies within 0.2 of the target. 1920x1080 is 1.778, so
     * it matches 16/9 but not 4/3 (1.333, off by 0.444).
     */
    private boolean isValidRatio(Camera.Size size, float targetRatio) {
        float ratio;
        int w = size.width;
        int h = size.height;
        ratio = (float) w / h;
        // As a side effect, any candidate wider than 1.9, such as 2340x1080 at about 2.17, sets
        // wideScreen; nothing here sets it back to false.
        if (ratio > 1.9) {
            wideScreen = true;
        }
        // same ratio
        return Math.abs(ratio - targetRatio) <= 0.2;
    }

    private Camera.Size getPictureSize() {
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> sizeList = params.getSupportedPictureSizes();
        //降序排列
        Collections.sort(sizeList, sizeComparator);

        final StringBuilder sizeLog = new StringBuilder();
        for (Camera.Size size : sizeList) {
            sizeLog.append(size.width).append('x').append(size.height).append(" ");
        }

        Camera.Size defaultSize = params.getPictureSize();
        if (!sizeList.isEmpty()) {
            // The supported list has just been sorted widest first. Picture sizes must be wider
            // than 1000 pixels to be preferred, and chooseSize falls back to the nearest ratio
            // when none qualifies.
            return chooseSize(sizeList, 1000, photoRatio);
        }

        if (params.getSupportedPictureSizes().contains(defaultSize)) {
            return defaultSize;
        }
        return params.getSupportedPictureSizes().get(0);
    }

    /**
     * Picks the preview size by the same rules as getPictureSize, but with a 600-pixel minimum
     * width. If the driver gives a null supported list, the current preview size is kept.
     */
    private Camera.Size chooseReferencePreviewSize() {
        Camera.Parameters params = camera.getParameters();
        Camera.Size defaultSize = params.getPreviewSize();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes == null) {
            return defaultSize;
        }

        // Sorting a copy leaves the list returned by the driver in its original order.
        List<Camera.Size> previewSizes = new ArrayList<>(sizes);
        Collections.sort(previewSizes, sizeComparator);

        final StringBuilder sizeLog = new StringBuilder();
        for (Camera.Size size : previewSizes) {
            sizeLog.append(size.width).append('x').append(size.height).append(' ');
        }

        if (!previewSizes.isEmpty()) {
            //同getPictureSize，分辨率高的放在首位
            return chooseSize(previewSizes, 600, photoRatio);
        }

        if (params.getSupportedPreviewSizes().contains(defaultSize)) {
            return defaultSize;
        }
        return params.getSupportedPreviewSizes().get(0);
    }

    /**
     * Scans for the size whose width/height is nearest the target. The strict < keeps the earliest
     * size on ties, which is the widest in the sorted lists callers pass. For target 1.778,
     * 1280x720 (diff 0) beats 1600x1200 (diff 0.444). The list must be non-empty, since get(0)
     * seeds the result.
     */
    private Camera.Size chooseClosestSize(List<Camera.Size> sizeList, float targetRatio) {
        Camera.Size result = sizeList.get(0);
        float ratio = 100F;
        int cnt = 0;
        for (Camera.Size size : sizeList) {
            float w = size.width;
            float h = size.height;
            float r = w / h;
            float f = targetRatio - r;
            if (Math.abs(f) < ratio) {
                result = sizeList.get(cnt);
                ratio = Math.abs(f);
            }
            cnt++;
        }
        return result;
    }

    public static CameraController getInstance() {
        return instance;
    }

    private Camera.Size getCurrentPreviewSize() {
        return camera.getParameters().getPreviewSize();
    }

    /**
     * Releases any held camera, then opens cameraId when that index exists, or Camera.open() with
     * no argument otherwise. An open failure sets success to false and leaves the camera field
     * null, because releaseCamera already cleared it.
     */
    private boolean tryOpenCamera() {
        releaseCamera();
        Camera thisCamera = null;
        boolean success = true;
        int cameraSize;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                cameraSize = Camera.getNumberOfCameras();
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                try {
                    if (cameraSize > cameraId) {
                        Camera.getCameraInfo(cameraId, cameraInfo);
                        thisCamera = Camera.open(cameraId);
                    } else {
                        thisCamera = Camera.open();
                    }
                } catch (Exception e) {
                    success = false;
                }

                // Disable the shutter sound.
                if (cameraInfo.canDisableShutterSound) {
                    thisCamera.enableShutterSound(false);
                }
                if (success) {
                    camera = thisCamera;
                }

                // Tells BitmapHandler which camera the next JPEG comes from.
                if (captureRecorder != null) {
                    captureRecorder.setCameraPosition(cameraId);
                }
                // Registers a FocusHelper callback that starts autofocus on whatever camera is
                // current and cancels it once focus succeeds, so a later focus request can run.
                focusHelper.addFocusCallback(new FocusHelper.Callback() {
                    @Override
                    public void onFocus() {
                        if (camera == null) {
                            return;
                        }
                        try {
                            camera.autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {
                                    if (success) {
                                        try {
                                            camera.cancelAutoFocus();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            return success;

        } catch (Exception e) {
            // Covers failures outside the inner try, such as Camera.getNumberOfCameras.
            // Release the camera if it was acquired.
            if (thisCamera != null) {
                thisCamera.release();
            }
            return false;
        }
    }

    /**
     * Turns a screen tap into focus and metering areas, starts autofocus with the caller's
     * callback, then shows an animated focus marker. If no camera is held, it opens the default
     * one. Any failure, including that open, ends the call silently.
     */
    public void focusAt(MotionEvent event, float x, float y, Camera.AutoFocusCallback callback) {
        try {
            if (camera == null) {
                try {
                    camera = Camera.open();
                } catch (Exception e) {
                    return;
                }
            }
            cancelFocus();
            MainActivity activity = (MainActivity) glSurfaceView.getContext();
            //计算显示尺寸
            Point screenSize = DeviceUtils.getScreenSize(activity);
            // Maps pixels to -1000..1000, with y running top to bottom and x mirrored; the results
            // go to calculateFocusRect as x = top and y = left. On a 1080x2340 screen, a tap at
            // (540, 1170) gives 0 and 0, and a tap at (0, 0) gives top -1000 and left 1000.
            int top = (int) (y * 2000 / screenSize.y - 1000);
            int left = (int) (-x * 2000 / screenSize.x + 1000);

            Rect rect = calculateFocusRect(new Point(top, left), 100);
            Camera.Parameters params = camera.getParameters();
            if (Build.VERSION.SDK_INT > 14) {
                // A driver that reports no focus areas just cancels and refocuses on its default
                // region. Otherwise a single area of weight 100 serves for both focus and
                // metering.
                if (params.getMaxNumFocusAreas() <= 0) {
                    camera.cancelAutoFocus();
                } else {
                    cancelFocus();
                    List<Camera.Area> list = new ArrayList<>();
                    list.add(new Camera.Area(rect, 100));
                    //设置焦点区域
                    params.setFocusAreas(list);
                    //设置测光区域
                    params.setMeteringAreas(list);
                    camera.setParameters(params);
                }
            }
            camera.autoFocus(callback);
            /*
                - - - - - - - 焦点动画 - - - - - - -
             */
            if (focusRect == null) {
                // Offsets by half the drawable size so the icon is centred on the raw MotionEvent
                // point, not on the converted focus coordinates.
                focusRect = new DrawCaptureRect(activity, (int) event.getX() - AppResourcesKt.getDrawableWidth(R.drawable.ic_focus_focusing) / 2, (int) event.getY() - AppResourcesKt.getDrawableHeight(R.drawable.ic_focus_focusing) / 2, 100, 100, Color.RED, R.drawable.ic_focus_focusing);
                activity.addContentView(focusRect, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Grows to 1.5x around the touch point and back once, 600 ms each way, so the
                // focusing icon shows for about 1.2 s.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.5f, 1.0f, 1.5f, event.getX(), event.getY());
                scaleAnimation.setRepeatCount(1);
                scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
                scaleAnimation.setDuration(600);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    float startX;
                    float startY;

                    @Override
                    public void onAnimationStart(Animation animation) {
                        startX = event.getX();
                        startY = event.getY();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            ViewGroup rootView = (ViewGroup) focusRect.getParent();
                            rootView.removeView(focusRect);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Swaps in the focused icon at the same spot. The delayed removal below
                        // clears focusRect so the next tap can draw a marker again.
                        focusRect = new DrawCaptureRect(activity, (int) startX - AppResourcesKt.getDrawableWidth(R.drawable.ic_focus_focused) / 2,
                                (int) startY - AppResourcesKt.getDrawableHeight(R.drawable.ic_focus_focused) / 2, 100, 100, Color.RED,
                                R.drawable.ic_focus_focused);
                        activity.addContentView(focusRect, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        //0.5秒后移除
                        focusRect.postDelayed(() -> {
                            if (focusRect != null) {
                                ViewGroup rootView = (ViewGroup) focusRect.getParent();
                                rootView.removeView(focusRect);
                                focusRect = null;
                            }
                        }, 500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                focusRect.startAnimation(scaleAnimation);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the preview callback and stops preview before release, then nulls the field so null
     * checks elsewhere see no camera; a second call does nothing.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Stops the renderer and lets the camera go, as the screen is released. */
    public void removeRenderer(CameraShape renderer) {
        if (renderer != null) {
            renderer.release();
        }
        releaseCamera();
    }

    /**
     * Only reopens the device; parameters, surface and preview are applied by restartPreview.
     */
    public void restartCamera() {
        openCurrentCamera();
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Needs init first, because the BitmapHandler is built from the stored context, which must be
     * a MainActivity.
     */
    public void setListener(PreviewListener listener) {
        this.listener = listener;
        if (captureRecorder == null) {
            captureRecorder = new BitmapHandler((MainActivity) context);
        }
        captureRecorder.setView(listener);
    }

    public void setImageQuality(int quality) {
        imageQuality = quality;
        // Reopens the camera so chooseSize picks sizes again under the new quality.
        restartPreview();
    }

    public void setPhotoRatio(float ratio) {
        photoRatio = ratio;
        // On reopen, the new ratio feeds both the layout callback and the size choice; the layout
        // may still replace it with the full-screen ratio.
        restartPreview();
    }

    /**
     * Sets the rotation recorded for captured JPEGs; requires an open camera.
     */
    public void setRotation(int rotation) {
        Camera.Parameters params = camera.getParameters();
        params.setRotation(rotation);
        camera.setParameters(params);
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    /**
     * The camera is opened on the calling thread. The rest runs on the main thread because the
     * layout callback changes the GL view's layout params. Parameters are set before the texture
     * is attached and preview starts, and flash is restored last.
     */
    public void restartPreview() {
        openCamera(cameraId);
        if (camera != null) {
            Observable.just(camera).observeOn(AndroidSchedulers.mainThread()).subscribe(thisCamera -> {
                try {
                    configureParameters();
                    setCameraOrientation(cameraId, camera);
                    thisCamera.setPreviewTexture(surfaceTexture);
                    thisCamera.startPreview();
                    updateFlashMode();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Both this and stopPreview expect an open camera.
     */
    public void startPreview() {
        camera.startPreview();
    }

    public void stopPreview() {
        camera.stopPreview();
    }

    /**
     * Switches only between ids 0 and 1. The callback fires only when the open succeeds; otherwise
     * the previous camera, released by the failed open, is opened again.
     */
    public void switchCamera(CameraSwitchListener callback) {
        // Toggles between ids 0 and 1: 0 becomes 1, and any other current id becomes 0.
        int newId = (cameraId == 0) ? 1 : 0;
        int oldId = cameraId;
        if (captureRecorder != null) {
            captureRecorder.setCameraPosition(cameraId);
        }
        cameraId = newId;
        if (openCamera(newId)) {
            callback.onSwitched(cameraId);
            // On success, restartPreview reopens the same id once more and applies parameters,
            // orientation and the surface.
            restartPreview();
        } else {
            cameraId = oldId;
            restartPreview();
        }
    }

    public void takePicture(FileBean fileBean, Camera.ShutterCallback shutterCallback, Camera.PictureCallback pictureCallback) {
        // The bean reaches BitmapHandler before the camera check, so a call without a camera still
        // replaces it but captures nothing.
        this.fileBean = fileBean;
        captureRecorder.setFileBean(fileBean);
        // A bean flash value of 1 switches flash to auto just before each capture.
        boolean flashOn = fileBean.getFlashLight() == 1;
        if (camera == null) {
            return;
        }
        int delay = fileBean.getCountDownTime();
        String fileUrl = fileBean.getTakePhotoSound();
        if (delay == 0) {
            if (flashOn) {
                setFlashMode(CameraConstants.CAMERA_FLASH_AUTO);
            }
            camera.takePicture(shutterCallback, pictureCallback, captureRecorder);
            // BitmapHandler plays the bean's shutter sound right after the capture request.
            captureRecorder.playShutterSound(fileUrl);
        } else {
            FileBean.OnCountDownCallback downCallback = fileBean.getCallback();
            if (downCallback != null) {
                // Shows the full delay at once; the timer callback then counts down from it.
                downCallback.onTick(String.valueOf(delay));
            }
            int shotCameraId = cameraId;
            // 倒计时
            CountDownTimer2.start(delay, number -> {
                // Remaining count is delay minus number; for example, delay 3 and number 1 shows
                // "2". At 0 the text is cleared and the shot is taken only if the same camera is
                // still open.
                int num = (int) (delay - number);
                if (downCallback != null) {
                    downCallback.onTick(String.valueOf(num));
                }
                if (num == 0) {
                    if (downCallback != null) {
                        downCallback.onTick("");
                    }
                    if (camera == null || cameraId != shotCameraId) {
                        return;
                    }
                    if (flashOn) {
                        setFlashMode(CameraConstants.CAMERA_FLASH_AUTO);
                    }
                    camera.takePicture(shutterCallback, pictureCallback, captureRecorder);
                    captureRecorder.playShutterSound(fileUrl);
                }
            });
        }
    }

    /**
     * Changes flash only when a camera is open, the driver reports a current mode, and the
     * requested mode differs from it and is supported. Constants other than torch, auto and off,
     * such as CAMERA_FLASH_ON, change nothing.
     */
    public void setFlashMode(int flashMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();

        String currentFlashMode = parameters.getFlashMode();
        // The API reports a null flash mode when the camera has no flash, so such cameras return
        // here.
        if (currentFlashMode == null) {
            return;
        }

        if (flashMode == CameraConstants.CAMERA_FLASH_TORCH) {
            if (!Camera.Parameters.FLASH_MODE_TORCH.equals(currentFlashMode) && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            }

        } else if (flashMode == CameraConstants.CAMERA_FLASH_AUTO) {
            if (!Camera.Parameters.FLASH_MODE_AUTO.equals(currentFlashMode) && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                camera.setParameters(parameters);
            }

        } else if (flashMode == CameraConstants.CAMERA_FLASH_OFF) {
            if (!Camera.Parameters.FLASH_MODE_OFF.equals(currentFlashMode) && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * Applies a relative step clamped to 0..getMaxZoom: at zoom 28 with a max of 30, +5 gives 30;
     * at zoom 5, -8 gives 0.
     */
    public void setZoom(int zoom) {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            int zoomVale = params.getZoom();
            zoomVale = zoomVale + zoom;
            if (zoomVale < 0) {
                zoomVale = 0;
            }
            if (zoomVale > params.getMaxZoom()) {
                zoomVale = params.getMaxZoom();
            }
            params.setZoom(zoomVale);
            camera.setParameters(params);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Reads the sensor mounting angle for cameraId; no open camera is needed.
     */
    public int getCameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    public int getCameraId() {
        return cameraId;
    }


    public float getPhotoRatio() {
        return photoRatio;
    }

    public Camera.Size chooseSize(List<Camera.Size> sizeList, int minWidth, float targetRatio) {
        // Keeps sizes wider than minWidth whose ratio passes isValidRatio, in input order, which
        // is widest first in both callers.
        List<Camera.Size> matchSizeList = new ArrayList<>();
        for (int cnt = 0; cnt < sizeList.size(); cnt++) {
            Camera.Size mSize = sizeList.get(cnt);
            if (mSize.width > minWidth && isValidRatio(mSize, targetRatio)) {
                matchSizeList.add(mSize);
            }
        }
        int result = matchSizeList.size();
        if (result != 0) {
            int index = 0;
            // cnt is half the match count when there are more than 2 matches, and 0 otherwise.
            // QUALITY_LEVEL_5 takes cnt/2, QUALITY_LEVEL_DEFAULT takes index 0, and every other
            // level takes cnt. With 9 matches cnt is 4, giving indexes 2, 0 and 4 respectively.
            int cnt = (result > 2 ? result / 2 : 0);
            switch (imageQuality) {
                // 中
                case CameraConstants.QUALITY_LEVEL_5:
                    index = cnt / 2;
                    break;
                // 高
                case CameraConstants.QUALITY_LEVEL_DEFAULT:
                    index = 0;
                    break;
                // 低
                default:
                    index = cnt;
                    break;
            }
            Camera.Size size = matchSizeList.get(index);
            return size;
        }
        // With no match, the nearest ratio over the whole list wins, ignoring minWidth.
        return chooseClosestSize(sizeList, targetRatio);
    }

    /**
     * Must precede restartPreview, focusAt, onStart and setListener. It stores the fragment, GL
     * view and its context, caches the screen size, and creates the FocusHelper that tryOpenCamera
     * registers with.
     */
    public void init(GLTakePictureFragment glTakePictureFragment, GLSurfaceView mGLSurfaceView) {
        this.takePictureFragment = glTakePictureFragment;
        glSurfaceView = mGLSurfaceView;
        context = glSurfaceView.getContext();
        Resources resources = context.getResources();
        // Looks up the system navigation_bar_height dimension by name in the android package.
        navigationBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();

        focusHelper = FocusHelper.create();

        if (captureRecorder == null) {
            captureRecorder = new BitmapHandler((MainActivity) context);
        }
    }

    /**
     * Passes the watermark items to BitmapHandler, creating it first if needed; this needs the
     * MainActivity context set by init.
     */
    public void setFilterList(ArrayList<CameraSizeItem> beans) {
        if (captureRecorder == null) {
            captureRecorder = new BitmapHandler((MainActivity) context);
        }
        captureRecorder.setWatermarks(beans);
    }

    /**
     * 是否为宽屏手机
     */
    public boolean isWideScreen() {
        return wideScreen;
    }

    /**
     * onStart and onStop are forwarded to FocusHelper; both need init to have created it.
     */
    public void onStart() {
        focusHelper.onStart();
    }

    public void onStop() {
        focusHelper.onStop();
    }

    /**
     * Parameter order is value, max, min; callers pass 1000 and then -1000.
     */
    private int clamp(int value, int max, int min) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }
}
