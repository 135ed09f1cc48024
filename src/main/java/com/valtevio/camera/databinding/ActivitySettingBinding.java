/*
 * Declares the binding type for the activity_setting layout: one public final reference per view
 * the calling code works with, plus a bindable click listener. A subclass supplies the concrete
 * views through the protected constructor and implements setOnClickListener. Callers obtain an
 * instance through the static inflate or bind methods, which go through DataBindingUtil with
 * either a supplied DataBindingComponent or the default one. The views are fixed at construction;
 * only the listener changes afterwards.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.valtevio.camera.widget.TitleBar;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mOnClickListener;
    @NonNull
    public final Button btnLoginOut;
    @NonNull
    public final Button btnOther;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView imgSign;
    @NonNull
    public final RelativeLayout rlItem2;
    @NonNull
    public final RelativeLayout rlLogo;
    @NonNull
    public final RelativeLayout rlItem16;
    @NonNull
    public final RelativeLayout rlItem12;
    @NonNull
    public final RelativeLayout rlItem8;
    @NonNull
    public final RelativeLayout rlItem9;
    @NonNull
    public final RelativeLayout rlItem14;
    @NonNull
    public final RelativeLayout rlItem13;
    @NonNull
    public final RelativeLayout rlItem3;
    @NonNull
    public final LinearLayout llItem17;
    @NonNull
    public final RelativeLayout rlItem5;
    @NonNull
    public final RelativeLayout rlItem10;
    @NonNull
    public final RelativeLayout rlItem15;
    @NonNull
    public final RelativeLayout rlItem11;
    @NonNull
    public final RelativeLayout rlItem7;
    @NonNull
    public final RelativeLayout rlSign;
    /**
     * The toggles are com.kyleduo.switchbutton SwitchButton widgets rather than the platform
     * Switch, so their API is that library's.
     */
    @NonNull
    public final SwitchButton swGps;
    @NonNull
    public final SwitchButton swHaiba;
    @NonNull
    public final SwitchButton swNameCode;
    @NonNull
    public final SwitchButton swPhone;
    @NonNull
    public final SwitchButton swPhoneNumber;
    @NonNull
    public final SwitchButton swRemark;
    @NonNull
    public final SwitchButton swTianqi;
    @NonNull
    public final SwitchButton swTime;
    @NonNull
    public final SwitchButton swYin;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvAutograph;
    @NonNull
    public final TextView tvFailedImei;
    @NonNull
    public final TextView tvFont;
    @NonNull
    public final TextView tvGpsType;
    @NonNull
    public final TextView tvLogoHint;
    @NonNull
    public final TextView tvRemarkTitle;
    @NonNull
    public final TextView tvItem19;
    @NonNull
    public final TextView tvItem18;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final TextView tvTxtColor;
    @NonNull
    public final TextView tvVersion;
    /**
     * The fields starting with v are typed as plain View; code that needs a specific widget type
     * must cast them.
     */
    @NonNull
    public final View vAutograph;
    @NonNull
    public final View vGps;
    @NonNull
    public final View vGpsType;
    @NonNull
    public final View vHaiba;
    @NonNull
    public final View vImage;
    @NonNull
    public final View vLogo;
    @NonNull
    public final View vPhone;
    @NonNull
    public final View vPhoneSwitch;
    @NonNull
    public final View vShowTime;
    @NonNull
    public final View vSign;
    @NonNull
    public final View vTextColor;
    @NonNull
    public final View vTextGpsType;
    @NonNull
    public final View vTianqi;
    @NonNull
    public final View vTxt;
    @NonNull
    public final View vTxtColor;
    @NonNull
    public final View vTypeface;
    @NonNull
    public final View vWater;
    @NonNull
    public final View vWaterTxt;
    @NonNull
    public final View vYin;

    /**
     * Arguments must come in exactly this order. Many share a type (fifteen are RelativeLayout),
     * so a swap still compiles and silently puts the wrong view in a field. localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected ActivitySettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnLoginOut
        , Button btnOther
        , EditText etRemark
        , ImageView imgLogo
        , ImageView imgSign
        , RelativeLayout rlItem2
        , RelativeLayout rlLogo
        , RelativeLayout rlItem16
        , RelativeLayout rlItem12
        , RelativeLayout rlItem8
        , RelativeLayout rlItem9
        , RelativeLayout rlItem14
        , RelativeLayout rlItem13
        , RelativeLayout rlItem3
        , LinearLayout llItem17
        , RelativeLayout rlItem5
        , RelativeLayout rlItem10
        , RelativeLayout rlItem15
        , RelativeLayout rlItem11
        , RelativeLayout rlItem7
        , RelativeLayout rlSign
        , SwitchButton swGps
        , SwitchButton swHaiba
        , SwitchButton swNameCode
        , SwitchButton swPhone
        , SwitchButton swPhoneNumber
        , SwitchButton swRemark
        , SwitchButton swTianqi
        , SwitchButton swTime
        , SwitchButton swYin
        , TitleBar titleBar
        , TextView tvAutograph
        , TextView tvFailedImei
        , TextView tvFont
        , TextView tvGpsType
        , TextView tvLogoHint
        , TextView tvRemarkTitle
        , TextView tvItem19
        , TextView tvItem18
        , TextView tvItem1
        , TextView tvTxtColor
        , TextView tvVersion
        , View vAutograph
        , View vGps
        , View vGpsType
        , View vHaiba
        , View vImage
        , View vLogo
        , View vPhone
        , View vPhoneSwitch
        , View vShowTime
        , View vSign
        , View vTextColor
        , View vTextGpsType
        , View vTianqi
        , View vTxt
        , View vTxtColor
        , View vTypeface
        , View vWater
        , View vWaterTxt
        , View vYin
    ) {
        // Java requires the base class to be set up first. Afterwards the fields are only
        // assigned, with no checks, so a null argument stays null despite @NonNull.
        super(bindingComponent, root, localFieldCount);
        this.btnLoginOut = btnLoginOut;
        this.btnOther = btnOther;
        this.etRemark = etRemark;
        this.imgLogo = imgLogo;
        this.imgSign = imgSign;
        this.rlItem2 = rlItem2;
        this.rlLogo = rlLogo;
        this.rlItem16 = rlItem16;
        this.rlItem12 = rlItem12;
        this.rlItem8 = rlItem8;
        this.rlItem9 = rlItem9;
        this.rlItem14 = rlItem14;
        this.rlItem13 = rlItem13;
        this.rlItem3 = rlItem3;
        this.llItem17 = llItem17;
        this.rlItem5 = rlItem5;
        this.rlItem10 = rlItem10;
        this.rlItem15 = rlItem15;
        this.rlItem11 = rlItem11;
        this.rlItem7 = rlItem7;
        this.rlSign = rlSign;
        this.swGps = swGps;
        this.swHaiba = swHaiba;
        this.swNameCode = swNameCode;
        this.swPhone = swPhone;
        this.swPhoneNumber = swPhoneNumber;
        this.swRemark = swRemark;
        this.swTianqi = swTianqi;
        this.swTime = swTime;
        this.swYin = swYin;
        this.titleBar = titleBar;
        this.tvAutograph = tvAutograph;
        this.tvFailedImei = tvFailedImei;
        this.tvFont = tvFont;
        this.tvGpsType = tvGpsType;
        this.tvLogoHint = tvLogoHint;
        this.tvRemarkTitle = tvRemarkTitle;
        this.tvItem19 = tvItem19;
        this.tvItem18 = tvItem18;
        this.tvItem1 = tvItem1;
        this.tvTxtColor = tvTxtColor;
        this.tvVersion = tvVersion;
        this.vAutograph = vAutograph;
        this.vGps = vGps;
        this.vGpsType = vGpsType;
        this.vHaiba = vHaiba;
        this.vImage = vImage;
        this.vLogo = vLogo;
        this.vPhone = vPhone;
        this.vPhoneSwitch = vPhoneSwitch;
        this.vShowTime = vShowTime;
        this.vSign = vSign;
        this.vTextColor = vTextColor;
        this.vTextGpsType = vTextGpsType;
        this.vTianqi = vTianqi;
        this.vTxt = vTxt;
        this.vTxtColor = vTxtColor;
        this.vTypeface = vTypeface;
        this.vWater = vWater;
        this.vWaterTxt = vWaterTxt;
        this.vYin = vYin;
    }
    /**
     * Implementations store the listener in mOnClickListener and schedule a rebind that hands it
     * to the clickable views.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding)DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.valtevio.camera.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding)DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.valtevio.camera.R.layout.activity_setting, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from activity_setting; uses the default component.
     */
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for the view by the activity_setting layout id and casts it to this
        // type.
        return (ActivitySettingBinding)bind(bindingComponent, view, com.valtevio.camera.R.layout.activity_setting);
    }
}
