/*
 * Declares the typed view holder for the attendance statistics parent screen. It holds a tab row
 * with two tab labels and a custom pager, which a subclass constructor sets once, plus a bindable
 * click handler from the parent activity. Subclasses implement setHandler to store the handler,
 * and getHandler returns what was stored, which is null before that. All inflate and bind
 * overloads load the same layout resource, and those without a component use DataBindingUtil's
 * default one.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.activity.AttendanceStatisticsParentActivity;
import com.valtevio.camera.widget.CustomViewPager;

public abstract class ActivityAttendanceParentBinding extends ViewDataBinding {
  /**
   * Protected so a subclass setter can assign it directly; outside code reads it through
   * getHandler.
   */
  @Bindable
  protected AttendanceStatisticsParentActivity.ProxyClick handler;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabTwo;

  @NonNull
  public final CustomViewPager viewPager;

  protected ActivityAttendanceParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTabs, TextView tvTabOne, TextView tvTabTwo,
      CustomViewPager viewPager) {
    // The four views are final and are assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTabs = llTabs;
    this.tvTabOne = tvTabOne;
    this.tvTabTwo = tvTabTwo;
    this.viewPager = viewPager;
  }

  public abstract void setHandler(@Nullable AttendanceStatisticsParentActivity.ProxyClick handler);

  @Nullable
  public AttendanceStatisticsParentActivity.ProxyClick getHandler() {
    return handler;
  }

  @NonNull
  public static ActivityAttendanceParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload with a null parent and attachToRoot false, so the caller
    // attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAttendanceParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the root view is added to root. The binding is returned in both
    // cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads let a caller pass its own binding component instead of the default.
   */
  @Deprecated
  @NonNull
  public static ActivityAttendanceParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAttendanceParentBinding>inflateInternal(inflater, R.layout.activity_attendance_parent, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAttendanceParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAttendanceParentBinding>inflateInternal(inflater, R.layout.activity_attendance_parent, null, false, component);
  }

  public static ActivityAttendanceParentBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttendanceParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAttendanceParentBinding)bind(component, view, R.layout.activity_attendance_parent);
  }
}
