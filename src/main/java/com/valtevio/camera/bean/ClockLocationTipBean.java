/*
 * Parcelable wrapper pairing an AMap search Tip with a selection flag, for example a row in a list
 * of location suggestions. Parcelling writes the flag byte first and then the Tip, and CREATOR
 * reads them back in that order.
 */
package com.valtevio.camera.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

public class ClockLocationTipBean implements Parcelable {
    private boolean isSelect;
    private Tip tip;

    public ClockLocationTipBean(boolean isSelect, Tip tip) {
        this.isSelect = isSelect;
        this.tip = tip;
    }

    public Tip getTip() {
        return tip;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as one byte, 1 for selected and 0 otherwise.
        dest.writeByte((byte) (this.isSelect ? 1 : 0));
        // writeValue records the Tip's type before its content, so the reading side must have a
        // class loader able to load Tip.
        dest.writeValue(this.tip);
    }

    public ClockLocationTipBean(Parcel in) {
        this.isSelect = in.readByte() != 0;
        // The class loader comes from LatLonPoint rather than Tip; it must be able to load Tip or
        // the read or cast fails.
        this.tip = (Tip) in.readValue(LatLonPoint.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClockLocationTipBean> CREATOR = new Parcelable.Creator<ClockLocationTipBean>() {
        @Override
        public ClockLocationTipBean createFromParcel(Parcel source) {
            return new ClockLocationTipBean(source);
        }

        @Override
        public ClockLocationTipBean[] newArray(int size) {
            return new ClockLocationTipBean[size];
        }
    };
}
