/*
 * Exposes the three text views of the dialog_protection_guidelines layout as typed final fields
 * and holds one bindable click listener for them. Instances come from the inflate overloads, which
 * build a new view tree, or from bind, which attaches to a tree that already exists. Every path
 * resolves against R.layout.dialog_protection_guidelines. The subclass implements setClickListener
 * and applies the listener to the views during a binding pass.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class DialogProtectionGuidelinesBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView noticeText;

  /**
   * Only setClickListener in the subclass writes this field; it stays null until then, and
   * getClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The views are resolved by the subclass and stored once, so the fields never change after
   * construction.
   */
  protected DialogProtectionGuidelinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView agreementText, TextView noticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.agreementText = agreementText;
    this.noticeText = noticeText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static DialogProtectionGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and reaches the overload that inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProtectionGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProtectionGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the tree is added to root; otherwise root, if
    // given, only supplies layout parameters.
    return ViewDataBinding.<DialogProtectionGuidelinesBinding>inflateInternal(inflater, R.layout.dialog_protection_guidelines, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogProtectionGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the caller attaches the returned root view itself.
    return ViewDataBinding.<DialogProtectionGuidelinesBinding>inflateInternal(inflater, R.layout.dialog_protection_guidelines, null, false, component);
  }

  public static DialogProtectionGuidelinesBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from dialog_protection_guidelines.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProtectionGuidelinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<DialogProtectionGuidelinesBinding>bind(component, view, R.layout.dialog_protection_guidelines);
  }
}
