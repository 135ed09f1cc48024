/*
 * Turns a captured photo into a rotated, watermarked JPEG and, when uploading is enabled, sends it
 * to object storage. A capture enters through onPictureTaken (JPEG bytes from
 * android.hardware.Camera) or captureGlFrame (pixels read back from the GL framebuffer). Both
 * decode to a Bitmap off the main thread, restart the preview and hand the bitmap to
 * processAndSave. processAndSave rotates and watermarks on an io thread, then either writes a file
 * into app storage or returns the image to the activity's caller. Saved files go through
 * checkFolderThenUpload, checkSizeAndUpload and upload, whose callbacks write their outcome back
 * into the shared fileBean. setFileBean, setWatermarks and setView must be called before a
 * capture, because the pipeline reads those fields directly.
 */
package com.valtevio.camera.gl;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.DealBitmapWrap;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.bean.MyLocationBean;
import com.valtevio.camera.gl.render.MarkLayer;
import com.valtevio.camera.gl.render.CameraSizeItem;
import com.valtevio.camera.callback.OssUploadCallback;
import com.valtevio.camera.callback.PreviewListener;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.utils.OssConfig;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.LocationHolder;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.api.OssUploader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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
 * Handles one capture at a time using the state set by the fluent setters; the same fileBean
 * object is reused for every capture until it is replaced.
 */
public class BitmapHandler implements Camera.PictureCallback {
    private static String TAG = "BitmapHandler";

    /**
     * Holds the JPEG encoding produced by saveForCaller, overwritten on each image-capture
     * request.
     */
    private byte[] jpegBytes;
    private MainActivity activity;
    private PreviewListener view;
    private OssUploader uploader;
    private FileBean fileBean;
    /**
     * Compared with Camera.CameraInfo.CAMERA_FACING_FRONT and CAMERA_FACING_BACK to choose
     * mirroring and rotation in rotateAndWatermark.
     */
    private int cameraPosition;
    /**
     * Fetched from the activity on first use in saveForCaller and kept afterwards.
     */
    private ContentResolver contentResolver;
    private static final String CROP_TEMP_FILE = "crop-temp";

    /**
     * Overlay items supplied by setWatermarks; a visible MarkLayer among them adds the mark4
     * drawable to the photo.
     */
    private ArrayList<CameraSizeItem> watermarks;
    /**
     * Kept so that the previous pool can be released before a new one is created on the next
     * shutter sound.
     */
    private SoundPool shutterSoundPool;

    /**
     * setView later replaces this activity with the view cast to MainActivity, so both fields
     * refer to the same object once it is called.
     */
    public BitmapHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Uploads filepath under the object key path, first writing a compressed copy into
     * BitmapUtils.upFileDir when the file is larger than 500 KB; fileSize is the original length
     * in bytes.
     */
    private void upload(final String path, final String filepath, final FileBean fileBean, long fileSize) {
        File file = new File(filepath);
        // 500 KB is 512000 bytes; smaller files are uploaded as they are, and file stays the
        // original.
        long compressSize = 500 * 1024;
        if (fileSize > compressSize) {
            FileInputStream bs = null;
            try {
                bs = new FileInputStream(new File(filepath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            }
            File fileNew = new File(BitmapUtils.upFileDir);
            if (!fileNew.exists()) {
                boolean mkdirs = fileNew.mkdirs();
            }
            // Decodes the whole original JPEG into memory so that NativeUtil can re-encode it at
            // quality 94.
            Bitmap bitmapOld = BitmapFactory.decodeStream(bs);
            if (bs != null) {
                try {
                    bs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The compressed copy keeps the original file name but lives in upFileDir, which is
            // the directory onUploadSuccess later cleans through deleteLocalFile.
            file = new File(fileNew, file.getName());
            int level;
            // Picks a stronger level for files above 1 MB: 800 KB (819200 bytes) gets level 2,
            // while 1.5 MB (1572864 bytes) gets level 3.
            if (fileSize > 1048576) {
                level = 3;
            } else {
                level = 2;
            }
            NativeUtil.compressBitmap(bitmapOld, 94, file.getAbsolutePath(), true, level);
        }

        // Records the size in KB of the file actually sent, so a compressed copy reports its
        // smaller size.
        fileBean.setPicSize(file.length() / 1024);
        String picPath = "https://" + (!ServerUrls.isProduction() ? OssConfig.getBucketName() + "." : "") + OssConfig.getEndpoint() + "/" + path;
        fileBean.setPicPath(picPath);
        // The uploader is created once and reused; its callback URL is set again before every
        // upload.
        if (uploader == null) {
            uploader = new OssUploader();
        }
        uploader.setCallbackUrl(ServerUrls.getUploadUrl());
        uploader.uploadFile(activity, path, file.getAbsolutePath(), OssConfig.getBucketName(), fileBean, new OssUploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String serverCallbackReturnBody) {
                onUploadSuccess(result, fileBean);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                onUploadFailed(clientException, serviceException, fileBean);
            }
        });
    }

    /**
     * Checks the remaining quota, fills the picture name and type into fileBean, then builds the
     * object key and calls upload.
     */
    private void checkSizeAndUpload(String filePath, FileBean fileBean, boolean isUploadTeam) {
        File file = new File(filePath);
        long fileSize = file.length();
        // Converts bytes to MB: 3145728 bytes gives 3.0.
        double resultSize = fileSize / 1024.0 / 1024.0;
        Logger.info("resultSize=" + resultSize);

        // Divides getRemainingZone() by 1024 so it can be compared with resultSize in MB.
        double remainingZone = activity.getRemainingZone() / 1024.0;
        // Only blocks when the remaining space is between 0 and 100 and below the file size: 50.0
        // left rejects a 60.0 MB file, while 150.0 or a negative value skips the check entirely.
        if (remainingZone < 100 && remainingZone >= 0 && remainingZone < resultSize) {
            ToastUtils.showLong("容量不足，请前往云平台进行清理或扩容");
            return;
        }

        String fileName = file.getName();
        fileBean.setPicName(fileName);

        // Type 1 is the default; team upload gives 2, and team upload plus the account's
        // UPFILE_PERSON flag gives 3, which onUploadSuccess uses to pick which state code signals
        // success.
        int pictype = 1;
        if (PrefsHelper.getBoolean(App.getAccount() + "UPFILE_PERSON", false) && isUploadTeam) {
            pictype = 3;
        } else if (isUploadTeam) {
            pictype = 2;
        }
        fileBean.setPictype(pictype);
        // Uses the first eight characters of the file name as a folder; for names written by
        // saveToFile these are the yyyyMMdd part of the timestamp, so a name shorter than eight
        // characters throws here.
        String path = String.format("file/image/%s/%s", file.getName().substring(0, 8), file.getName());
        upload(path, filePath, fileBean, fileSize);
    }

    /**
     * Uploads only when there is a path, a logged-in user and a fileBean with uploading turned on;
     * when a folder id is set, it first asks the server whether that folder has been deleted.
     */
    private void checkFolderThenUpload(String filePath, final FileBean fileBean) {
        if (TextUtils.isEmpty(filePath) || App.currentUser == null || fileBean == null || !fileBean.isUpFileOpen()) {
            return;
        }
        // Read once here and captured by the observer below, so a change to the flag during the
        // server check does not affect this upload.
        boolean isUploadTeam = PrefsHelper.getBoolean(App.getAccount() + "UPFILE_TEAM", false);

        if (StringUtils.isEmpty(fileBean.getFileId())) {

            checkSizeAndUpload(filePath, fileBean, isUploadTeam);

        } else {

            // The request runs on io with retries applied and answers on the main thread, so the
            // toast and clearFolder in the callbacks run on the UI thread.
            RetrofitClient.getInstance().getFileService().checkDeleteFolder(fileBean.getFileId())
                    .compose(RxTransformers.ioToMain()).compose(RxTransformers.applyRetry()).subscribe(new BaseObserver<String>() {
                @Override
                public void onFailure(String tag, String msg, int code) {
                    super.onFailure(tag, msg, code);
                    Logger.info(msg);
                    Logger.info(code);
                    ToastUtils.showLong(msg);
                }

                @Override
                public void onSuccess(String response, String tag) {
                    super.onSuccess(response, tag);
                    Logger.info(response);
                    // Only the exact string "false" means the folder still exists; any other
                    // response clears the chosen folder on the activity and skips the upload.
                    if (response.equals("false")) {
                        checkSizeAndUpload(filePath, fileBean, isUploadTeam);
                    } else {
                        ToastUtils.showLong("分类文件夹已删除,请重新选择");
                        activity.clearFolder();
                    }
                }
            });
        }
    }

    /**
     * Checked before watermarking so that no work touches the activity's resources after it has
     * begun closing.
     */
    private boolean isActivityFinished() {
        return activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Runs rotation, watermarking and saving on an io thread, then reports on the main thread and
     * starts the upload when a file path comes back.
     */
    private void processAndSave(Bitmap bitmap, FileBean fileBean) {
        // Emits exactly one wrap; BUFFER only matters if the downstream is slower than this single
        // item.
        Flowable.<DealBitmapWrap>create(emitter -> {
            emitter.onNext(new DealBitmapWrap(bitmap, fileBean));
        }, BackpressureStrategy.BUFFER).map(
                dealBitmapWrap -> {
                    Bitmap resultBitmap = null;
                    // Runs on the io thread because subscribeOn(Schedulers.io()) also moves the
                    // create block there.
                    resultBitmap = rotateAndWatermark(dealBitmapWrap.bitmap, dealBitmapWrap.fileBean);

                    // A null result means the activity was finishing; the empty path makes the
                    // subscriber skip the upload.
                    if (resultBitmap == null) {
                        return new DealBitmapWrap(null, "");
                    }

                    // Image-capture requests return the picture to the caller and finish the
                    // activity; other captures are written into app storage.
                    if (!activity.isFromImageCapture()) {
                        return saveToFile(resultBitmap, dealBitmapWrap.fileBean);
                    } else {
                        return saveForCaller(resultBitmap, dealBitmapWrap.fileBean);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealBitmapWrap -> {
                    // An empty path comes from a failed save, a finishing activity or the caller
                    // branch, and no upload is started for it.
                    String savePath = dealBitmapWrap.savePath;
                    boolean exist = !TextUtils.isEmpty(savePath);
                    if (view != null) {
                        view.onFailed(savePath);
                    }
                    if (exist) {
                        checkFolderThenUpload(savePath, dealBitmapWrap.fileBean);
                    }

                }, e -> {
                    // Any exception in rotating, watermarking or saving reaches here and is
                    // reported with an empty path.
                    if (view != null) {
                        view.onFailed("");
                    }
                });
    }

    /**
     * Deletes the compressed copy from upFileDir; the original saved under appDir is left in
     * place.
     */
    private void deleteLocalFile(String picName) {
        String file = BitmapUtils.upFileDir + picName;
        File photoFile = new File(file);
        BitmapUtils.deleteFileIfExists(photoFile);
    }

    /**
     * Decodes the JPEG off the main thread, then resumes the camera on the main thread before the
     * slower processing begins; it relies on setFileBean having been called.
     */
    private void decodePicture(final byte[] data) {

        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .map(bytes -> {
                    // Decodes at full size with default options from the captured array itself.
                    return BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, null);
                }).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // android.hardware.Camera stops its preview after takePicture, so it is
                        // restarted here to let the user keep shooting while the photo is
                        // processed.
                        CameraController.getInstance().startPreview();
                        // When getFlashLight() is 1 the flash is switched off after each shot.
                        if (fileBean.getFlashLight() == 1)
                            CameraController.getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_OFF);
                        if (view != null) {
                            view.onReset();
                        }

                        processAndSave(bitmap, fileBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A decode failure still restarts the preview and resets the view, but
                        // nothing is saved.
                        CameraController.getInstance().startPreview();
                        if (fileBean.getFlashLight() == 1)
                            CameraController.getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_OFF);

                        if (view != null) {
                            view.onReset();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds one transform matrix from the lens facing, the mirror preference, getRotation2() and
     * the bitmap's shape, applies it with createBitmap, then draws the watermarks; it returns null
     * if the activity is closing.
     */
    private Bitmap rotateAndWatermark(Bitmap bitmap, FileBean dealBitmapWrap) {
        int height1 = bitmap.getHeight();
        int width = bitmap.getWidth();


        Matrix m = new Matrix();
        // getRotation2() chooses the branch; getRotation() and getOrientation() are used only
        // inside some cases.
        int rotation = dealBitmapWrap.getRotation2();
        // Front-camera photos are mirrored by default, because the mirror preference defaults to
        // true.
        if (cameraPosition == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            boolean mirrorVal = PrefsHelper.getBoolean("mirror", true);
            if (mirrorVal) {
                // The 3D camera turns 180 degrees on all three axes and then around Z by an angle
                // that depends on rotation and shape, and the result is copied into m.
                android.graphics.Camera camera = new android.graphics.Camera();
                camera.save();
                camera.rotate(180.f, 180.f, 180.f);
                // For 90 or 270 a landscape bitmap uses the rotation itself and a portrait one
                // uses getOrientation(): at rotation 90, a 4000x3000 bitmap is turned by -90
                // around Z.
                if (rotation == 90 || rotation == 270) {
                    if (width > height1) {
                        camera.rotateZ(-rotation);
                    } else {
                        camera.rotateZ(-dealBitmapWrap.getOrientation());
                    }
                } else if (rotation == 0) {
                    // For rotation 0, a portrait bitmap is turned a further -90 degrees and a
                    // landscape one is left as it is.
                    if (width < height1) {
                        camera.rotateZ(-90);
                    } else {
                        camera.rotateZ(0);
                    }

                } else if (rotation == 180) {
                    if (width < height1) {
                        camera.rotate(0, 0, 90);
                    } else {
                        camera.rotate(0, 0, -180);
                    }
                }

                camera.getMatrix(m);
                camera.restore();
            } else {
                // Without the 3D camera, mirroring is done with a negative scale on one axis
                // followed by a rotation that depends on the rotation value and on whether the
                // bitmap is wider than tall.
                if (rotation == 90 || rotation == 270) {
                    m.postScale(1.0f, -1.0f);
                    if (width > height1) {
                        if (rotation == 270) {
                            m.postRotate(-90);
                        } else {
                            m.postRotate(90);
                        }

                    } else {
                        if (rotation == 270) {
                            m.postRotate(-180);
                        } else {
                            m.postRotate(0);
                        }
                    }
                } else if (rotation == 0) {
                    // setScale replaces the matrix, which is still the identity here, with a
                    // horizontal flip before the optional -90 degree turn.
                    m.setScale(-1, 1);
                    if (width < height1) {
                        m.postRotate(-90);
                    }
                } else if (rotation == 180) {
                    m.setScale(1, -1);
                    if (width < height1) {
                        m.postRotate(-90);
                    }
                }
            }


        } else {
            // Back camera: a portrait 3000x4000 bitmap at rotation 0 gets -90 and comes out
            // 4000x3000; at 90 or 270 it is left unrotated; a landscape bitmap is turned by
            // getRotation().
            if (width < height1) {
                if (rotation == 90 || rotation == 270) {
                } else if (rotation == 0) {
                    m.postRotate(-90);
                } else if (rotation == 180) {
                    m.postRotate(90);
                }
            } else {
                m.postRotate(dealBitmapWrap.getRotation());
            }
        }

        final int width1 = bitmap.getWidth();
        final int height = bitmap.getHeight();

        // This block only logs the size and orientation; the matrix m is not changed here.
        if (width1 > height && dealBitmapWrap.getOrientation() == 0) {// 横向
            Logger.info("旋转90度");
        } else if (dealBitmapWrap.getOrientation() == 270) {
            Logger.info("w=" + width1);
            Logger.info("h=" + height);
            if (width1 < height) {
                if (cameraPosition == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    Logger.info("后置旋转90度");
                } else {
                    BitmapUtils.rotateBitmapByDegree(90, bitmap);
                    Logger.info("-----");
                }
            } else {
                Logger.info("旋转零度");
            }
        } else {
            Logger.info("w=" + width1);
            Logger.info("h=" + height);
            Logger.info("旋转零度");
            if (cameraPosition == Camera.CameraInfo.CAMERA_FACING_BACK && dealBitmapWrap.getRotation2() == 180 && width1 < height) {// 竖向
                Logger.info("后置,倒着横拍时");
            }
        }
        Bitmap resizeBitmap = null;
        // The transform is applied with filtering; rotations by 90 degrees swap the output width
        // and height.
        resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);

        Bitmap resourceMark = null;
        // Any visible MarkLayer in the list makes the mark4 drawable part of the watermark; with
        // none, resourceMark stays null.
        for (int i = 0; i < watermarks.size(); i++) {
            CameraSizeItem item = watermarks.get(i);
            if (item.isVisible() && item instanceof MarkLayer) {
                resourceMark = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.mark4)).getBitmap();
            }
        }
        // Returning null here leads processAndSave to report an empty path instead of saving.
        if (isActivityFinished()) {
            return null;
        }

        // The landscape flag passed on is true for getOrientation() 0 or 180; the list, logo and
        // avatar bitmaps, the font and the text color all come from the activity.
        resizeBitmap = BitmapUtils.addWatermark(resizeBitmap, m, activity.getLogoPath(), dealBitmapWrap.getOrientation() == 0 || dealBitmapWrap.getOrientation() == 180, activity.captureListBitmap(), resourceMark, "", activity.captureLogoBitmap(), activity.captureAvatarBitmap(), activity.getFontName(), activity.getTextColor());
        String heightLogo2 = "加水印后：" + "bitmap h:" + resizeBitmap.getHeight() + ",w:" + resizeBitmap.getWidth();
        return resizeBitmap;

    }

    /**
     * Stores the text of the last non-null exception in fileBean; when both are present, the
     * service exception wins.
     */
    private void onUploadFailed(ClientException clientException, ServiceException serviceException, FileBean fileBean) {
        String info = "";
        if (clientException != null) {
            clientException.printStackTrace();
            info = clientException.toString();
            Logger.error("info=" + info);

        }
        if (serviceException != null) {

            String errorCode = serviceException.getErrorCode();
            String requestId = serviceException.getRequestId();
            String hostId = serviceException.getHostId();
            String rawMessage = serviceException.getRawMessage();
            info = serviceException.toString();
            Logger.error("info=" + info);
        }
        // Empty info means neither exception was given.
        fileBean.setInfo(info);
    }

    /**
     * Deletes the compressed copy, asks the activity to refresh the team quota, then decides
     * success from the server callback body.
     */
    private void onUploadSuccess(PutObjectResult result, FileBean fileBean) {
        String picName = fileBean.getPicName();
        // Also runs for files that were never compressed; in that case nothing matching is found
        // in upFileDir to delete.
        deleteLocalFile(picName);
        activity.refreshTeamZone();
        String serverCallbackReturnBody = result.getServerCallbackReturnBody();
        try {
            JSONObject jsonObject = new JSONObject(serverCallbackReturnBody);
            jsonObject = jsonObject.getJSONObject("data");
            String userState = "";
            String teamState = "";
            // Only one code is read: if userStateCode is present, teamStateCode is ignored, so a
            // type 2 upload whose body has both keys is not treated as a success.
            if (jsonObject.has("userStateCode")) {
                userState = jsonObject.getString("userStateCode");
            } else if (jsonObject.has("teamStateCode")) {
                teamState = jsonObject.getString("teamStateCode");
            }
            // State "600" means success for the type in question; otherwise the raw body is saved
            // in fileBean info, and a body without a data object ends up in the JSONException
            // handler.
            int pictype1 = fileBean.getPictype();
            if (pictype1 == 3) {
                if (userState.equals("600") || teamState.equals("600")) {
                    ToastUtils.showLong("上传成功");
                } else {
                    fileBean.setInfo(serverCallbackReturnBody);
                }
            } else if (pictype1 == 2) {
                if (teamState.equals("600")) {
                    ToastUtils.showLong("上传成功");
                } else {
                    fileBean.setInfo(serverCallbackReturnBody);
                }
            } else {
                if (userState.equals("600")) {
                    ToastUtils.showLong("上传成功");
                } else {
                    fileBean.setInfo(serverCallbackReturnBody);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90, then renames it to include the location and byte
     * length, so the final name is only known after the file has been written.
     */
    private DealBitmapWrap saveToFile(Bitmap resizeBitmap, FileBean fileBean) {
        SimpleDateFormat dateTimesdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateTime = dateTimesdf.format(new Date());

        // Needs a current location; a null LocationHolder.location would throw here, and the
        // exception ends up in processAndSave's error handler.
        MyLocationBean t = LocationHolder.location;
        double longitude = t.lo;
        //纬度
        double latitude = t.la;
        String dir = BitmapUtils.appDir;
        // Files are grouped by account, and by the chosen folder when uploading is on, all under
        // appDir.
        if (App.currentUser != null) {
            dir += App.getAccount() + File.separator;
        }
        if (fileBean.isUpFileOpen()) {
            dir += fileBean.getFolderName() + File.separator;
        }

        // Prefix such as dir/yyyyMMddHHmmss-longitude-latitude-, completed below with the byte
        // length and .jpg.
        String name = dir + dateTime + "-" + longitude + "-" + latitude + "-";
        File storageDir = new File(dir);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        // A temporary name of yyyyMMddHHmmss.jpg; two captures within the same second share it.
        File outFile = new File(storageDir, dateTime + ".jpg");
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(outFile);
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                    fos);
            // The bitmap is recycled right after compress, so it must not be used again after
            // saving.
            resizeBitmap.recycle();
            fos.flush();
            fos.close();
            // A 204800-byte file becomes ...-204800.jpg, and picSize is recorded as 200.
            String filePath = name + outFile.length() + ".jpg";
            long length = outFile.length();
            fileBean.setPicSize(length / 1024);
            // The result of renameTo is not checked, so the returned path is the intended name.
            outFile.renameTo(new File(filePath));
            // Asks the media scanner to index the renamed file so it shows up in the gallery.
            activity
                    .sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                            + filePath)));

            return new DealBitmapWrap(fileBean, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an exception; the empty path stops the upload.
        return new DealBitmapWrap(fileBean, "");
    }

    /**
     * Encodes the photo for an image-capture caller, delivers it, sets the result and finishes the
     * activity; every return carries a default DealBitmapWrap.
     */
    private DealBitmapWrap saveForCaller(Bitmap resizeBitmap, FileBean fileBean) {

        if (contentResolver == null) {
            contentResolver = activity.getContentResolver();
        }
        // JPEG at quality 90; the bitmap is recycled once the bytes are taken.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        jpegBytes = baos.toByteArray();
        resizeBitmap.recycle();
        String cropPath = activity.getCropPath();
        Uri outputUri = activity.getOutputUri();
        OutputStream outputStream = null;
        // always true, so the crop branch below is never reached
        if ((cropPath != null ? null : cropPath) == null) {
            // With an output Uri from the caller, the bytes are written there, and a write failure
            // returns RESULT_CANCELED.
            if (outputUri != null) {
                try {
                    outputStream = contentResolver.openOutputStream(outputUri);
                    if (outputStream != null) {
                        outputStream.write(jpegBytes);
                        outputStream.close();
                    }
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return new DealBitmapWrap();
                } catch (IOException e) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    return new DealBitmapWrap();
                } finally {
                    BitmapUtils.closeQuietly(outputStream);
                }
            }
            // Without an output Uri, a bitmap decoded from the bytes is returned inline in the
            // result Intent under the key data.
            Bitmap bitmap = BitmapUtils.rotateBitmapFromBytes(jpegBytes);
            Intent data = new Intent("inline-data").putExtra("data", bitmap);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return new DealBitmapWrap();
        }
        try {
            // Replaces any earlier crop-temp file in the app's private storage with the new JPEG
            // bytes.
            File cropFile = activity.getFileStreamPath(CROP_TEMP_FILE);
            cropFile.delete();
            FileOutputStream cropStream = activity.openFileOutput(CROP_TEMP_FILE, Context.MODE_PRIVATE);
            outputStream = cropStream;
            cropStream.write(jpegBytes);
            cropStream.close();
            Uri.fromFile(cropFile);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return new DealBitmapWrap();
        } catch (FileNotFoundException e) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return new DealBitmapWrap();
        } catch (IOException e) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return new DealBitmapWrap();
        } finally {
            BitmapUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Returns this so the setters can be chained.
     */
    public BitmapHandler setCameraPosition(int cameraPosition) {
        this.cameraPosition = cameraPosition;
        return this;
    }

    /**
     * view must be a MainActivity; the cast throws for any other PreviewListener, and passing null
     * also clears activity.
     */
    public BitmapHandler setView(PreviewListener view) {
        this.view = view;
        this.activity = (MainActivity) view;
        return this;
    }

    public BitmapHandler setFileBean(FileBean fileBean) {
        this.fileBean = fileBean;
        return this;
    }

    /**
     * Must be called before the first capture, because rotateAndWatermark loops over this list
     * without a null check.
     */
    public void setWatermarks(ArrayList<CameraSizeItem> watermarks) {
        this.watermarks = watermarks;
    }

    /**
     * Must run on the thread whose GL context holds the frame to read; buf needs room for
     * width*height*4 bytes of RGBA data.
     */
    public void captureGlFrame(int width, int height, ByteBuffer buf) {
        // One int per pixel, filled from the RGBA bytes through an int view of buf.
        int[] mPixel = new int[width * height];
        final int mWidth = width, mHeight = height;
        // Reads from the bottom-left origin, so the first row in buf is the bottom row of the
        // image.
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        // The packed int layout follows buf's byte order, which the caller decides when allocating
        // it.
        IntBuffer ib = buf.asIntBuffer();
        ib.get(mPixel);

        Observable.just(mPixel).subscribeOn(Schedulers.io()).map(pixels -> {
            // For a 4x3 frame the offset is 8 and the stride is -4, so the last row read from GL
            // becomes the top of the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            // rows are read bottom-up from GL, so write them in reverse order
            bitmap.setPixels(mPixel,
                    mWidth * mHeight - mWidth,
                    -mWidth,
                    0,
                    0,
                    mWidth, mHeight);
            return bitmap;
        }).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Unlike decodePicture, the flash is always switched off here, whatever
                        // getFlashLight() returns.
                        CameraController.getInstance().startPreview();
                        CameraController.getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_OFF);
                        if (view != null) {
                            view.onReset();
                        }

                        processAndSave(bitmap, fileBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CameraController.getInstance().startPreview();
                        CameraController.getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_OFF);

                        if (view != null) {
                            view.onReset();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        decodePicture(data);
    }

    /**
     * Plays the shutter sound only when mode is "on"; any other value, null included, stays
     * silent.
     */
    public void playShutterSound(String mode) {
        if ("on".equals(mode)) {
            // Releasing the previous pool means only one pool is alive at a time.
            if (shutterSoundPool != null) {
                shutterSoundPool.release();
            }
            // One stream on the music stream; the sound can only play once loading has finished.
            final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            shutterSoundPool = soundPool;
            soundPool.load(activity, R.raw.awooga, 1);
            // Plays once at full left and right volume, with no loop and at normal speed; the
            // status value is not checked.
            soundPool.setOnLoadCompleteListener((soundPool1, sampleId, status) -> {
                soundPool1.play(sampleId, 1.f, 1.f, 1, 0,
                        1);
            });
        }
    }
}
