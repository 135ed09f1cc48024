/*
 * Typed handle for the activity_feedback view tree. It holds the two CleanableEditText inputs and
 * the submit TextView as final fields, plus a bindable click listener. Callers get an instance
 * through bind on an inflated view or through an inflate overload, and every path ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with the same layout id. The listener is
 * read with getClickListener and changed only through the abstract setClickListener, which the
 * subclass uses to schedule the pass that applies it to the views.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.CleanableEditText;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    /**
     * Shared with the subclass, which reads it in executeBindings; assign it through
     * setClickListener so that a dirty bit is set and a rebind is requested.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final CleanableEditText contentInput;

    @NonNull
    public final CleanableEditText titleInput;

    @NonNull
    public final TextView submitView;

    /**
     * The view references arrive already resolved from the mapped tree, and localFieldCount is
     * forwarded to ViewDataBinding unchanged.
     */
    protected ActivityFeedbackBinding(Object bindingComponent, View root, int localFieldCount, CleanableEditText contentInput, CleanableEditText titleInput, TextView submitView) {
        super(bindingComponent, root, localFieldCount);
        this.contentInput = contentInput;
        this.titleInput = titleInput;
        this.submitView = submitView;
    }

    /**
     * Fills in DataBindingUtil's default component and delegates to the deprecated overload, which
     * casts the result to this type.
     */
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFeedbackBinding) ViewDataBinding.bind(component, view, R.layout.activity_feedback);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the delegate passes a null ViewGroup with attachToRoot false and
        // the root comes back detached.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false the root is inflated against viewGroup but not added to it.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityFeedbackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_feedback, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ActivityFeedbackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_feedback, null, false, component);
    }

    /**
     * Returns null until a listener has been set.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

}
