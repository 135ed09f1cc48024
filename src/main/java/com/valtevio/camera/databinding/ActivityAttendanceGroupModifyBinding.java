/*
 * Declares the typed view holder for the attendance group edit layout. It holds eight view
 * references, one editable name field and seven text views, which the subclass constructor sets
 * once. It also holds a bindable handler from the edit activity. Subclasses must implement
 * setHandler to store the handler, and getHandler returns whatever was stored. All inflate and
 * bind overloads target the same layout resource, and those without a component argument supply
 * DataBindingUtil's default component.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.activity.AttendanceGroupModifyActivity;

public abstract class ActivityAttendanceGroupModifyBinding extends ViewDataBinding {
  /**
   * Null until setHandler runs. While it is null, the subclass's click dispatch finds no handler
   * and does nothing.
   */
  @Bindable
  protected AttendanceGroupModifyActivity.GroupModifyHandler handler;

  @NonNull
  public final EditText etAttendanceName;

  @NonNull
  public final TextView tvAttendanceMode;

  @NonNull
  public final TextView tvAttendanceWorkTime;

  @NonNull
  public final TextView tvEndLabel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvStartLabel;

  @NonNull
  public final TextView tvStartTime;

  protected ActivityAttendanceGroupModifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAttendanceName, TextView tvAttendanceMode,
      TextView tvAttendanceWorkTime, TextView tvEndLabel, TextView tvEndTime, TextView tvMemberCount,
      TextView tvStartLabel, TextView tvStartTime) {
    // The views are final and assigned only here, so a subclass must resolve all eight before
    // calling up.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAttendanceName = etAttendanceName;
    this.tvAttendanceMode = tvAttendanceMode;
    this.tvAttendanceWorkTime = tvAttendanceWorkTime;
    this.tvEndLabel = tvEndLabel;
    this.tvEndTime = tvEndTime;
    this.tvMemberCount = tvMemberCount;
    this.tvStartLabel = tvStartLabel;
    this.tvStartTime = tvStartTime;
  }

  public abstract void setHandler(@Nullable AttendanceGroupModifyActivity.GroupModifyHandler handler);

  @Nullable
  public AttendanceGroupModifyActivity.GroupModifyHandler getHandler() {
    return handler;
  }

  @NonNull
  public static ActivityAttendanceGroupModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with a null parent and attachToRoot false, so the caller
    // attaches the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAttendanceGroupModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. The binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads let a caller supply its own binding component instead of the default
   * one.
   */
  @Deprecated
  @NonNull
  public static ActivityAttendanceGroupModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAttendanceGroupModifyBinding>inflateInternal(inflater, R.layout.activity_attendance_group_modify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAttendanceGroupModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAttendanceGroupModifyBinding>inflateInternal(inflater, R.layout.activity_attendance_group_modify, null, false, component);
  }

  public static ActivityAttendanceGroupModifyBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttendanceGroupModifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAttendanceGroupModifyBinding)bind(component, view, R.layout.activity_attendance_group_modify);
  }
}
