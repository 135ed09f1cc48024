/*
 * Typed handle for the activity_login_black tree. It holds sixteen views as final fields, plus a
 * bindable click listener. The fields are two CleanableEditText inputs, five ImageViews, three
 * LinearLayouts and six TextViews, all supplied by a subclass constructor in one fixed parameter
 * order. Instances come from bind on an inflated root or from inflate; the public overloads fill
 * in DataBindingUtil's default component and delegate to deprecated forms that call
 * ViewDataBinding.bind or inflateInternal with this layout id. The listener is read with
 * getClickListener and changed through the abstract setClickListener, which the subclass
 * implements.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.CleanableEditText;

public abstract class ActivityLoginBlackBinding extends ViewDataBinding {

    /**
     * Holds the value last given to setClickListener. It is null until then, and getClickListener
     * returns it as is.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * passwordInput and phoneInput are the only editable views in this binding.
     */
    @NonNull
    public final CleanableEditText passwordInput;

    @NonNull
    public final CleanableEditText phoneInput;

    @NonNull
    public final ImageView clearPasswordIcon;

    @NonNull
    public final ImageView clearPhoneIcon;

    @NonNull
    public final ImageView eyeIcon;

    @NonNull
    public final ImageView qqIcon;

    @NonNull
    public final ImageView wechatIcon;

    @NonNull
    public final LinearLayout loginLayout;

    @NonNull
    public final LinearLayout qqLayout;

    @NonNull
    public final LinearLayout wechatLayout;

    @NonNull
    public final TextView forgetText;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final TextView logoText;

    @NonNull
    public final TextView registerText;

    @NonNull
    public final TextView thirdPartyText;

    @NonNull
    public final TextView tipText;

    /**
     * Sixteen view parameters follow localFieldCount, grouped by type: two CleanableEditTexts,
     * five ImageViews, three LinearLayouts and six TextViews. A caller must pass each one in
     * exactly this order, because swapping neighbours of the same type, such as clearPasswordIcon
     * and clearPhoneIcon, would still compile.
     */
    protected ActivityLoginBlackBinding(Object bindingComponent, View root, int localFieldCount, CleanableEditText passwordInput, CleanableEditText phoneInput, ImageView clearPasswordIcon, ImageView clearPhoneIcon, ImageView eyeIcon, ImageView qqIcon, ImageView wechatIcon, LinearLayout loginLayout, LinearLayout qqLayout, LinearLayout wechatLayout, TextView forgetText, TextView loginText, TextView logoText, TextView registerText, TextView thirdPartyText, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.clearPasswordIcon = clearPasswordIcon;
        this.clearPhoneIcon = clearPhoneIcon;
        this.eyeIcon = eyeIcon;
        this.qqIcon = qqIcon;
        this.wechatIcon = wechatIcon;
        this.loginLayout = loginLayout;
        this.qqLayout = qqLayout;
        this.wechatLayout = wechatLayout;
        this.forgetText = forgetText;
        this.loginText = loginText;
        this.logoText = logoText;
        this.registerText = registerText;
        this.thirdPartyText = thirdPartyText;
        this.tipText = tipText;
    }

    public static ActivityLoginBlackBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component and the deprecated overload below, which casts
        // the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBlackBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to belong to an activity_login_black tree, since the result is cast
        // to this type.
        return (ActivityLoginBlackBinding) ViewDataBinding.bind(component, view, R.layout.activity_login_black);
    }

    @NonNull
    public static ActivityLoginBlackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflating with a null parent and attachToRoot false, so the root comes
        // back detached.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBlackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With a non-null viewGroup, the root's layout parameters are generated for it;
        // attachToRoot decides only whether the root is also added.
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBlackBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLoginBlackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_login_black, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBlackBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent is used here, so the root's own layout parameters are not resolved against any
        // parent.
        return (ActivityLoginBlackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_login_black, null, false, component);
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns null until a listener has been set.
        return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

}
