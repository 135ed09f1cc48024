/*
 * Drives the device camera through the legacy android.hardware.Camera API for a photo-capture
 * page: it opens the camera when the preview surface exists and its pager page is shown, picks
 * preview and picture sizes for the chosen aspect ratio, and handles pinch zoom and tap-to-focus
 * on the surface. A capture starts in setFileBean, optionally after a countdown and with the torch
 * on, and the JPEG goes through decodePhoto, then processPhoto on an io thread, which rotates,
 * mirrors and watermarks it. The result is either saved under the app directory and sent on to the
 * folder check and upload path, or handed back to an image-capture caller. The camera,
 * isCapturing, currentFileBean and the layout margins are shared by all these paths, and initView
 * must run first so setUp can register the surface callback.
 */
package com.valtevio.camera.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.dialog.CapacityDialogFragment;
import com.valtevio.camera.location.LocationFacade;
import com.valtevio.camera.base.BaseFragmentWithBinding;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.DealBitmapWrap;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.bean.ScanResult;
import com.valtevio.camera.callback.OssUploadCallback;
import com.valtevio.camera.callback.PreviewListener;
import com.valtevio.camera.databinding.FragmentTakePictureBinding;
import com.valtevio.camera.db.FileBeanDb;
import com.valtevio.camera.gl.CameraConstants;
import com.valtevio.camera.gl.CameraInterface;
import com.valtevio.camera.gl.PreviewLayoutCalculator;
import com.valtevio.camera.gl.TakePictureInterface;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.api.OssUploader;
import com.valtevio.camera.utils.AppResourcesKt;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.utils.CountDownTimer2;
import com.valtevio.camera.utils.DeviceUtils;
import com.valtevio.camera.utils.FocusHelper;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.NavigationBarUtils;
import com.valtevio.camera.utils.OssConfig;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.Analytics;
import com.valtevio.camera.widget.CustomViewPager;
import com.valtevio.camera.custom.DrawCaptureRect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.bither.util.NativeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照模块实现
 */
public class TakePictureFragment extends BaseFragmentWithBinding<FragmentTakePictureBinding> implements
        TakePictureInterface {


    final String tag = "TakePictureFragment";
    /**
     * File name in the app's private storage that saveToUri overwrites with the JPEG when the
     * activity has a crop path.
     */
    private static final String CROP_TEMP_NAME = "crop-temp";
    public final static int DEFAULT_LIMIT = 100;

    /**
     * Receives upload start, success and error notices; it is assigned through setCallback.
     */
    UploadListener uploadListener;
    private MainActivity mainActivity;
    private OssUploader uploader;
    /**
     * Built in setUp with one stream and one loaded sample, played by playShutterSound and
     * released in onDestroy.
     */
    private SoundPool shutterSound;
    /**
     * Mute state of the system stream just before a capture, so the delayed unmute in
     * PictureTakenCallback only undoes a mute this class applied itself.
     */
    private boolean wasStreamMuted;

    /**
     * 预览宽度
     */
    public int previewWidth;

    /**
     * 预览区域边距
     */
    public int topMargin;
    public int bottomMargin;


    /**
     * 拍照相关
     */
    private DrawCaptureRect focusRect;
    /**
     * Shared FocusHelper instance whose focus callback runs triggerAutoFocus; it is started and
     * stopped from setUserVisibleHint.
     */
    private FocusHelper orientationSensor;
    /**
     * Used both as a facing constant and as the camera id handed to Camera.open, so the two values
     * must line up on the device.
     */
    private int cameraFacing;
    private PreviewListener captureListener;
    /**
     * Target width-to-height ratio compared against camera sizes, for example 1.7777778 for a
     * 1920x1080 size; the layout callback in openCamera can replace it.
     */
    private float aspectRatio;
    private ContentResolver contentResolver;
    /**
     * Subscription of the latest processPhoto pipeline, disposed in onDestroy.
     */
    private Disposable disposable;
    private long saveStartTime = 0;
    /**
     * JPEG bytes from the most recent saveToUri, written to the caller's uri or the crop file.
     */
    private byte[] jpegBytes;
    /**
     * Blocks a second capture while one is running; setFileBean sets it and resetCaptureState
     * clears it once the photo is decoded.
     */
    private boolean isCapturing;
    private Bitmap thumbnailBitmap;
    /**
     * Bean for the capture in progress; restartPreview reads its flash flag and decodePhoto passes
     * it into processPhoto, so it must be set before a picture callback arrives.
     */
    private FileBean currentFileBean;


    /**
     * Open camera, or null when released; most camera helpers return early on null, and onPause2
     * is the only place that releases it.
     */
    private Camera camera;
    /**
     * Full-screen flag from the layout callback, returned by getOption(19).
     */
    private boolean immersive;
    /**
     * True when the layout gave a zero bottom margin; isFlashOn returns it.
     */
    private boolean noBottomMargin;
    /**
     * True when the layout gave a zero top margin; isCameraOpen returns it.
     */
    private boolean noTopMargin;
    /**
     * Result of the latest openCamera call; setUserVisibleHint uses it to decide whether to reopen
     * and whether to start the orientation sensor.
     */
    private boolean cameraReady;

    /**
     * 缩放控制
     */
    private int pointerCount;
    /**
     * Finger distance at which zoom last changed; a move must go 6 px past it before the zoom
     * steps again.
     */
    private float lastPinchDistance;
    /**
     * Selects which matching size selectSize picks: 65541 takes half the middle index, 65542 takes
     * index 0, and any other value takes the middle index; setOption index 65539 changes it.
     */
    private int selectionMode = 65540;

    /**
     * 屏幕宽高
     */
    private int screenWidth = ScreenUtils.getScreenHeight();
    private int screenHeight = ScreenUtils.getScreenWidth();

    /**
     * Sorts camera sizes widest first, so lower list indexes mean larger sizes in selectSize.
     */
    private SizeComparator sizeComparator = new SizeComparator();
    /**
     * Bound to the looper of the thread that creates the fragment; upload callbacks post through
     * it so the success and failure handlers run on that thread.
     */
    private final Handler mainHandler = new Handler();


    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        // Pinch zoom runs before the edge-band check, so a pinch near the top or bottom bars still
        // zooms, while taps in those bands never focus.
        binding.surfaceView.setOnTouchListener((v, event) -> {
            // ACTION_DOWN and ACTION_UP reset the count outright, so a miscount from an earlier
            // gesture does not carry over to the next one.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pointerCount = 1;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                pointerCount = 0;
            }
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
                pointerCount--;
            }
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                pointerCount++;
                // The baseline is reset when a second finger lands, so the first pinch move is
                // measured from that moment and not from an older gesture.
                lastPinchDistance = getPinchDistance(event);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE && pointerCount >= 2) {
                float distance = getPinchDistance(event);
                // 6 px hysteresis: with a baseline of 200, a distance of 207 zooms in one step and
                // moves the baseline to 207, while 203 does nothing.
                if (distance > lastPinchDistance + 6) {
                    lastPinchDistance = distance;
                    zoomBy(1);
                }
                if (distance < lastPinchDistance - 6) {
                    lastPinchDistance = distance;
                    zoomBy(-1);
                }
            }
            float rawY = event.getRawY();
            int bottomLimit = NavigationBarUtils.getScreenHeight(mainActivity);

            // Touches in the top 80 dp or the bottom 125 dp of the screen height are consumed
            // without focusing, which keeps them away from the overlaid controls.
            if (rawY < SizeUtils.dp2px(80) || rawY > (bottomLimit - SizeUtils.dp2px(125))) {
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only a tap shorter than 200 ms focuses; a longer press or a pinch release does
                // not.
                if (event.getEventTime() - event.getDownTime() < 200) {
                    // On focus success the focus and metering areas are cleared again, and on
                    // failure a plain autofocus pass is tried.
                    focusAt(event, event.getRawX(), event.getRawY(), (success, camera) -> {
                        if (success) {
                            cancelFocus();
                        } else {
                            triggerAutoFocus();
                        }
                    });
                }
            }
            return true;
        });
    }

    private void showCapacityDialog(boolean upload) {
        // The flag is passed to the dialog unchanged; callers pass true for team uploads and false
        // for personal space.
        CapacityDialogFragment.Companion.newInstance(upload).show(getChildFragmentManager(), "");
    }

    /**
     * Euclidean distance between pointers 0 and 1, for example 5 for points (0,0) and (3,4); if
     * the second pointer is missing the exception leaves both deltas at 0 and the result is 0.
     */
    private float getPinchDistance(MotionEvent event) {
        float x = 0;
        float y = 0;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 拍照完成动画
     */
    private void animateThumbnail() {
        // Shows the thumbnail, then animates translation and scale together toward the on-screen
        // position of iv_thumb; thumbnailBitmap must be set before this runs.
        binding.ivScreenShot.setImageBitmap(thumbnailBitmap);
        AnimatorSet animatorSet = new AnimatorSet();
        ImageView ivThumb = mainActivity.findViewById(R.id.iv_thumb);
        int[] location = new int[2];
        ivThumb.getLocationOnScreen(location);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.ivScreenShot, "translationY", thumbnailBitmap.getHeight(), location[0]);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.ivScreenShot, "translationX", thumbnailBitmap.getWidth(), location[1]);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.ivScreenShot, "scaleX", thumbnailBitmap.getWidth(), 150);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(binding.ivScreenShot, "scaleY", thumbnailBitmap.getWidth(), 150);
        animatorSet.playTogether(animator1, animator2, animator3, animator4);
        // setDuration takes milliseconds, so the whole move runs for 4 ms.
        animatorSet.setDuration(4);
        animatorSet.start();
    }

    /**
     * 压缩并且上传
     */
    private void compressAndUpload(String objectName, String localPath, FileBean fileBean, File file) {
        // Files over 512000 bytes are decoded and re-encoded through NativeUtil at quality 94 into
        // upFileDir under the same name, and the upload then uses that copy.
        long sizeOrg = file.length();
        if (sizeOrg > 1024 * 500) { // 500k,以上质量压缩
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(localPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            File upFileDir = new File(BitmapUtils.upFileDir);
            if (!upFileDir.exists()) {
                upFileDir.mkdirs();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File compressednew = new File(upFileDir, file.getName());
            int quality = 94;

            // The last argument is 3 for originals over 1 MB and 2 otherwise; the encoder writes
            // directly to the target path.
            NativeUtil.compressBitmap(bitmap, quality, compressednew.getAbsolutePath(), true, sizeOrg > 1024 * 1024 ? 3 : 2);
            file = compressednew;
        }

        // Size in megabytes, compared with the remaining space divided by 1024; for example 2.0
        // against a remaining value of 1536 (1.5) stops the upload.
        double size = file.length() / (1024.0 * 1024.0);
        Logger.info("resultSize=" + size);
        double teamRemain = mainActivity.getRemainingZone() / 1024.0;

        //空间不足
        if (teamRemain < 100 && teamRemain >= 0 && teamRemain < size) {
            ToastUtils.showLong("容量不足，请前往云平台进行清理或扩容");
            showCapacityDialog(fileBean.getPictype() == 2 || fileBean.getPictype() == 3);
            return;
        }


        if (uploadListener != null) {
            uploadListener.onUploadStart();
        }
        // Picture size is stored in kilobytes of the file actually uploaded, compressed or not.
        fileBean.setPicSize(file.length() / 1024L);
        // The uploader is created on first use and reused, but the callback URL is set again on
        // every upload.
        if (uploader == null) {
            uploader = new OssUploader();
        }
        uploader.setCallbackUrl(ServerUrls.getUploadUrl());
        uploader.uploadFile(activity,
                objectName,
                file.getAbsolutePath(),
                OssConfig.getBucketName(), fileBean, new OssUploadCallback() {

                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result, String url) {
                        // Both results are posted to mainHandler because the upload callbacks may
                        // arrive on another thread and the handlers touch UI and activity state.
                        mainHandler.post(() -> onUploadSuccess(result, fileBean));
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException exception,
                                          ServiceException exception1) {
                        mainHandler.post(() -> onUploadFailed(exception, exception1, fileBean));
                    }
                });

    }

    /**
     * 上传照片到对象存储
     */
    private void insertUploadRecord(String localPath, FileBean fileBean, boolean shouldUpload2Team, String errorMsg) {
        // Builds the object name and public URL for the saved file, then either uploads it or
        // stores a local upload record when there is an error message or no network.
        File afterCompress = new File(localPath);
        String name = afterCompress.getName();

        // Type 1 is the default; with the team flag on it becomes 3 when the account's
        // UPFILE_PERSON flag is set and 2 otherwise.
        int pictureType = 1;
        if (PrefsHelper.getBoolean(App.getAccount() + "UPFILE_PERSON", false)) {
            if (shouldUpload2Team) {
                pictureType = 3;
            }
        } else {
            if (shouldUpload2Team) {
                pictureType = 2;
            }
        }

        Calendar calendar = Calendar.getInstance();
        boolean connected = NetworkUtils.isConnected();
        // When online and a location fix exists, the date folders follow the fix time and not the
        // device clock; a fix time of 0 means none has been recorded.
        if (connected) {
            long fixTime = LocationFacade.getLastFixTime();
            if (fixTime != 0) {
                calendar.setTime(new Date(fixTime));
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added, and the format does not zero-pad,
        // giving segments such as 3 and not 03.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //按年/月/日分目录
        String objectName = String.format(Locale.getDefault(),
                "file/image/%d/%d/%d/%s", year, month, day, name);

        String https = "https://";
        // Outside production the bucket name is put in front of the endpoint as a host prefix; in
        // production the endpoint is used alone.
        if (!ServerUrls.isProduction()) {
            https = https + OssConfig.getBucketName() + ".";
        }

        fileBean.setPicPath(https + OssConfig.getEndpoint() + "/" + objectName);
        fileBean.setObjectName(objectName);
        fileBean.setPictype(pictureType);
        fileBean.setPicName(name);
        Logger.info("设置本地缓存的路径:" + localPath);
        Logger.info("insertUploadRecord");
        //照片上传
        if (TextUtils.isEmpty(errorMsg) && connected) {
            compressAndUpload(fileBean.objectName, localPath, fileBean, afterCompress);
        } else {
            Logger.info("insertUploadRecord:" + fileBean.getLocalPath());
            Logger.info("fileBean:" + fileBean.getFileId());
            FileBeanDb.saveUploadRecord(fileBean);
            // Offline with no earlier error, the network message is reported to the listener and
            // also becomes the toast text.
            if (TextUtils.isEmpty(errorMsg) && !connected) {
                String error = "请检查你的网络是否打开";
                uploadListener.onUploadError(error);
                errorMsg = error;
            }
            ToastUtils.showLong(errorMsg);
        }
    }


    /**
     * 检查分类文件夹后上传
     */
    private void checkFolderAndUpload(String localPath,
                                      FileBean fileBean) {
        // Nothing is saved or uploaded without a local path, a signed-in user, a bean and the
        // bean's upload toggle turned on.
        if (TextUtils.isEmpty(localPath) || App.currentUser
                == null || fileBean == null) {
            return;
        }

        if (!fileBean.isUpFileOpen()) {
            return;
        }

        // The path is stored on the bean before either branch, so the stored record keeps the
        // local file location.
        fileBean.localPath = localPath;
        boolean shouldUpload2Team = PrefsHelper.getBoolean(App.getAccount() + "UPFILE_TEAM", false);
        Logger.info("FileId = " + fileBean.getFileId());
        // A bean without a folder id skips the server check and goes straight to the upload
        // record.
        if (StringUtils.isEmpty(fileBean.getFileId())) {
            insertUploadRecord(localPath, fileBean, shouldUpload2Team, "");
        } else {
            RetrofitClient.getInstance().getFileService()
                    .checkDeleteFolder(fileBean.getFileId())
                    .compose(RxTransformers.ioToMain())
                    .compose(RxTransformers.applyRetry())
                    .subscribe(new BaseObserver<String>() {

                        @Override
                        public void onSuccess(String info, String msg) {
                            super.onSuccess(info, msg);
                            Logger.info(info);
                            // The server answers the string "false" when the folder still exists;
                            // any other answer drops the upload and clears the selected folder.
                            if ("false".equals(info)) {
                                Logger.info(fileBean.getFileId());
                                insertUploadRecord(localPath, fileBean, shouldUpload2Team, "");
                            } else {
                                String error = "分类文件夹已删除,请重新选择";
                                ToastUtils.showLong(error);
                                mainActivity.clearFolder();
                            }
                        }

                        @Override
                        public void onFailure(String msgPath, String msg, int errorCode) {
                            super.onFailure(msgPath, msg, errorCode);
                            // If the folder check request fails, its message is passed as
                            // errorMsg, so insertUploadRecord saves a local record instead of
                            // uploading.
                            insertUploadRecord(localPath, fileBean, shouldUpload2Team, msg);
                            Logger.info(fileBean.getFileId());
                            uploadListener.onUploadError(msg);
                            Logger.info(msg + errorCode);
                        }
                    });
        }
    }

    /**
     * Steps the camera zoom by one index and clamps it to 0 through getMaxZoom, so zooming out at
     * 0 stays at 0; any parameter failure is swallowed.
     */
    private void zoomBy(int step) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = getCameraParameters();
            int zoom = params.getZoom() + step;
            if (zoom < 0) {
                zoom = 0;
            }
            if (zoom > params.getMaxZoom()) {
                zoom = params.getMaxZoom();
            }
            params.setZoom(zoom);
            applyParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新开启预览，按需关闭闪光灯
     */
    private void restartPreview() {
        if (camera == null) {
            return;
        }
        try {
            // Preview must be restarted after takePicture because the camera stops preview once a
            // picture is taken; a failure here is ignored.
            camera.startPreview();
        } catch (Exception e) {
            // ignored
        }
        // When the capture used the flash, action 18 switches the flash mode back off.
        if (currentFileBean.getFlashLight() == 1) {
            setZoomLevel(18);
        }
    }

    /**
     * 触发聚焦
     */
    private void triggerAutoFocus() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = getCameraParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }
            List<String> listModes = parameters.getSupportedFocusModes();
            for (String mode : listModes) {
                if (mode.contains("auto")) {
                    camera.cancelAutoFocus();
                    camera.autoFocus((success, camera) -> {
                        if (success) {
                            // Cancelling after success releases the lens lock so later frames can
                            // refocus.
                            camera.cancelAutoFocus();
                        }
                    });
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    private boolean isActivityGone() {
        // True once the host activity is finishing or destroyed; rotateAndWatermark checks it
        // before touching activity views.
        return mainActivity.isDestroyed()
                || mainActivity.isFinishing();
    }

    /**
     * Cancels any running autofocus and clears focus and metering areas so the driver picks its
     * own again; it has the same zoom-support gate as triggerAutoFocus.
     */
    private void cancelFocus() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = getCameraParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }
            List<String> listModes = parameters.getSupportedFocusModes();
            for (String mode : listModes) {
                if (mode.contains("auto")) {
                    camera.cancelAutoFocus();
                    break;
                }
            }
            parameters.setFocusAreas(null);
            parameters.setMeteringAreas(null);
            applyParameters(parameters);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a square of half-size focusSize around the point in the camera's -1000 to 1000 area
     * space, clamping each edge: a center of (950, 0) with size 100 gives left 850, right 1000,
     * top -100, bottom 100.
     */
    private Rect calcFocusRect(Point viewPoint, int focusSize) {
        int centerX = viewPoint.x;
        int centerY = viewPoint.y;
        int left = clamp(centerX - focusSize, 1000, -1000);
        int right = clamp(centerX + focusSize, 1000, -1000);
        int top = clamp(centerY - focusSize, 1000, -1000);
        int bottom = clamp(centerY + focusSize, 1000, -1000);
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void release() {
        // Toggles between front and back cameras and reopens with the new facing; when front is
        // active it switches to back only after finding a front camera in the list, otherwise it
        // switches to front at the first back camera found.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int totalNum = Camera.getNumberOfCameras();
        for (int cameraIndex = 0; cameraIndex < totalNum; cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, cameraInfo);
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                    cameraReady = openCamera(binding.surfaceView.getHolder());
                    break;
                }
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                cameraReady = openCamera(binding.surfaceView.getHolder());
                break;
            }
        }
        // Reports the switch with 0 for front and 1 for back.
        Analytics.trackCameraSwitch(mainActivity, "photo", cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1);
    }

    private void processPhoto(Bitmap bitmap, FileBean fileBean) {
        // Emits the single bitmap on an io thread, then rotates and watermarks it and saves it, so
        // the heavy bitmap work stays off the main thread.
        disposable = Flowable
                .<DealBitmapWrap>create(emitter -> emitter.onNext(new DealBitmapWrap(bitmap, fileBean)), BackpressureStrategy.BUFFER)
                //bitmap处理
                .map(wrap -> {
                    Bitmap result = rotateAndWatermark(wrap.bitmap, wrap.fileBean);
                    // A null bitmap means the activity went away, and it becomes an empty save
                    // path, which skips the upload below.
                    if (result == null) {
                        return new DealBitmapWrap(null, "");
                    }
                    // Normal captures are written to the app directory; image-capture requests go
                    // through saveToUri, which also finishes the activity.
                    if (!mainActivity.isFromImageCapture()) {
                        return saveBitmap(result, wrap.fileBean, true);
                    } else {
                        return saveToUri(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                    String savePath = optional.savePath;
                    boolean savePathNull = TextUtils.isEmpty(savePath);
                    if (captureListener != null) {
                        // Every result, including an empty path, is reported through onFailed with
                        // the save path, followed by the finish event for tracking.
                        captureListener.onFailed(savePath);
                        Analytics.trackTakePicturesFinish(mainActivity, savePath, fileBean);
                    }

                    // Uploading only starts for captures outside the personal mode that produced a
                    // file.
                    if (!mainActivity.isFromPersonal() && !savePathNull) {
                        //开始上传
                        Logger.info("FileId = " + fileBean.getFileId());
                        checkFolderAndUpload(savePath, optional.fileBean);
                    }

                }, throwable -> {
                    // Errors anywhere in the pipeline report an empty path and track the
                    // throwable's message, or an empty string when it has none.
                    if (captureListener != null) {
                        captureListener.onFailed("");
                    }
                    String msg = !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "";
                    Analytics.trackTakePicturesFinish(mainActivity, msg, fileBean);
                });
    }


    /**
     * Returns false when there is no camera or the driver rejects the parameters; openCamera uses
     * a false result to retry the preview size.
     */
    private boolean applyParameters(Camera.Parameters params) {
        if (camera == null) {
            return false;
        }
        try {
            camera.setParameters(params);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the size whose width-to-height ratio is nearest the target; ties keep the earlier
     * entry, and an empty list throws from get(0).
     */
    private Camera.Size findClosestSize(List<Camera.Size> cameraSizes,
                                        float ratio) {
        // 100 is larger than any real ratio difference, so the first size always becomes the
        // initial pick.
        float minDelta = 100;
        int finalIndex = 0;
        for (int i = 0; i < cameraSizes.size(); i++) {
            Camera.Size size = cameraSizes.get(i);
            // For a target of 1.333, a 1920x1080 size is 0.444 away and a 1280x960 size 0.0 away,
            // so the second wins.
            float delta = ratio - size.width / (size.height * 1f);
            if (Math.abs(delta) < minDelta) {
                finalIndex = i;
                minDelta = Math.abs(delta);
            }
        }
        return cameraSizes.get(finalIndex);
    }

    private void resetCaptureState() {
        if (captureListener != null) {
            captureListener.onReset();
        }
        // isCapturing stays set only when both image-capture and personal modes are on; in every
        // other case a new capture is allowed.
        if (!mainActivity.isFromImageCapture() || !mainActivity.isFromPersonal()) {
            isCapturing = false;
        }
    }

    private void decodePhoto(byte[] bytes) {
        // Decodes on an io thread and retries through a stream when decodeByteArray returns null;
        // if both fail, the null from map reaches onError under RxJava 2's null rule.
        Observable.just(bytes).map(data -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, null);
            }
            return bitmap;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Both outcomes restart the preview and clear the capture guard, so a
                        // failed decode does not lock the shutter.
                        restartPreview();
                        resetCaptureState();
                        // Processing uses currentFileBean as it is when decoding ends, so a new
                        // setFileBean before this point would change which bean the photo is saved
                        // with.
                        processPhoto(bitmap, currentFileBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        restartPreview();
                        resetCaptureState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Never returns null in this code: it throws when there is no camera or the driver fails, and
     * callers wrap it in try blocks so such cases become no-ops.
     */
    private Camera.Parameters getCameraParameters() {
        if (camera == null) {
            throw new RuntimeException("mCamera.getParameters() mCamera == null !!");
        }
        Camera.Parameters params = null;
        try {
            params = camera.getParameters();
        } catch (Exception exception) {
            throw new RuntimeException("mCamera.getParameters() failed!!");
        }
        return params;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setOrientation(int degrees) {
    }

    /**
     * The ratio enum's ordinal is stored under "proportion"; initView reads 1 as 16:9, 2 as 4:3
     * and anything else as full screen, so the enum order must match.
     */
    public static TakePictureFragment newInstance(MainActivity.PhotoRatio photoRatio) {
        Bundle bundle = new Bundle();
        TakePictureFragment fragment = new TakePictureFragment();
        bundle.putInt("proportion", photoRatio.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("NewApi")
    private boolean openCamera(SurfaceHolder holder) {
        // Opening only happens while the pager shows page 1; any other page returns false and
        // leaves cameraReady false.
        CustomViewPager viewPager = getActivity().findViewById(R.id.viewpager);
        if (viewPager.getCurrentItem() != 1) {
            return false;
        }
        // Any camera already held is released first, so reopening for a new ratio or facing does
        // not fail on a busy device.
        onPause2();

        int cameraId = cameraFacing;
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            // cameraFacing is used as the camera id. If the reported count does not exceed it, the
            // default camera is opened and id 0 is used to read its info.
            if (Camera.getNumberOfCameras() > cameraId) {
                // On success the opened id is cameraFacing; the rotation and mirroring below use
                // cameraFacing while info comes from cameraId.
                camera = Camera.open(cameraFacing);
            } else {
                camera = Camera.open();
                cameraId = 0;
            }
        } catch (Exception e) {
            onPause2();
            return false;
        }
        try {
            Camera.getCameraInfo(cameraId, info);
            // The system shutter click is disabled where the device allows it, since
            // playShutterSound provides the sound.
            if (info.canDisableShutterSound) {
                camera.enableShutterSound(false);
            }
        } catch (Exception ignore) {
            //这里有时会抛异常，但可不处理
        }
        try {
            Camera.Parameters params = getCameraParameters();
            // Choosing the preview size also sets the focus mode to "auto" on params when any
            // supported mode contains "auto", and that setting is applied with the parameters
            // below.
            Camera.Size configureSize = chooseBestPreviewSize(params);
            // For a 1920x1080 preview and a screenHeight of 1080 this gives 1920.
            previewWidth = (int) ((configureSize.width + 0f) / configureSize.height * screenHeight);
            //configure保证整个surface的尺寸是屏幕布局的大小
            configure(context, aspectRatio, screenWidth, screenHeight, layoutInfo -> {
                // The callback stores the computed margins, ratio and full-screen flag, resizes
                // the surface through its margins and tells the preview listener.
                this.topMargin = layoutInfo.layoutTop;
                this.bottomMargin = layoutInfo.layoutBottom;
                this.aspectRatio = layoutInfo.ratio;
                this.immersive = layoutInfo.fullScreen;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.surfaceView.getLayoutParams();
                layoutParams.topMargin = topMargin;
                layoutParams.bottomMargin = bottomMargin;
                binding.surfaceView.setLayoutParams(layoutParams);
                noTopMargin = (topMargin == 0);
                noBottomMargin = (bottomMargin == 0);
                if (captureListener != null) {
                    captureListener.onSizeChanged(this.topMargin, this.bottomMargin);
                }
            });
            Camera.Size bestPictureSize = chooseBestPictureSize(params);
            params.setPictureSize(bestPictureSize.width, bestPictureSize.height);
            params.setPictureFormat(ImageFormat.JPEG);
            // Picture output is JPEG at quality 100; saving re-encodes it later at 90.
            params.setJpegQuality(100);

            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Output rotation is 270 degrees for the front camera and 90 for the back one.
                params.setRotation(270);
            } else {
                params.setRotation(90);
            }

            String previewSize = "set best Preview Size : " + configureSize.width + "*" + configureSize.height;

            params.setPreviewSize(configureSize.width, configureSize.height);
            // When the driver rejects the parameters, the preview size read back from params is
            // set and applied once more; the result of that second apply is not checked.
            if (!applyParameters(params)) {
                configureSize = params.getPreviewSize();
                previewSize = "set default Preview Size : " + configureSize.width + "*" + configureSize.height;
                params.setPreviewSize(configureSize.width, configureSize.height);
                applyParameters(params);
            }
            // 显示角度调整
            int displayOrientation;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // A front camera reporting 270 gets 90, and a back camera reporting 90 also gets
                // 90.
                displayOrientation = (360 - info.orientation) % 360;
            } else {
                displayOrientation = (info.orientation + 360) % 360;
            }
            camera.setDisplayOrientation(displayOrientation);
            // The surface must be attached before startPreview, and autofocus runs only once the
            // preview is live.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            triggerAutoFocus();
            int result = ((MainActivity) activity).getFlashMode();
            // Flash mode 2 on the activity turns the torch on (action 16) as soon as the preview
            // starts.
            if (result == 2) {
                setZoomLevel(16);
            }
            return true;
        } catch (Exception e) {
            // Any failure after opening releases the camera so it is not left held, and reports
            // false.
            onPause2();
            return false;
        }
    }

    /**
     * 旋转图片（前置摄像头按设置镜像）并添加水印
     */
    private Bitmap rotateAndWatermark(Bitmap originBitmap, FileBean fileBean) {
        // Rotation comes from the bean's orientation for portrait bitmaps and from its rotation
        // for landscape ones, negated for the graphics matrix.
        int bitmapH = originBitmap.getHeight();
        int bitmapW = originBitmap.getWidth();
        int rotate = -(bitmapW < bitmapH ? fileBean.getOrientation() : fileBean.getRotation());
        android.graphics.Camera camera3d = new android.graphics.Camera();
        camera3d.save();
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera the image is flipped around Y only when the mirror setting is
            // off, and the rotation direction is reversed.
            boolean change = PrefsHelper.getBoolean("mirror", true);
            if (!change) {
                camera3d.rotateY(180);
            }
            rotate = -rotate;
        }
        camera3d.rotateZ(rotate);
        Matrix matrix = new Matrix();
        camera3d.getMatrix(matrix);
        camera3d.restore();
        // filter=true smooths the rotated pixels; the source bitmap is not recycled here.
        Bitmap originRect = Bitmap.createBitmap(originBitmap, 0, 0, bitmapW, bitmapH, matrix, true);

        boolean isSavePrimaryPhoto = PrefsHelper.getBoolean("camera_setting_save_primary_photo", false);
        // When the setting is on, the rotated image is also saved before watermarking, as a file
        // with the -primitive suffix.
        if (isSavePrimaryPhoto) {
            saveBitmap(originRect, fileBean, false);
        }

        // Returns null when the activity is gone, which processPhoto turns into an empty save
        // path.
        if (isActivityGone()) {
            return null;
        }

        // Outside personal mode, the location, address and time are serialized to JSON and drawn
        // onto the image with the activity's captured overlay bitmaps; orientation 0 or 180 is
        // passed as the landscape flag.
        if (!mainActivity.isFromPersonal()) {
            ScanResult result = new ScanResult();
            result.setLongitude(fileBean.getLongitude());
            result.setLatitude(fileBean.getLatitude());
            result.setAddress(fileBean.getAddress());
            result.setPicTime(fileBean.getPicTime());
            String content = new Gson().toJson(result);
            originRect = BitmapUtils.addWatermark(originRect, matrix, mainActivity.getLogoPath(), fileBean.getOrientation() == 0 || fileBean.getOrientation() == 180, mainActivity.captureListBitmap(),
                    mainActivity.captureTopView(), content, mainActivity.captureLogoBitmap(), mainActivity.captureAvatarBitmap(), mainActivity.getFontName(), mainActivity.getTextColor());
        }

        String log4 = "加水印后：bitmap h:" + originRect.getHeight() + ",w:" + originRect.getWidth();
        return originRect;
    }

    /**
     * Client errors are logged and reported to the listener; service errors only replace the info
     * text. In both cases the last text ends up on the bean.
     */
    private void onUploadFailed(ClientException clientExecption, ServiceException serviceException, FileBean fileBean) {
        String info = "";
        // 请求异常
        if (clientExecption != null) {
            // 本地异常如网络异常等
            clientExecption.printStackTrace();
            info = clientExecption.toString();
            Logger.error("info=" + info);
            if (uploadListener != null) {
                uploadListener.onUploadError(info);
            }
        }
        if (serviceException != null) {
            // 服务异常
            serviceException.getErrorCode();
            serviceException.getRequestId();
            serviceException.getHostId();
            serviceException.getRawMessage();
            info = serviceException.toString();
            Logger.error("info=" + info);
        }
        fileBean.setInfo(info);
    }

    private void onUploadSuccess(PutObjectResult result, FileBean fileBean) {
        // The team space is refreshed before the callback body is read, whatever the body
        // contains.
        deleteTempFile(fileBean.getPicName());
        mainActivity.refreshTeamZone();

        String body = result.getServerCallbackReturnBody();
        try {
            // The server callback body must be JSON with a "data" object; a parse error is only
            // printed and no listener is told.
            JSONObject jsonObject = new JSONObject(body).getJSONObject("data");
            //用户空间 userStateCode
            int userStateCode = 0, teamStateCode = 0;
            // Only one state code is read: userStateCode when present, otherwise teamStateCode, so
            // a body with both is judged by the user code.
            if (jsonObject.has("userStateCode")) {
                userStateCode = jsonObject.getInt("userStateCode");
            } else if (jsonObject.has("teamStateCode")) {
                teamStateCode = jsonObject.getInt("teamStateCode");
            }

            String errorMsg = "";
            if (jsonObject.has("errorMsg")) {
                errorMsg = jsonObject.getString("errorMsg");
            }
            // Code 600 counts as success; 602 (team) and 603 (user) show the capacity dialog with
            // the server message, and any other code does nothing.
            if (userStateCode == 600 || teamStateCode == 600) {
                if (uploadListener != null) {
                    uploadListener.onUploadSuccess();
                }
                return;
            }

            if (teamStateCode == 602) {
                ToastUtils.showLong(errorMsg);
                showCapacityDialog(true);
                if (uploadListener != null) {
                    uploadListener.onUploadError(body);
                }
            } else if (userStateCode == 603) {
                ToastUtils.showLong(errorMsg);
                showCapacityDialog(false);
                if (uploadListener != null) {
                    uploadListener.onUploadError(body);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void releaseResources() {
    }

    private void playShutterSound(String flashMode) {
        // Plays sample id 1 once at full volume and normal rate, and only when the bean's sound
        // setting is exactly "on".
        if ("on".equals(flashMode)) {
            shutterSound.play(1, 1, 1, 1, 0, 1);
        }
    }

    /**
     * Maps a screen tap to a camera focus area, focuses there and shows a focus indicator near the
     * tap.
     */
    private void focusAt(MotionEvent event, float x, float y, Camera.AutoFocusCallback callback) {
        if (camera == null) {
            return;
        }
        cancelFocus();
        try {
            Point viewSize = DeviceUtils.getScreenSize(activity);
            // The portrait screen is mapped onto the camera's rotated -1000 to 1000 space: tapping
            // the center gives (0, 0), and tapping the top-left corner gives (-1000, 1000).
            int focusX = (int) ((y * 2000 / viewSize.y) - 1000);
            int focusY = (int) (-((x * 2000) / viewSize.x) + 1000);
            Point centerPoint = new Point(focusX, focusY);
            Rect rect = calcFocusRect(centerPoint, 100);
            Camera.Parameters params = getCameraParameters();
            if (Build.VERSION.SDK_INT > 14) {
                // With no focus-area support a plain autofocus is started, and the area parameters
                // are then set anyway.
                if (params.getMaxNumFocusAreas() <= 0) {
                    //不支持区域对焦时使用普通对焦
                    camera.cancelAutoFocus();
                    camera.autoFocus(callback);
                }
                cancelFocus();
                List<Camera.Area> focusAreas = new ArrayList<>();
                // The same rectangle serves for focus and metering, with weight 100.
                focusAreas.add(new Camera.Area(rect, 100));
                params.setFocusAreas(focusAreas);
                params.setMeteringAreas(focusAreas);
                applyParameters(params);
            }
            camera.autoFocus(callback);
            //动画反馈
            if (focusRect == null) {
                focusRect = new DrawCaptureRect(activity, (int) event.getRawX() - AppResourcesKt.getDrawableWidth(R.drawable.ic_focus_focusing) / 2,
                        (int) event.getRawY() - AppResourcesKt.getDrawableHeight(R.drawable.ic_focus_focusing) / 2,
                        100, 100, 0xffff0000, R.drawable.ic_focus_focusing);
                activity.addContentView(focusRect, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Scales 1 to 1.5 and back over 600 ms each way, pivoting on the tap point.
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1f, 1.5f, 1f, 1.5f, event.getRawX(),
                        event.getRawY());
                scaleAnimation.setRepeatCount(1);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setDuration(600);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    float downX = 0.0f;
                    float downY = 0.0f;

                    @Override
                    public void onAnimationStart(Animation animation) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    // 逆向动画结束
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // At the end the focusing image is swapped for the focused image at the
                        // same point, and that is removed after 500 ms.
                        try {
                            ((ViewGroup) focusRect.getParent()).removeView(focusRect);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        focusRect = new DrawCaptureRect(activity, (int) downX - AppResourcesKt.getDrawableWidth(R.drawable.ic_focus_focused) / 2,
                                (int) downY - AppResourcesKt.getDrawableHeight(R.drawable.ic_focus_focused) / 2,
                                100, 100, 0xffff0000, R.drawable.ic_focus_focused);
                        activity.addContentView(focusRect, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        focusRect.postDelayed(() -> {
                            if (focusRect != null) {
                                ((ViewGroup) focusRect.getParent()).removeView(focusRect);
                                focusRect = null;
                            }
                        }, 500);
                    }
                });
                focusRect.startAnimation(scaleAnimation);
            }
        } catch (Exception ignored) {
        }
    }

    private void deleteTempFile(String fileName) {
    }


    /**
     * Writes the bitmap as JPEG 90 under the app directory, per account and per upload folder, and
     * returns the final path, or an empty path on failure.
     */
    private DealBitmapWrap saveBitmap(Bitmap b, FileBean fileBean, boolean saveExif) {
        // The name time comes from the device clock.
        saveStartTime = System.currentTimeMillis();
        // The name is the timestamp to the millisecond plus a random digit 0 to 9, so two saves in
        // the same millisecond can share a name.
        String date = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(saveStartTime);
        String uuid = date + "-" + new Random().nextInt(10);
        String file = BitmapUtils.appDirName;
        if (App.currentUser != null) {
            file += (App.getAccount() + File.separator);
        }

        if (fileBean.isUpFileOpen()) {
            file += fileBean.getFolderName() + File.separator;
        }

        // resultPath is fixed before the -primitive suffix is added, so only the main save gets
        // the size-suffixed name.
        String resultPath = BitmapUtils.rootDir + file + uuid + "-";
        if (!saveExif) {
            uuid = uuid + "-primitive";
        }
        File fileDir = new File(BitmapUtils.rootDir + file);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File f = new File(fileDir, uuid + ".jpg");
        try {
            FileOutputStream fOut = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            // The main save recycles the bitmap after encoding; the primitive save leaves it alive
            // because watermarking still uses it.
            if (saveExif) {
                b.recycle();
            }
            fOut.flush();
            fOut.close();
            String resultPathWithSize = f.getAbsolutePath();
            if (saveExif) {
                // The main file is renamed to add its byte size, such as -345678.jpg, and picSize
                // becomes 345678 / 1024 = 337 KB.
                String path = resultPath + f.length() + ".jpg";
                resultPathWithSize = path;
                fileBean.setPicSize(f.length() / 1024);
                File newFile = new File(resultPathWithSize);
                f.renameTo(newFile);
            }
            // The media scanner is told about the final path so the image shows up in galleries.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(resultPathWithSize))));
            return new DealBitmapWrap(fileBean, resultPathWithSize);
        } catch (Exception e) {
            e.printStackTrace();
            return new DealBitmapWrap(fileBean, "");
        }
    }


    /**
     * Answers an image-capture request and finishes the activity in every branch.
     */
    private DealBitmapWrap saveToUri(Bitmap bitmap) {
        if (contentResolver == null) {
            contentResolver = activity.getContentResolver();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is encoded at JPEG 90 and then recycled, so only jpegBytes is used
        // afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        jpegBytes = stream.toByteArray();
        bitmap.recycle();
        String stringUri = mainActivity.getCropPath();
        Uri uri = mainActivity.getSaveUri();
        OutputStream outputStream = null;
        // With no crop path the JPEG goes to the caller's save uri, or, when none is given, a
        // rotated bitmap is returned inline under the "data" extra.
        if (stringUri == null) {
            if (uri != null) {
                try {
                    outputStream = contentResolver.openOutputStream(uri);
                    if (outputStream != null) {
                        outputStream.write(jpegBytes);
                        outputStream.close();
                    }
                    // A write failure cancels the result instead of reporting success.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } catch (IOException e) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } finally {
                    BitmapUtils.closeQuietly(outputStream);
                }
            } else {
                Bitmap rotatedBitmap = BitmapUtils.rotateBitmapFromBytes(jpegBytes);
                Intent resultIntent = new Intent("inline-data");
                resultIntent.putExtra("data", rotatedBitmap);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        } else {
            try {
                // With a crop path the previous crop file is deleted and the JPEG is written to
                // the private crop-temp file.
                File saveFile = activity.getFileStreamPath(CROP_TEMP_NAME);
                saveFile.delete();
                outputStream = activity.openFileOutput(CROP_TEMP_NAME, Context.MODE_PRIVATE);
                outputStream.write(jpegBytes);
                outputStream.close();
                uri = Uri.fromFile(saveFile);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } catch (FileNotFoundException e) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            } catch (IOException e) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            } finally {
                BitmapUtils.closeQuietly(outputStream);
            }
        }

        // Callers receive an empty wrap, so processPhoto's save-path checks see no file for this
        // route.
        return new DealBitmapWrap();
    }

    private void setUp() {
        // The surface callback ties camera opening and release to the surface lifecycle, and the
        // screen stays on while previewing.
        binding.surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        binding.surfaceView.setKeepScreenOn(true);
        binding.surfaceView.getHolder().addCallback(new SurfaceCallback());
        // One-stream pool on the music stream, loading the single shutter sample that
        // playShutterSound plays.
        shutterSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        shutterSound.load(activity, R.raw.awooga, 1);
    }

    @Override
    public boolean isCameraOpen() {
        // Reports whether the layout top margin came out as zero.
        return noTopMargin;
    }

    @Override
    public boolean isFlashOn() {
        // Reports whether the layout bottom margin came out as zero.
        return noBottomMargin;
    }

    @Override
    public void setCallback(UploadListener listener) {
        this.uploadListener = listener;
    }

    @Override
    public int getParameterIndex(int selectionVal) {
        if (selectionVal != 0) {
            this.screenWidth = selectionVal;
        }
        return screenWidth;
    }

    /**
     * Starts a capture for the given bean; the bean is stored and tracked even when the capture is
     * refused.
     */
    @Override
    public void setFileBean(FileBean fileBean) {
        this.currentFileBean = fileBean;
        Analytics.trackTakePictures(mainActivity, fileBean);
        boolean flashEnable = fileBean.getFlashLight() == 1;
        String flashMode = fileBean.getTakePhotoSound();

        // With no camera or a capture already running, the listener is reset and nothing is taken.
        if (camera == null || isCapturing) {
            if (captureListener != null) {
                captureListener.onReset();
            }
            return;
        }

        // On API 23 and later the system stream is muted for the capture unless it already was,
        // and PictureTakenCallback restores it.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                wasStreamMuted = audioManager.isStreamMute(AudioManager.STREAM_SYSTEM);
                if (!wasStreamMuted) {
                    audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        isCapturing = true;
        int countDown = fileBean.getCountDownTime();
        // A zero countdown captures at once; action 17 turns the torch on first when the bean asks
        // for flash.
        if (countDown == 0) {
            if (flashEnable) {
                setZoomLevel(17);
            }
            camera.takePicture(null, null, new PictureTakenCallback());
            playShutterSound(flashMode);
        } else {
            binding.tvTimer.setText(String.valueOf(countDown));
            CountDownTimer2.start(countDown, number -> {
                // Shows countDown minus the tick value and captures on the tick where they are
                // equal; for countDown 3 the text goes 3, 2, 1 and then clears.
                int showNumber = (int) (countDown - number);
                binding.tvTimer.setText(String.valueOf(showNumber));
                if (showNumber == 0) {
                    binding.tvTimer.setText("");
                    if (flashEnable) {
                        setZoomLevel(17);
                    }
                    // The camera can be released during the countdown, so it is checked again
                    // before the delayed capture.
                    if (camera != null) {
                        camera.takePicture(null, null, new PictureTakenCallback());
                        playShutterSound(flashMode);
                    }
                }
            });
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        initTouchListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_picture;
    }

    @Override
    protected void initView() {
        // The host must be MainActivity; the cast fails otherwise.
        mainActivity = (MainActivity) activity;
        Bundle bundle = getArguments();
        if (bundle != null) {
            int ratio = bundle.getInt("proportion", 0);
            if (ratio == 1) {
                // 16:9 and 4:3 as width over height; any other stored value falls back to full
                // screen.
                aspectRatio = 1.7777778F;
            } else if (ratio == 2) {
                aspectRatio = 1.3333334F;
            } else {
                aspectRatio = CameraConstants.FULL_SCREEN_RATIO;
            }
        }
        orientationSensor = FocusHelper.getInstance();
        orientationSensor.setFocusCallback(() -> TakePictureFragment.this.triggerAutoFocus());
        // setUp must run here so the surface callback is registered before the surface is created.
        setUp();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible opens the camera if it is not ready, and the orientation sensor
            // only starts once the camera is open.
            if (!cameraReady) {
                onResume2();
            }
            if (cameraReady) {
                orientationSensor.onStart();
            }
        } else {
            if (cameraReady) {
                orientationSensor.onStop();
            }
        }
    }

    @Override
    public void onResume2() {
        try {
            SurfaceHolder holder = binding.surfaceView.getHolder();
            cameraReady = openCamera(holder);
        } catch (Exception ignore) {

        }
    }

    private final class PictureTakenCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] bytes, Camera _camera) {
            // The unmute waits one second on RxJava's default timer scheduler, while decoding
            // starts at once.
            Observable.timer(1, TimeUnit.SECONDS).subscribe(time -> {
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        if (!wasStreamMuted) {
                            audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            decodePhoto(bytes);
        }
    }

    /**
     * Within 0.1 of the target ratio: 1920x1080 (1.778) matches 1.7777778, while 1280x960 (1.333)
     * does not.
     */
    private boolean isAspectMatch(Camera.Size size, float aspectRatio) {
        float errorMargin = 0.1f;
        float ratio = (float) size.width / size.height;
        return Math.abs(ratio - aspectRatio) <= errorMargin;
    }

    private Camera.Size chooseBestPictureSize(Camera.Parameters params) {
        List<Camera.Size> supportedSizes = params.getSupportedPictureSizes();
        // The driver's list is sorted in place, widest first, before selection.
        Collections.sort(supportedSizes, sizeComparator);
        StringBuilder builder = new StringBuilder();
        for (Camera.Size size : supportedSizes) {
            builder.append(size.width);
            builder.append('x');
            builder.append(size.height);
            builder.append(" ");
        }
        Camera.Size defaultSize = params.getPictureSize();
        if (!supportedSizes.isEmpty()) {
            // Picture sizes must be wider than 1000 px and near the target ratio, with the two
            // widest skipped when there are at least three.
            return selectSize(supportedSizes, 1000, aspectRatio);
        }
        if (params.getSupportedPictureSizes().contains(defaultSize)) {
            return defaultSize;
        }
        return params.getSupportedPictureSizes().get(0);
    }

    private Camera.Size chooseBestPreviewSize(Camera.Parameters params) {
        // Side effect: sets the focus mode to "auto" on these parameters when any supported mode
        // contains "auto".
        for (String mode : params.getSupportedFocusModes()) {
            if (mode.contains("auto")) {
                params.setFocusMode("auto");
            }
        }
        Camera.Size defaultSize = params.getPreviewSize();
        List<Camera.Size> supportedSizes = params.getSupportedPreviewSizes();
        if (supportedSizes == null) {
            return defaultSize;
        }
        // Preview sizes are copied before sorting; the ones considered must be wider than 600 px.
        List<Camera.Size> sizes = new ArrayList<>(supportedSizes);
        Collections.sort(sizes, sizeComparator);
        StringBuilder builder = new StringBuilder();
        for (Camera.Size size : sizes) {
            builder.append(size.width);
            builder.append('x');
            builder.append(size.height);
            builder.append(' ');
        }
        if (!sizes.isEmpty()) {
            return selectSize(sizes, 600, aspectRatio);
        }
        if (params.getSupportedPreviewSizes().contains(defaultSize)) {
            return defaultSize;
        }
        return params.getSupportedPreviewSizes().get(0);
    }

    public Camera.Size selectSize(List<Camera.Size> supportedSizes, int dimension, float aspectRatio) {
        List<Camera.Size> result = new ArrayList<>();
        int prefIndex = 0;
        // For picture sizes (dimension 1000) with at least three entries, the two widest are
        // skipped.
        int start = 0;
        if (dimension == 1000) {
            if (supportedSizes.size() >= 3) {
                start = 2;
            }
        }
        for (int i = start; i < supportedSizes.size(); i++) {
            if (supportedSizes.get(i).width > dimension && isAspectMatch(supportedSizes.get(i), aspectRatio)) {
                result.add(supportedSizes.get(i));
            }
        }
        // With five matches, middleIndex is 2: the default mode picks the third entry, 65541 the
        // second and 65542 the first and widest; two or fewer matches use index 0.
        int count = result.size();
        if (count != 0) {
            int middleIndex = 0;
            if (count > 2) {
                middleIndex = count / 2;
            }
            if (selectionMode == 65541) {
                prefIndex = middleIndex / 2;
            } else if (selectionMode != 65542) {
                prefIndex = middleIndex;
            }

            Camera.Size selected = result.get(prefIndex);
            return selected;
        }
        // With no width and ratio match, the nearest ratio over the whole list is used, including
        // any skipped entries.
        return findClosestSize(supportedSizes, aspectRatio);
    }

    private static class SizeComparator implements Comparator<Camera.Size> {

        /**
         * Widest first by width only; equal widths compare as 0, so the stable sort keeps their
         * original order.
         */
        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {
            if (o1.width == o2.width) {
                return 0;
            } else if (o1.width > o2.width) {
                return -1;
            }
            return 1;
        }
    }

    @Override
    public void onPause2() {
        if (camera == null) {
            return;
        }
        cancelFocus();
        try {
            Logger.info("start 回收Camera");
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            Logger.info("finish 回收Camera");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setOption(int index, Object value) {
        try {
            if (index == 65537) {
                aspectRatio = (float) value;
                SurfaceHolder holder = binding.surfaceView.getHolder();
                openCamera(holder);
            } else if (index == 65538) {
                cameraFacing = (int) value;
            } else if (index == 65539) {
                selectionMode = (int) value;
                openCamera(binding.surfaceView.getHolder());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getMaxZoom() {
        // Returns the layout's bottom margin.
        return bottomMargin;
    }

    /**
     * Note the argument order is value, max, min.
     */
    private int clamp(int x, int max, int min) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    @Override
    public void setZoomLevel(int action) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = getCameraParameters();
            if (params == null) {
                return;
            }
            List<String> modes = params.getSupportedFlashModes();
            String flashMode = params.getFlashMode();
            // A null flash mode means the camera has no flash, so nothing changes.
            if (flashMode == null) {
                return;
            }
            if (action == 16) {
                if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    applyParameters(params);
                }
            } else if (action == 17) {
                if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    applyParameters(params);
                }
            } else if (action == 18) {
                if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode) && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    applyParameters(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getZoomLevel() {
        // Returns the layout's top margin.
        return topMargin;
    }

    @Override
    public int getCameraId() {
        // Returns previewWidth.
        return previewWidth;
    }

    @Override
    public void onDestroy() {
        // The camera is released before the superclass teardown, then the processing pipeline is
        // disposed and the sound pool freed.
        onPause2();
        super.onDestroy();
        AppResourcesKt.disposeQuietly(disposable);
        if (shutterSound != null) {
            shutterSound.release();
            shutterSound = null;
        }
    }

    @Override
    public void bindListener(PreviewListener listener) {
        this.captureListener = listener;
    }

    @Override
    public Object getOption(int index) {
        // 65537 gives the aspect ratio, 65538 the facing and 19 the full-screen flag; any other
        // index gives Integer 0.
        if (index == 65537) {
            return this.aspectRatio;
        } else if (index == 65538) {
            return cameraFacing;
        } else if (index == 19) {
            return immersive;
        }
        return 0;
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opening follows surface creation, and surfaceDestroyed releases the camera so it is
            // not held without a display target.
            cameraReady = openCamera(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            TakePictureFragment.this.triggerAutoFocus();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            onPause2();
        }
    }


    @Override
    public void configure(Context context, float aspectRatio, int maxWidth, int maxHeight, CameraInterface.LayoutCallback callback) {
        // The layout calculator receives this fragment together with the ratio and the bounds, and
        // reports through the callback.
        PreviewLayoutCalculator.calculateLayout(this, context, aspectRatio, maxWidth, maxHeight, callback);
    }

    /**
     * Inserts a JPEG 90 into the shared image collection under Pictures/folder and returns its
     * resolved file path; a null uri or any exception gives an empty path. RELATIVE_PATH needs API
     * 29 or later.
     */
    public DealBitmapWrap saveToMediaStore(FileBean fileBean, String folder, String fileName, Bitmap bitmap) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + folder);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");

            Uri uri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
            );

            if (uri != null) {
                // 写入图片数据
                OutputStream outputStream = activity.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

                    outputStream.flush();
                    outputStream.close();
                }
                String absolutPath = BitmapUtils.getPathFromUri(activity, uri);
                return new DealBitmapWrap(fileBean, absolutPath);
            }
        } catch (Exception e) {
        }
        return new DealBitmapWrap(fileBean, "");
    }

    /**
     * onUploadStart fires just before an upload begins, onUploadSuccess only on server state 600,
     * and onUploadError from offline, folder-check, client-failure and capacity paths.
     */
    public interface UploadListener {

        void onUploadSuccess();

        void onUploadError(String reason);

        void onUploadStart();
    }

}
