package com.valtevio.camera.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WatermarkContentRecord {

    @Id
    private Long id;

    private long timeMillis;

    private String watermarkTitle;

    private String watermarkContent;

    private int watermarkType;


    public static final int RECORD_TITLE = 0;
    public static final int RECORD_CONTENT = 1;
    public static final int RECORD_REMARK = 2;


    public WatermarkContentRecord(Long id,long timeMillis, String watermarkTitle, String watermarkContent, int watermarkType) {
        this.id = id;
        this.timeMillis = timeMillis;
        this.watermarkTitle = watermarkTitle;
        this.watermarkContent = watermarkContent;
        this.watermarkType = watermarkType;
    }

    @Generated(hash = 67206096)
    public WatermarkContentRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public String getWatermarkContent() {
        return this.watermarkContent;
    }

    public String getWatermarkTitle() {
        return this.watermarkTitle;
    }

    public int getWatermarkType() {
        return this.watermarkType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setWatermarkContent(String watermarkContent) {
        this.watermarkContent = watermarkContent;
    }

    public void setWatermarkTitle(String watermarkTitle) {
        this.watermarkTitle = watermarkTitle;
    }

    public void setWatermarkType(int watermarkType) {
        this.watermarkType = watermarkType;
    }
    @Override
    public String toString() {
        return "WatermarkContentRecord{" +
                "id=" + id +
                ", timeMillis=" + timeMillis +
                ", watermarkTitle='" + watermarkTitle + '\'' +
                ", watermarkContent='" + watermarkContent + '\'' +
                ", watermarkType=" + watermarkType +
                '}';
    }
}
