/*
 * Gives typed access to seven views of the dialog_remark layout: a text input inside its input
 * layout, a history tip, three linear layouts and a record list of type
 * CustomizeTouchRecyclerView. It declares no bindable variables, so callers fill and read these
 * views directly. Instances come from the inflate overloads, which build a new tree, or from bind,
 * which wraps a tree that already exists; every overload resolves against R.layout.dialog_remark.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevio.camera.R;
import com.valtevio.camera.widget.CustomizeTouchRecyclerView;

public abstract class DialogRemarkBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText remarkInput;

  @NonNull
  public final TextView historyTips;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout card1Layout;

  @NonNull
  public final LinearLayout okLayout;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final CustomizeTouchRecyclerView recordList;

  /**
   * The subclass passes the views in the order of this parameter list, not in their slot order.
   * Each field is assigned once and never changes.
   */
  protected DialogRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText remarkInput, TextView historyTips, TextInputLayout inputLayout,
      LinearLayout card1Layout, LinearLayout okLayout, LinearLayout recordLayout,
      CustomizeTouchRecyclerView recordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkInput = remarkInput;
    this.historyTips = historyTips;
    this.inputLayout = inputLayout;
    this.card1Layout = card1Layout;
    this.okLayout = okLayout;
    this.recordLayout = recordLayout;
    this.recordList = recordList;
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and reaches the overload that inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the tree is added to root; otherwise root, if
    // given, only supplies layout parameters.
    return ViewDataBinding.<DialogRemarkBinding>inflateInternal(inflater, R.layout.dialog_remark, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<DialogRemarkBinding>inflateInternal(inflater, R.layout.dialog_remark, null, false, component);
  }

  public static DialogRemarkBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from dialog_remark.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument may be null, as its annotation allows.
    return ViewDataBinding.<DialogRemarkBinding>bind(component, view, R.layout.dialog_remark);
  }
}
