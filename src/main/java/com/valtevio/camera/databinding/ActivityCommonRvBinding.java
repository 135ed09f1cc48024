/*
 * Exposes the single recycler view of activity_common_rv. inflate creates a detached instance of
 * the layout, and bind attaches a binding to a view already inflated from it.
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
 * Binding for activity_common_rv: the views found by id, no variables.
 */
public abstract class ActivityCommonRvBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ActivityCommonRvBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityCommonRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false for attaching, so the caller adds getRoot() to its container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_common_rv, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonRvBinding bind(@NonNull View view) {
        // The cast holds only when view is the root of activity_common_rv.
        return (ActivityCommonRvBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_common_rv);
    }
}
