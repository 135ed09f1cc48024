package com.valtevio.camera.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WatermarkNoticeRecord {

    @Id
    private int watermarkType;

    @Generated(hash = 850886129)
    public WatermarkNoticeRecord(int watermarkType) {
        this.watermarkType = watermarkType;
    }

    @Generated(hash = 1215297907)
    public WatermarkNoticeRecord() {
    }

    public int getWatermarkType() {
        return this.watermarkType;
    }

    public void setWatermarkType(int watermarkType) {
        this.watermarkType = watermarkType;
    }


}
