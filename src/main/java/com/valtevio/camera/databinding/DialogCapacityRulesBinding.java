/*
 * Declares the capacity-rules dialog's binding as two final TextView references, set once in the
 * constructor, with no variables.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_capacity_rules: the views found by id.
 */
public abstract class DialogCapacityRulesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView message;

    @NonNull
    public final android.widget.TextView negativeButton;

    /**
     * Both parameters are TextViews, so the message view must come before the negative button;
     * swapping them would compile but bind the wrong views.
     */
    protected DialogCapacityRulesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView message, android.widget.TextView negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.negativeButton = negativeButton;
    }
}
