/*
 * Holds the views of the activity_modify_pwd_new_set layout: three CleanableEditText password
 * fields, a submit TextView and two divider views, plus one bindable click listener. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout's resource id, and uses DataBindingUtil's default component when the caller gives
 * none. The view fields are final and set once by the constructor. The listener lives in
 * clickListener and is pushed to views by the subclass, which implements setClickListener.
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

public abstract class ActivityModifyPwdNewSetBinding extends ViewDataBinding {
  @NonNull
  public final CleanableEditText oldPassword;

  @NonNull
  public final CleanableEditText newPassword;

  @NonNull
  public final CleanableEditText passwordAgain;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  /**
   * Written only through setClickListener. It stays null until a listener is set, so
   * getClickListener can return null.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * A subclass passes the views in exactly this parameter order, so the old, new and repeated
   * password fields must not be swapped here.
   */
  protected ActivityModifyPwdNewSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CleanableEditText oldPassword, CleanableEditText newPassword,
      CleanableEditText passwordAgain, TextView submitText, View divider, View secondDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
    this.passwordAgain = passwordAgain;
    this.submitText = submitText;
    this.divider = divider;
    this.secondDivider = secondDivider;
  }

  /**
   * An implementation must store the listener and schedule a rebind; otherwise the views keep the
   * previous listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ActivityModifyPwdNewSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload with the default component, so all
    // inflation paths share one code path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyPwdNewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdNewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, when attachToRoot is false a non-null root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<ActivityModifyPwdNewSetBinding>inflateInternal(inflater, R.layout.activity_modify_pwd_new_set, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdNewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: root is null and attachToRoot is false, so the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<ActivityModifyPwdNewSetBinding>inflateInternal(inflater, R.layout.activity_modify_pwd_new_set, null, false, component);
  }

  public static ActivityModifyPwdNewSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityModifyPwdNewSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from this layout, rather than inflating a new
    // one.
    return (ActivityModifyPwdNewSetBinding)bind(component, view, R.layout.activity_modify_pwd_new_set);
  }
}
