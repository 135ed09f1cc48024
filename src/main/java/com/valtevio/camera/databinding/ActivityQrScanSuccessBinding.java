/*
 * Declares the binding for the QR-scan success screen, which exposes an image view and a
 * RecyclerView. Its static inflate and bind methods go through the default DataBindingComponent
 * and the activity_qr_scan_success layout.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for activity_qr_scan_success: the views found by id, no variables.
 */
public abstract class ActivityQrScanSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivPic;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ActivityQrScanSuccessBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityQrScanSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns a root that is not attached; the caller
        // adds it to a window or container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_qr_scan_success, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQrScanSuccessBinding bind(@NonNull View view) {
        // Builds a binding for a view already inflated from activity_qr_scan_success and casts it
        // to this type.
        return (ActivityQrScanSuccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_qr_scan_success);
    }
}
