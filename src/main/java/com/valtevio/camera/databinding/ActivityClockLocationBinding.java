/*
 * Gives typed access to the activity_clock_location layout, which holds a title bar, two
 * SuperTextView rows and a RecyclerView. It declares no bindable variables, so callers only
 * inflate or bind it and then configure the views directly. Inflate overloads inflate the layout,
 * and bind overloads wrap a view already inflated from it. Both pass this layout id to
 * ViewDataBinding.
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

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valtevio.camera.R;

public abstract class ActivityClockLocationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView firstSuperTextView;

  @NonNull
  public final SuperTextView secondSuperTextView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views handed over by the subclass. Which view goes to which field follows the
   * parameter order, not the layout.
   */
  protected ActivityClockLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SuperTextView firstSuperTextView, SuperTextView secondSuperTextView,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstSuperTextView = firstSuperTextView;
    this.secondSuperTextView = secondSuperTextView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityClockLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, inflates with no parent
    // and attachToRoot false. The caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClockLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClockLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root, attachToRoot and the component reach ViewDataBinding unchanged.
    return ViewDataBinding.<ActivityClockLocationBinding>inflateInternal(inflater, R.layout.activity_clock_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityClockLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false before inflating.
    return ViewDataBinding.<ActivityClockLocationBinding>inflateInternal(inflater, R.layout.activity_clock_location, null, false, component);
  }

  public static ActivityClockLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view rather than inflating one. The cast assumes it was inflated from
    // activity_clock_location.
    return (ActivityClockLocationBinding)bind(component, view, R.layout.activity_clock_location);
  }
}
