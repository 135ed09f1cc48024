/*
 * Holds the views of the activity_modify_pwd_verification layout: a captcha CleanableEditText, an
 * account row (LinearLayout and TextView), title and hint TextViews and a divider, plus a bindable
 * click listener. Each inflate and bind factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource, using DataBindingUtil's default component when
 * none is passed. Views are final and set once. The listener is kept in clickListener for the
 * subclass to apply through setClickListener.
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

import com.valtevio.camera.R;
import com.valtevio.camera.widget.CleanableEditText;

public abstract class ActivityModifyPwdVerificationBinding extends ViewDataBinding {
  @NonNull
  public final CleanableEditText captchaInput;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View divider;

  /**
   * Null until set; getClickListener returns the stored value without a copy.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The subclass passes views in this exact order, so captchaInput comes first even though other
   * slot numbers come before it.
   */
  protected ActivityModifyPwdVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CleanableEditText captchaInput, LinearLayout accountLayout,
      TextView accountText, TextView titleText, TextView hintText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captchaInput = captchaInput;
    this.accountLayout = accountLayout;
    this.accountText = accountText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.divider = divider;
  }

  /**
   * Implementations must record the listener and request a rebind so the bound views update.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ActivityModifyPwdVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Chooses the default component and forwards to the deprecated two-argument variant.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyPwdVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics; with attachToRoot false, root only
    // shapes the layout parameters.
    return ViewDataBinding.<ActivityModifyPwdVerificationBinding>inflateInternal(inflater, R.layout.activity_modify_pwd_verification, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller decides where the returned root view is added.
    return ViewDataBinding.<ActivityModifyPwdVerificationBinding>inflateInternal(inflater, R.layout.activity_modify_pwd_verification, null, false, component);
  }

  public static ActivityModifyPwdVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityModifyPwdVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree already inflated from this layout.
    return (ActivityModifyPwdVerificationBinding)bind(component, view, R.layout.activity_modify_pwd_verification);
  }
}
