/*
 * Exposes the views of the clock location layout as typed public fields: a list, a map view, a
 * search layout, a range view, a search view and a title bar. There is no bindable variable, so
 * callers work with the fields directly. The static methods inflate or bind the
 * activity_add_clock_location layout through ViewDataBinding, and the subclass supplies the views.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valtevio.camera.R;

public abstract class ActivityAddClockLocationBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SuperTextView rangeView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the six views in the order the subclass passes them. That call must change with this
   * signature. _localFieldCount is 0 because nothing is observed.
   */
  protected ActivityAddClockLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, MapView mapView, RelativeLayout searchLayout, SuperTextView rangeView,
      SearchView searchView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.mapView = mapView;
    this.searchLayout = searchLayout;
    this.rangeView = rangeView;
    this.searchView = searchView;
    this.titleBar = titleBar;
  }

  /**
   * Default component, no parent and no attachment. The root's XML layout parameters are therefore
   * dropped.
   */
  @NonNull
  public static ActivityAddClockLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityAddClockLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAddClockLocationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_clock_location, null, false, component);
  }

  /**
   * When attachToRoot is true, the tree is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityAddClockLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of inflateInternal for activity_add_clock_location.
   */
  @Deprecated
  @NonNull
  public static ActivityAddClockLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddClockLocationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_clock_location, root, attachToRoot, component);
  }

  /**
   * Works only on a view inflated from activity_add_clock_location, or the cast fails.
   */
  public static ActivityAddClockLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddClockLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view with an explicit component and casts the result.
    return (ActivityAddClockLocationBinding)bind(component, view, R.layout.activity_add_clock_location);
  }
}
