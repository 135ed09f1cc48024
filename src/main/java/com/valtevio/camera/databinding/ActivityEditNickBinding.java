/*
 * Gives access to the single EditText, etNick, of activity_edit_nick. inflate creates a detached
 * instance of the layout, and bind wraps one already inflated.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for activity_edit_nick: the views found by id, no variables.
 */
public abstract class ActivityEditNickBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etNick;

    protected ActivityEditNickBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etNick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNick = etNick;
    }

    @NonNull
    public static ActivityEditNickBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attach false, the caller must add the root to a container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_edit_nick, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditNickBinding bind(@NonNull View view) {
        // The cast assumes view is the root of an activity_edit_nick inflation.
        return (ActivityEditNickBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_edit_nick);
    }
}
