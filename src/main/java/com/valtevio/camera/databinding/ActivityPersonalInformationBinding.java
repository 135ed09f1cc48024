/*
 * Declares the personal-information screen's binding: references to the avatar and four text
 * views, and a listener slot that subclasses apply. Static inflate and bind entry points both
 * resolve through the default DataBindingComponent and the activity_personal_information layout.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for activity_personal_information: the avatar and the four values, and one click listener
 * that the implementation applies to the five rows.
 */
public abstract class ActivityPersonalInformationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvIndustry;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The four TextView parameters share a type, so an implementation must pass them in the order
     * nick, sex, age, industry; a swap would still compile.
     */
    protected ActivityPersonalInformationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAvatar, TextView tvNick, TextView tvSex, TextView tvAge, TextView tvIndustry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvNick = tvNick;
        this.tvSex = tvSex;
        this.tvAge = tvAge;
        this.tvIndustry = tvIndustry;
    }

    /**
     * The implementation in this package stores the listener in clickListener and marks the
     * binding dirty, so the listener reaches the views only on the next rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns a root that is not attached, so the
        // caller must add it to a window or container itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_personal_information, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalInformationBinding bind(@NonNull View view) {
        return (ActivityPersonalInformationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_personal_information);
    }
}
