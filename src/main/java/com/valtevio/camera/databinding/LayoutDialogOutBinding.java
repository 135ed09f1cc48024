/*
 * Abstract binding whose constructor stores the five dialog views once as final fields. The single
 * bindable click listener lives in a protected field that only the generated subclass writes,
 * through setListener. getListener returns whatever was last set, which is null before any call.
 */
package com.valtevio.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to the views of R.layout.layout_dialog_out (SignOutDialogFragment). Its one
 * bindable listener takes the clicks of the close icon and both buttons.
 */
public abstract class LayoutDialogOutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener listener;

  protected LayoutDialogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvMessage, TextView tvNegative, TextView tvPositive, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the listener and schedule a rebind that attaches it to the clickable
   * views.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return listener;
  }
}
