/*
 * Gives typed access to the crop view, the button row and the negative and positive text views of
 * the dialog_crop_view layout, and holds a bindable click listener. The static inflateView
 * overloads inflate that layout, and bindView wraps a tree that is already inflated. Overloads
 * without a component argument use DataBindingUtil's default component. The subclass decides what
 * setClickListener does, while getClickListener only returns the stored field.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.CropImageView;
import com.valtevio.camera.R;

public abstract class DialogCropViewBinding extends ViewDataBinding {

    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final LinearLayout btnParent;
    @NonNull
    public final TextView tvNegative;
    @NonNull
    public final TextView tvPositive;
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Each view reference is final and assigned only here, so a binding keeps the same view
     * instances for its whole life.
     */
    protected DialogCropViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        CropImageView cropImageView,
        LinearLayout btnParent,
        TextView tvNegative,
        TextView tvPositive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.btnParent = btnParent;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
    }

    @Deprecated
    @NonNull
    public static DialogCropViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast depends on inflateInternal returning the binding registered for
        // R.layout.dialog_crop_view.
        return (DialogCropViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_crop_view, container, attachToParent, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogCropViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null container with attach set to false returns the root detached; the caller must add
        // it to a parent.
        return (DialogCropViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_crop_view, null, false, bindingComponent);
    }
    @NonNull
    public static DialogCropViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflateView(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCropViewBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Uses the default component to wrap an existing view tree of this layout.
     */
    public static DialogCropViewBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCropViewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed to bind selects the binding class to build over the given view.
        return (DialogCropViewBinding)bind(bindingComponent, view, R.layout.dialog_crop_view);
    }

    /**
     * Abstract, so the implementing class decides how the listener is stored and whether it is
     * applied to any view.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

}
