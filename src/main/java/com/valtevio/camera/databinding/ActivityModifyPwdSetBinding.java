/*
 * Holds the views of the activity_modify_pwd_set layout: two CleanableEditText password fields, a
 * submit TextView and one divider, plus a bindable click listener. The static inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind for that
 * layout, and fall back to DataBindingUtil's default component. The views are fixed at
 * construction. The listener is stored in clickListener and applied to views by the subclass's
 * setClickListener.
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

public abstract class ActivityModifyPwdSetBinding extends ViewDataBinding {
  @NonNull
  public final CleanableEditText newPassword;

  @NonNull
  public final CleanableEditText passwordAgain;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final View divider;

  /**
   * Null until setClickListener runs; getClickListener returns this field as it is.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The subclass supplies the views in this order: new password, repeated password, submit text,
   * divider.
   */
  protected ActivityModifyPwdSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CleanableEditText newPassword, CleanableEditText passwordAgain, TextView submitText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newPassword = newPassword;
    this.passwordAgain = passwordAgain;
    this.submitText = submitText;
    this.divider = divider;
  }

  /**
   * Implementations store the value and request a rebind so the submit view picks up the new
   * listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ActivityModifyPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated view to root; when it is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityModifyPwdSetBinding>inflateInternal(inflater, R.layout.activity_modify_pwd_set, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; attaching the root view is left to the caller.
    return ViewDataBinding.<ActivityModifyPwdSetBinding>inflateInternal(inflater, R.layout.activity_modify_pwd_set, null, false, component);
  }

  public static ActivityModifyPwdSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityModifyPwdSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree from this layout instead of inflating a new one.
    return (ActivityModifyPwdSetBinding)bind(component, view, R.layout.activity_modify_pwd_set);
  }
}
