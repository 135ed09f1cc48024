/*
 * Typed handle for the activity_home tree. It exposes nine views as final fields, together with a
 * bindable click listener. The fields include two FrameLayouts, a LinearLayout, a RadioGroup, four
 * RadioButtons and the RelativeLayout rlHomeContent, all handed in by the subclass constructor in
 * one fixed parameter order. Callers get an instance through bind on an inflated root or through
 * inflate, and every path ends in ViewDataBinding.bind or inflateInternal with the home layout id.
 * setClickListener is abstract, so the subclass both stores the listener and schedules the pass
 * that applies it.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setClickListener and applied to rlHomeContent on the next binding
     * pass.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final FrameLayout bottomMenu;

    @NonNull
    public final LinearLayout fileOperation;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RadioButton meRadio;

    @NonNull
    public final RadioButton rbChange;

    @NonNull
    public final RadioButton rbDelete;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout rlHomeContent;

    @NonNull
    public final RadioButton teamRb;

    /**
     * Each view is stored exactly as given. The subclass casts them from its mapped array in this
     * parameter order, for example meRadio from slot 9 and rlHomeContent from slot 1.
     */
    protected ActivityHomeBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout bottomMenu, LinearLayout fileOperation, FrameLayout frameContainer, RadioButton meRadio, RadioButton rbChange, RadioButton rbDelete, RadioGroup radioGroup, RelativeLayout rlHomeContent, RadioButton teamRb) {
        super(bindingComponent, root, localFieldCount);
        this.bottomMenu = bottomMenu;
        this.fileOperation = fileOperation;
        this.frameContainer = frameContainer;
        this.meRadio = meRadio;
        this.rbChange = rbChange;
        this.rbDelete = rbDelete;
        this.radioGroup = radioGroup;
        this.rlHomeContent = rlHomeContent;
        this.teamRb = teamRb;
    }

    /**
     * Uses DataBindingUtil's default component; the deprecated overload it calls casts the result
     * to this type.
     */
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHomeBinding) ViewDataBinding.bind(component, view, R.layout.activity_home);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root is inflated with attachToRoot false and returned detached.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With a non-null viewGroup, the root's layout parameters are generated for that parent;
        // attachToRoot decides only whether the root is also added.
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHomeBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHomeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_home, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityHomeBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ActivityHomeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_home, null, false, component);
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
