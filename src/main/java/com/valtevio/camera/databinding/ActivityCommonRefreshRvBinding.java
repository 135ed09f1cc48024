/*
 * Gives typed access to the activity_common_refresh_rv layout, which holds a RecyclerView and a
 * SwipeRefreshLayout. It declares no bindable variables, so callers inflate or bind it and
 * configure the two views directly. Inflate overloads inflate the layout, and bind overloads wrap
 * a view already inflated from it. Both pass this layout id to ViewDataBinding.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevio.camera.R;

public abstract class ActivityCommonRefreshRvBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the two views located by the subclass. The remaining arguments go to ViewDataBinding.
   */
  protected ActivityCommonRefreshRvBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityCommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and attachToRoot false, so the caller attaches the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonRefreshRvBinding>inflateInternal(inflater, R.layout.activity_common_refresh_rv, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false before inflating.
    return ViewDataBinding.<ActivityCommonRefreshRvBinding>inflateInternal(inflater, R.layout.activity_common_refresh_rv, null, false, component);
  }

  public static ActivityCommonRefreshRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonRefreshRvBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view rather than inflating one. The cast assumes it was inflated from
    // activity_common_refresh_rv.
    return (ActivityCommonRefreshRvBinding)bind(component, view, R.layout.activity_common_refresh_rv);
  }
}
