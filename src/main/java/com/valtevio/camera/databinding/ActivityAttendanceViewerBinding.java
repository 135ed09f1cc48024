/*
 * Holds references to the title bar, photo and notice views of the attendance viewer layout.
 * inflate builds a new unattached view tree and its binding; bind wraps a view already inflated
 * from that layout.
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
 * Binding for activity_attendance_viewer: the views found by id, no variables.
 */
public abstract class ActivityAttendanceViewerBinding extends ViewDataBinding {
    @NonNull
    public final com.valtevio.camera.widget.TitleBar titleBar;

    @NonNull
    public final android.widget.ImageView photoView;

    @NonNull
    public final android.widget.TextView tvNotice;

    protected ActivityAttendanceViewerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.valtevio.camera.widget.TitleBar titleBar, android.widget.ImageView photoView, android.widget.TextView tvNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.photoView = photoView;
        this.tvNotice = tvNotice;
    }

    @NonNull
    public static ActivityAttendanceViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false for attach mean the caller must add getRoot() to a container
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_attendance_viewer, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAttendanceViewerBinding bind(@NonNull View view) {
        // Uses the default binding component; the cast holds only if the view was inflated from
        // activity_attendance_viewer.
        return (ActivityAttendanceViewerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_attendance_viewer);
    }
}
