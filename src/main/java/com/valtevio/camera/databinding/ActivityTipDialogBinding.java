/*
 * Declares the binding for the activity_tip_dialog layout: two image views and a bindable click
 * listener, plus static factories. A concrete subclass supplies both images and implements
 * setClickHandler. That setter writes the protected field that getClickHandler reads. The
 * overloads without a component argument delegate with DataBindingUtil's default component.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class ActivityTipDialogBinding extends ViewDataBinding {

    /**
     * Set once from the constructor's arguments.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;
    /**
     * Backing field for getClickHandler; this layout has no TeamBean variable.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * firstImage precedes secondImage; swapping the arguments would compile but exchange the two
     * views.
     */
    protected ActivityTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstImage, ImageView secondImage) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
    @Nullable
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    @NonNull
    public static ActivityTipDialogBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return inflateBinding(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null root nothing is attached, whatever attachToRoot says.
     */
    @NonNull
    public static ActivityTipDialogBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateBinding(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTipDialogBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the result of inflateInternal for this layout's resource to this binding type.
        return (ActivityTipDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_tip_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityTipDialogBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null root and attachToRoot false, so the returned root view has no parent.
        return (ActivityTipDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_tip_dialog, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_tip_dialog, using the default component.
     */
    public static ActivityTipDialogBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTipDialogBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from activity_tip_dialog.
        return (ActivityTipDialogBinding) bind(bindingComponent, view, R.layout.activity_tip_dialog);
    }

}
