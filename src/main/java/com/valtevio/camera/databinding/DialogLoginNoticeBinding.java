/*
 * Exposes the views of the dialog_login_notice layout (a close icon and two text views) as typed
 * final fields, and holds one bindable click listener for them. Callers get an instance either
 * from an inflate overload, which builds a new view tree, or from bind, which attaches to a tree
 * that already exists. Every path ends in ViewDataBinding with R.layout.dialog_login_notice. The
 * concrete subclass implements setClickListener and pushes the listener onto the views when
 * bindings execute.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class DialogLoginNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  /**
   * Only the subclass's setClickListener writes this field; it stays null until a listener is set,
   * and getClickListener returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The subclass resolves the views from the inflated tree and passes them in, so each field is
   * fixed for the life of the binding.
   */
  protected DialogLoginNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, TextView confirmText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.messageText = messageText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static DialogLoginNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and reaches the overload that inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the new tree is added to root; otherwise
    // root, if given, only supplies layout parameters.
    return ViewDataBinding.<DialogLoginNoticeBinding>inflateInternal(inflater, R.layout.dialog_login_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLoginNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the caller must add the returned root view to a container itself.
    return ViewDataBinding.<DialogLoginNoticeBinding>inflateInternal(inflater, R.layout.dialog_login_notice, null, false, component);
  }

  public static DialogLoginNoticeBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from dialog_login_notice for the returned
    // binding to match it.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<DialogLoginNoticeBinding>bind(component, view, R.layout.dialog_login_notice);
  }
}
