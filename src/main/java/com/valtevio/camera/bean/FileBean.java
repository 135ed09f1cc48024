/*
 * Holds one photo record in two layers: the fields without @Transient form the database row,
 * filled either by the all-columns constructor or by the setters, while the @Transient fields
 * carry the capture settings and countdown listener for the shot in progress. The class does no
 * checks or conversions, and every getter returns its field exactly as set, so nulls and zeros
 * pass through unchanged. Only the stored fields survive a save and reload; the others come back
 * at 0 or null.
 */
package com.valtevio.camera.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One photo taken: where it is kept, where it goes on upload, and the capture settings the camera
 * reads. The columns are stored by FileBeanDao; the capture settings are not stored.
 */
@Entity
public class FileBean {

    /** Told the seconds left while a countdown photo waits; "" when it fires. */
    public interface OnCountDownCallback {
        void onTick(String text);
    }

    /**
     * Boxed Long, so a bean that is not yet stored can carry null as its key instead of 0.
     */
    @Id
    private Long id;
    /**
     * Stored as long; the bean gives uploadState and mediaType no range or meaning, so any value
     * that is set is kept as it is.
     */
    private long uploadTime;
    private long uploadState;
    private long mediaType;
    /**
     * Public as well as reachable through its getter and setter; both paths read and write this
     * same field, so a direct assignment shows through getObjectName and getLocalPath.
     */
    public String objectName;
    public String localPath;
    /**
     * Kept as raw text and never parsed here, so a malformed or null value is stored unchanged
     * alongside watermarkType.
     */
    private String watermarkJson;
    private int watermarkType;
    /**
     * The time and the coordinates are strings, not numbers, so no format or precision is imposed
     * here; an empty or null value passes through as it is.
     */
    private String picTime;
    private String longitude;
    private String latitude;
    private String address;
    private String coordinateSystem;
    private String fileId;
    private String folderName;
    /**
     * Primitive, so a new bean starts with false; getUpFileOpen and isUpFileOpen both return this
     * same field.
     */
    private boolean upFileOpen;
    private String picName;
    private int pictype;
    private long picSize;
    private String picPath;

    @Transient
    private int orientation;
    @Transient
    private int rotation;
    @Transient
    private int rotation2;
    @Transient
    private int flashLight;
    @Transient
    private int countDownTime;
    @Transient
    private String takePhotoSound;
    @Transient
    private String info;
    /**
     * Held only in memory, like the capture settings; the bean keeps this listener reference for
     * as long as the bean itself lives.
     */
    @Transient
    private OnCountDownCallback callback;

    /**
     * Leaves every field at its default: a null key and null strings, 0 for the numbers, false for
     * upFileOpen.
     */
    public FileBean() {
    }

    /**
     * Takes the 20 stored columns in declaration order and none of the transient settings, so a
     * bean built here has orientation, rotation, flash, countdown, sound, info and callback at 0
     * or null until they are set.
     */
    public FileBean(Long id, long uploadTime, long uploadState, long mediaType, String objectName,
                    String localPath, String watermarkJson, int watermarkType, String picTime,
                    String longitude, String latitude, String address, String coordinateSystem,
                    String fileId, String folderName, boolean upFileOpen, String picName,
                    int pictype, long picSize, String picPath) {
        this.id = id;
        this.uploadTime = uploadTime;
        this.uploadState = uploadState;
        this.mediaType = mediaType;
        this.objectName = objectName;
        this.localPath = localPath;
        this.watermarkJson = watermarkJson;
        this.watermarkType = watermarkType;
        this.picTime = picTime;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.coordinateSystem = coordinateSystem;
        this.fileId = fileId;
        this.folderName = folderName;
        this.upFileOpen = upFileOpen;
        this.picName = picName;
        this.pictype = pictype;
        this.picSize = picSize;
        this.picPath = picPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadState() {
        return uploadState;
    }

    public void setUploadState(long uploadState) {
        this.uploadState = uploadState;
    }

    public long getMediaType() {
        return mediaType;
    }

    public void setMediaType(long mediaType) {
        this.mediaType = mediaType;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getWatermarkJson() {
        return watermarkJson;
    }

    public void setWatermarkJson(String watermarkJson) {
        this.watermarkJson = watermarkJson;
    }

    public int getWatermarkType() {
        return watermarkType;
    }

    public void setWatermarkType(int watermarkType) {
        this.watermarkType = watermarkType;
    }

    public String getPicTime() {
        return picTime;
    }

    public void setPicTime(String picTime) {
        this.picTime = picTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoordinateSystem() {
        return coordinateSystem;
    }

    public void setCoordinateSystem(String coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean getUpFileOpen() {
        return upFileOpen;
    }

    public boolean isUpFileOpen() {
        return upFileOpen;
    }

    public void setUpFileOpen(boolean upFileOpen) {
        this.upFileOpen = upFileOpen;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public int getPictype() {
        return pictype;
    }

    public void setPictype(int pictype) {
        this.pictype = pictype;
    }

    public long getPicSize() {
        return picSize;
    }

    public void setPicSize(long picSize) {
        this.picSize = picSize;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation2() {
        return rotation2;
    }

    public int getFlashLight() {
        return flashLight;
    }

    public void setFlashLight(int flashLight) {
        this.flashLight = flashLight;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getTakePhotoSound() {
        return takePhotoSound;
    }

    public void setTakePhotoSound(String takePhotoSound) {
        this.takePhotoSound = takePhotoSound;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public OnCountDownCallback getCallback() {
        return callback;
    }

    public void setCallback(OnCountDownCallback callback) {
        this.callback = callback;
    }
}
