/*
 * Holds the recycler view and create text view of activity_create_template, which the constructor
 * sets once. inflate makes a new detached instance of the layout, and bind wraps an existing one.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

/**
 * Binding for activity_create_template: the style grid and the create button, no variables.
 */
public abstract class ActivityCreateTemplateBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView createTextView;

    /**
     * The subclass passes the views it found and a local field count of 0, since no observable
     * fields are tracked.
     */
    protected ActivityCreateTemplateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView createTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.createTextView = createTextView;
    }

    @NonNull
    public static ActivityCreateTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false attach: the returned root is not in any container yet.
        return DataBindingUtil.inflate(inflater, R.layout.activity_create_template, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreateTemplateBinding bind(@NonNull View view) {
        return (ActivityCreateTemplateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_create_template);
    }
}
