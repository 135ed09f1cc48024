/*
 * Exposes the views of the add members layout as typed public fields: a title bar, a search row
 * with a clearable text field, a recycler view and a bottom bar with cancel and OK buttons. There
 * is no bindable variable. Each static factory resolves the activity_add_members layout through
 * ViewDataBinding, and the subclass supplies the views.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.valtevio.camera.R;
import com.valtevio.camera.widget.ClearTextEditText;

public abstract class ActivityAddMembersBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView buttonCancel;

  @NonNull
  public final ButtonView buttonOk;

  @NonNull
  public final ClearTextEditText searchEditText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Keeps the views in the order passed by the subclass, whose call must change along with this
   * signature. _localFieldCount is 0 because no fields are observed.
   */
  protected ActivityAddMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView buttonCancel, ButtonView buttonOk, ClearTextEditText searchEditText,
      View dividerLine, LinearLayout bottomLayout, LinearLayout searchLayout,
      RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.searchEditText = searchEditText;
    this.dividerLine = dividerLine;
    this.bottomLayout = bottomLayout;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Inflates without a parent, using the default component, so the root's XML layout parameters
   * are not applied.
   */
  @NonNull
  public static ActivityAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAddMembersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_members, null, false, component);
  }

  /**
   * root provides layout parameters, and when attachToRoot is true it also receives the tree.
   */
  @NonNull
  public static ActivityAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of inflateInternal for activity_add_members.
   */
  @Deprecated
  @NonNull
  public static ActivityAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddMembersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_members, root, attachToRoot, component);
  }

  /**
   * Works only on a view inflated from activity_add_members, or the cast fails.
   */
  public static ActivityAddMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddMembersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddMembersBinding)bind(component, view, R.layout.activity_add_members);
  }
}
