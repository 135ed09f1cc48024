/*
 * Declares the QR-scan screen's binding: final references to the scanner view, three image views
 * and three text views, plus a stored click listener with its getter. Static inflate and bind
 * entry points tie it to activity_qr_scan through the default DataBindingComponent. The
 * implementation decides which views receive the listener when setClickListener is called.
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
 * Binding for activity_qr_scan: the views found by id, and the click listener its tagged views share.
 */
public abstract class ActivityQrScanBinding extends ViewDataBinding {
    @NonNull
    public final cn.bingoogolapple.qrcode.zxing.ZXingView zxingView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivAlbum;

    @NonNull
    public final android.widget.ImageView ivQuestion;

    @NonNull
    public final android.widget.TextView tvScanNotice;

    @NonNull
    public final android.widget.TextView tvNoAntiCode;

    @NonNull
    public final android.widget.TextView tvContinueScanning;

    /**
     * Kept here so getClickListener can return the last listener given; ActivityQrScanBindingImpl
     * assigns it before passing the listener to its views.
     */
    @Nullable
    protected View.OnClickListener mClickListener;

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Argument order must match the field order exactly. The three ImageViews share a type, and so
     * do the three TextViews, so swapped arguments would still compile but wire the wrong views.
     */
    protected ActivityQrScanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, cn.bingoogolapple.qrcode.zxing.ZXingView zxingView, android.widget.ImageView ivBack, android.widget.ImageView ivAlbum, android.widget.ImageView ivQuestion, android.widget.TextView tvScanNotice, android.widget.TextView tvNoAntiCode, android.widget.TextView tvContinueScanning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zxingView = zxingView;
        this.ivBack = ivBack;
        this.ivAlbum = ivAlbum;
        this.ivQuestion = ivQuestion;
        this.tvScanNotice = tvScanNotice;
        this.tvNoAntiCode = tvNoAntiCode;
        this.tvContinueScanning = tvContinueScanning;
    }

    @NonNull
    public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_qr_scan, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQrScanBinding bind(@NonNull View view) {
        return (ActivityQrScanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_qr_scan);
    }
}
