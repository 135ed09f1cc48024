/*
 * Declares the typed view holder for the attendance group settings layout. It exposes a question
 * icon and a list view, which a subclass constructor sets once. There are no bindable variables,
 * so the layout is only inflated or bound and its views are read directly. Every inflate and bind
 * overload resolves to the same layout resource, and those without a component argument use
 * DataBindingUtil's default component.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

public abstract class ActivityAttendanceGroupSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityAttendanceGroupSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivQuestion, RecyclerView recyclerView) {
    // Both views are final and are assigned only in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestion = ivQuestion;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityAttendanceGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the component overload with a null parent and attachToRoot false, so the
    // caller must attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAttendanceGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to the given parent. The binding is returned in
    // both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * These overloads accept a caller's own binding component in place of the default.
   */
  @Deprecated
  @NonNull
  public static ActivityAttendanceGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAttendanceGroupSettingBinding>inflateInternal(inflater, R.layout.activity_attendance_group_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAttendanceGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAttendanceGroupSettingBinding>inflateInternal(inflater, R.layout.activity_attendance_group_setting, null, false, component);
  }

  public static ActivityAttendanceGroupSettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttendanceGroupSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAttendanceGroupSettingBinding)bind(component, view, R.layout.activity_attendance_group_setting);
  }
}
