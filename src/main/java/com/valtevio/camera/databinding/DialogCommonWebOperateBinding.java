/*
 * Declares the web-operation dialog's binding as five final TextView references. Its static
 * inflate and bind methods resolve through the default DataBindingComponent and the
 * dialog_common_web_operate layout.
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
 * Binding for dialog_common_web_operate: the views found by id, no variables.
 */
public abstract class DialogCommonWebOperateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvShareWechat;

    @NonNull
    public final android.widget.TextView tvShareMore;

    @NonNull
    public final android.widget.TextView tvOpenBrowser;

    @NonNull
    public final android.widget.TextView tvCopyLink;

    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * All five parameters are TextViews, so an implementation must keep the order tvShareWechat,
     * tvShareMore, tvOpenBrowser, tvCopyLink, tvCancel; a swap would compile but wire the wrong
     * views.
     */
    protected DialogCommonWebOperateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvShareWechat, android.widget.TextView tvShareMore, android.widget.TextView tvOpenBrowser, android.widget.TextView tvCopyLink, android.widget.TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvShareWechat = tvShareWechat;
        this.tvShareMore = tvShareMore;
        this.tvOpenBrowser = tvOpenBrowser;
        this.tvCopyLink = tvCopyLink;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static DialogCommonWebOperateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives a root that is not attached to anything;
        // the caller must add it to a window or container.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_common_web_operate, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCommonWebOperateBinding bind(@NonNull View view) {
        return (DialogCommonWebOperateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_common_web_operate);
    }
}
