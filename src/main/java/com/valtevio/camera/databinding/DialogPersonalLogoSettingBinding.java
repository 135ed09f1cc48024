/*
 * Gives typed access to the four views of the dialog_personal_logo_setting layout: a divider, a
 * SwitchButton and two text views. It declares no bindable variables, so callers read and change
 * these views directly. Instances come from the inflate overloads, which build a new tree, or from
 * bind, which wraps a tree that already exists; every overload resolves against
 * R.layout.dialog_personal_logo_setting.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.valtevio.camera.R;

public abstract class DialogPersonalLogoSettingBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  /**
   * The subclass passes the views in an order that differs from their slot order in the mapped
   * array; each is stored once here and never reassigned.
   */
  protected DialogPersonalLogoSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerLine, SwitchButton switchButton, TextView infoText,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = dividerLine;
    this.switchButton = switchButton;
    this.infoText = infoText;
    this.labelText = labelText;
  }

  @NonNull
  public static DialogPersonalLogoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and reaches the overload that inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPersonalLogoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPersonalLogoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the tree is added to root; otherwise root, if
    // given, only supplies layout parameters.
    return ViewDataBinding.<DialogPersonalLogoSettingBinding>inflateInternal(inflater, R.layout.dialog_personal_logo_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPersonalLogoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves adding the returned root view to a container to the caller.
    return ViewDataBinding.<DialogPersonalLogoSettingBinding>inflateInternal(inflater, R.layout.dialog_personal_logo_setting, null, false, component);
  }

  public static DialogPersonalLogoSettingBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from dialog_personal_logo_setting.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPersonalLogoSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component argument may be null, as the annotation allows.
    return ViewDataBinding.<DialogPersonalLogoSettingBinding>bind(component, view, R.layout.dialog_personal_logo_setting);
  }
}
