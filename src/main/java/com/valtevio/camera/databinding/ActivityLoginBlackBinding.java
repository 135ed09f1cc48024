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

/**
 * Abstract binding for R.layout.activity_login_black. It exposes the two inputs, the icons, the
 * layouts and the text views, and holds a click listener.
 */
public abstract class ActivityLoginBlackBinding extends ViewDataBinding {

    /**
     * The listener lives here, and setClickListener is left to the generated subclass.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * passwordInput is the first CleanableEditText constructor argument, not phoneInput.
     */
    @NonNull
    public final CleanableEditText passwordInput;

    @NonNull
    public final CleanableEditText phoneInput;

    /**
     * The five ImageViews are assigned in this order: clear-password, clear-phone, eye, qq,
     * wechat.
     */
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

    /**
     * The three LinearLayouts are assigned in the order login, qq, wechat.
     */
    @NonNull
    public final LinearLayout loginLayout;

    @NonNull
    public final LinearLayout qqLayout;

    @NonNull
    public final LinearLayout wechatLayout;

    /**
     * The six TextViews are assigned in the order forget, login, logo, register, thirdParty, tip.
     */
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
     * The order is two CleanableEditTexts, five ImageViews, three LinearLayouts, then six
     * TextViews. A subclass must pass its mapped slots in exactly this sequence, since reordering
     * same-typed arguments would silently swap views.
     */
    protected ActivityLoginBlackBinding(Object object, View view, int i, CleanableEditText cleanableEditText, CleanableEditText cleanableEditText2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(object, view, i);
        this.passwordInput = cleanableEditText;
        this.phoneInput = cleanableEditText2;
        this.clearPasswordIcon = imageView;
        this.clearPhoneIcon = imageView2;
        this.eyeIcon = imageView3;
        this.qqIcon = imageView4;
        this.wechatIcon = imageView5;
        this.loginLayout = linearLayout;
        this.qqLayout = linearLayout2;
        this.wechatLayout = linearLayout3;
        this.forgetText = textView;
        this.loginText = textView2;
        this.logoText = textView3;
        this.registerText = textView4;
        this.thirdPartyText = textView5;
        this.tipText = textView6;
    }

    /**
     * Binds to a view that is already inflated, using the default DataBindingComponent. The cast
     * assumes the root belongs to activity_login_black.
     */
    public static ActivityLoginBlackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBlackBinding bind(@NonNull View view, @Nullable Object object) {
        return (ActivityLoginBlackBinding) ViewDataBinding.bind(object, view, R.layout.activity_login_black);
    }

    @NonNull
    public static ActivityLoginBlackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBlackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBlackBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object object) {
        return (ActivityLoginBlackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_login_black, viewGroup, attachToRoot, object);
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBlackBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // A null parent with attachToRoot false means the root's XML layout params are ignored.
        return (ActivityLoginBlackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_login_black, (ViewGroup) null, false, object);
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The subclass decides whether setting this marks the binding dirty and requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

}
