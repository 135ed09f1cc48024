/*
 * Builds the QR-scan binding from an inflated root: mapBindings fills eight slots, slots 1 to 7
 * become the base class's views, and the root is kept as mboundView0. setClickListener applies the
 * listener at once, through the throttled-click adapter, to the root and to the back, album and
 * question images. The rebind path therefore has nothing to do.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Maps the views of activity_qr_scan by id; slot 0 is the root.
 */
public class ActivityQrScanBindingImpl extends ActivityQrScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zxing_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_album, 3);
        sViewsWithIds.put(R.id.iv_question, 4);
        sViewsWithIds.put(R.id.tv_scan_notice, 5);
        sViewsWithIds.put(R.id.tv_no_anti_code, 6);
        sViewsWithIds.put(R.id.tv_continue_scanning, 7);
    }

    /**
     * Kept as a field because setClickListener binds the listener to the root as well as to three
     * child views.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityQrScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityQrScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The cast requires activity_qr_scan's root to be a FrameLayout; any other root type fails
        // here with a ClassCastException.
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because no binding state is tracked, so a requested rebind finds nothing
        // pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        mClickListener = clickListener;
        // The scanner view and the three text views are left out and get no listener from this
        // binding; a later call passes the new listener to the same four targets.
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(mboundView0, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(ivBack, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(ivAlbum, clickListener, 0);
        com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(ivQuestion, clickListener, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
