package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

/**
 * Exposes the views of dialog_time_format. Only the recycler view is public, and the layout
 * declares no variables.
 */
public abstract class DialogTimeFormatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected DialogTimeFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The list content is not bound by this layout. The caller sets the adapter on this recycler
    // view.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogTimeFormatBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTimeFormatBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_time_format, because bind checks the layout
   * id.
   */
  public static DialogTimeFormatBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater The inflater used to inflate the binding view.
   * @param bindingComponent The binding component to be used to load the layout.
   * @return ViewDataBinding object corresponding to the layout and inflated views.
   */
  @Deprecated
  @NonNull
  public static DialogTimeFormatBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent with attachToRoot false leaves the root detached for the caller to add.
    return (DialogTimeFormatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_time_format, null, false, bindingComponent);
  }

  /**
   * Inflates the layout into the given root and binds its views.
   *
   * @param inflater The inflater used to inflate the binding view.
   * @param root The root to use for inflating the binding.
   * @param attachToRoot Whether the inflated layout should be attached to the root.
   * @param bindingComponent The binding component to be used to load the layout.
   * @return ViewDataBinding object corresponding to the layout and inflated views.
   */
  @Deprecated
  @NonNull
  public static DialogTimeFormatBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added.
    return (DialogTimeFormatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_time_format, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an already inflated view of this layout.
   *
   * @param view The root view of the inflated layout.
   * @param bindingComponent The binding component to be used to bind the layout.
   * @return ViewDataBinding object corresponding to the layout and its views.
   */
  @Deprecated
  public static DialogTimeFormatBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogTimeFormatBinding)bind(bindingComponent, view, R.layout.dialog_time_format);
  }
}
