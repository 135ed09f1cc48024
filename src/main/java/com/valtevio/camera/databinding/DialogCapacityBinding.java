/*
 * Declares the capacity dialog's binding as four final TextView references assigned once in the
 * constructor, with no variables and no inflate or bind methods.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_capacity: the views found by id.
 */
public abstract class DialogCapacityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvMessage;

    @NonNull
    public final android.widget.TextView negativeButton;

    @NonNull
    public final android.widget.TextView tvPositive;

    /**
     * All four parameters are TextViews, so an implementation must pass the title, message,
     * negative and positive views in exactly this order; a swap would still compile.
     */
    protected DialogCapacityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvMessage, android.widget.TextView negativeButton, android.widget.TextView tvPositive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.negativeButton = negativeButton;
        this.tvPositive = tvPositive;
    }
}
