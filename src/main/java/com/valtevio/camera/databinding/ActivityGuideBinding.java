/*
 * Typed handle for the activity_guide tree. It exposes the CustomViewPager and the indexPage
 * LinearLayout as final fields, alongside a bindable click listener. The two public inflate forms
 * fill in DataBindingUtil's default component and delegate to the deprecated inflateWithComponent
 * variants, which call ViewDataBinding.inflateInternal with the guide layout id. The listener is
 * read with getClickListener and changed through the abstract setClickListener.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.CustomViewPager;

public abstract class ActivityGuideBinding extends ViewDataBinding {

    /**
     * Holds the value last passed to setClickListener; getClickListener returns it as is,
     * including null.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final LinearLayout indexPage;

    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Here viewPager comes before indexPage, the reverse of the field order, so callers must pass
     * the views in this sequence.
     */
    protected ActivityGuideBinding(Object bindingComponent, View root, int localFieldCount, CustomViewPager viewPager, LinearLayout indexPage) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.indexPage = indexPage;
    }

    public static ActivityGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGuideBinding) ViewDataBinding.bind(component, view, R.layout.activity_guide);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // If viewGroup is non-null it supplies the parent for the root's layout parameters.
        // attachToRoot decides only whether the root is also added to viewGroup.
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGuideBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_guide, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGuideBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root whose layout parameters
        // are not resolved against any parent.
        return (ActivityGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_guide, null, false, component);
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

}
