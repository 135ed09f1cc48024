/*
 * Typed handle for the activity_image_look tree. It exposes a single PhotoView and declares no
 * bindable variable or listener. Instances are obtained through bind on an inflated root or
 * through an inflate overload. The public forms supply DataBindingUtil's default component and
 * delegate to the deprecated inflateWithComponent variants, which call
 * ViewDataBinding.inflateInternal with this layout id.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.photo.PhotoView;

public abstract class ActivityImageLookBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the subclass's mapped slot and never reassigned.
     */
    @NonNull
    public final PhotoView photoView;

    /**
     * localFieldCount is forwarded to ViewDataBinding unchanged.
     */
    protected ActivityImageLookBinding(Object bindingComponent, View root, int localFieldCount, PhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }

    public static ActivityImageLookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageLookBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view is expected to belong to an
        // activity_image_look tree.
        return (ActivityImageLookBinding) ViewDataBinding.bind(component, view, R.layout.activity_image_look);
    }

    @NonNull
    public static ActivityImageLookBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageLookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With a non-null viewGroup, the root's layout parameters are generated for it;
        // attachToRoot decides only whether the root is also added.
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImageLookBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityImageLookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_image_look, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityImageLookBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the root detached.
        return (ActivityImageLookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_image_look, null, false, component);
    }

}
