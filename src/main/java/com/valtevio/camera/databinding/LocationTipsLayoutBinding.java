/*
 * Abstract binding for the location tips layout that holds five views as final fields set by its
 * constructor; its two static factories go through DataBindingUtil with the default binding
 * component and this layout's id.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for location_tips_layout: the views found by id, no variables.
 */
public abstract class LocationTipsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView ivMessage;
    @NonNull
    public final View line;
    @NonNull
    public final TextView negative;
    @NonNull
    public final TextView positive;
    @NonNull
    public final TextView tvTitle;

    protected LocationTipsLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView ivMessage, View line, TextView negative, TextView positive, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMessage = ivMessage;
        this.line = line;
        this.negative = negative;
        this.positive = positive;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LocationTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.location_tips_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LocationTipsLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from location_tips_layout and casts the result to this
        // type.
        return (LocationTipsLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.location_tips_layout);
    }
}
