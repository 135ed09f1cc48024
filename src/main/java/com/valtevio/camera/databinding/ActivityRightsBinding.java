/*
 * Declares the rights screen's binding as sixteen final view references plus a bindable click
 * handler whose setter subclasses must supply. The views are assigned once in the constructor and
 * never change, so the handler is the only mutable state. No getter, inflate or bind method is
 * declared here, so instances come only from a subclass.
 */
package com.valtevio.camera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binding for activity_rights: the views by id, and the click handler the screen sets. */
public abstract class ActivityRightsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final RecyclerView gridview;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ConstraintLayout mineCenterView;
    @NonNull
    public final ConstraintLayout mineTitle;
    @NonNull
    public final TextView tips;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvQuanyi;
    @NonNull
    public final TextView tvVip;
    @NonNull
    public final ConstraintLayout viewHead;
    @NonNull
    public final LinearLayout vipRecord;
    @NonNull
    public final TextView vipStatus;

    /**
     * Protected so a subclass's setClickHandler can store the handler it receives; no getter in
     * this class exposes it.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * Parameter order is the contract for subclasses. Six TextViews, four ConstraintLayouts and
     * two LinearLayouts share types, so swapping any two of one type would compile yet bind the
     * wrong view.
     */
    protected ActivityRightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack, Button btnOk, RecyclerView gridview, CircleImageView ivAvatar,
            LinearLayout llContent, ConstraintLayout mineCenterView, ConstraintLayout mineTitle, TextView tips,
            ConstraintLayout titleBar, TextView titleName, TextView tvNickName, TextView tvQuanyi, TextView tvVip,
            ConstraintLayout viewHead, LinearLayout vipRecord, TextView vipStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.gridview = gridview;
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.mineCenterView = mineCenterView;
        this.mineTitle = mineTitle;
        this.tips = tips;
        this.titleBar = titleBar;
        this.titleName = titleName;
        this.tvNickName = tvNickName;
        this.tvQuanyi = tvQuanyi;
        this.tvVip = tvVip;
        this.viewHead = viewHead;
        this.vipRecord = vipRecord;
        this.vipStatus = vipStatus;
    }

    /**
     * Each subclass decides whether setting the handler schedules a rebind or only stores it.
     */
    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
