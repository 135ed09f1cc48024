/*
 * Exposes the radio group and eight radio buttons of the activity_switch_online layout as typed
 * fields, with static entry points that inflate or bind that layout. The overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * forms. Those forms call inflateInternal or bind with R.layout.activity_switch_online. No
 * bindable variables are declared, so the binding carries only views.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class ActivitySwitchOnlineBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbChooseOnline;

  @NonNull
  public final RadioButton rbChooseTest;

  @NonNull
  public final RadioButton rbChooseTest110;

  @NonNull
  public final RadioButton rbChooseTest121;

  @NonNull
  public final RadioButton rbChooseTest26;

  @NonNull
  public final RadioButton rbChooseTest65;

  @NonNull
  public final RadioButton rbChooseTest68;

  @NonNull
  public final RadioButton rbChooseTest77;

  @NonNull
  public final RadioGroup rgSwitchOnline;

  /**
   * Stores the views in the order received; the subclass must pass them in this exact order,
   * because all eight RadioButton parameters share one type and a swap would still compile.
   */
  protected ActivitySwitchOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbChooseOnline, RadioButton rbChooseTest, RadioButton rbChooseTest110,
      RadioButton rbChooseTest121, RadioButton rbChooseTest26, RadioButton rbChooseTest65,
      RadioButton rbChooseTest68, RadioButton rbChooseTest77, RadioGroup rgSwitchOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbChooseOnline = rbChooseOnline;
    this.rbChooseTest = rbChooseTest;
    this.rbChooseTest110 = rbChooseTest110;
    this.rbChooseTest121 = rbChooseTest121;
    this.rbChooseTest26 = rbChooseTest26;
    this.rbChooseTest65 = rbChooseTest65;
    this.rbChooseTest68 = rbChooseTest68;
    this.rbChooseTest77 = rbChooseTest77;
    this.rgSwitchOnline = rgSwitchOnline;
  }

  @NonNull
  public static ActivitySwitchOnlineBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root comes back detached.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchOnlineBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchOnlineBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the two-argument form, and each names
    // R.layout.activity_switch_online.
    return (ActivitySwitchOnlineBinding)ViewDataBinding.<ActivitySwitchOnlineBinding>inflateInternal(inflater, R.layout.activity_switch_online, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchOnlineBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySwitchOnlineBinding)ViewDataBinding.<ActivitySwitchOnlineBinding>inflateInternal(inflater, R.layout.activity_switch_online, null, false, component);
  }

  public static ActivitySwitchOnlineBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwitchOnlineBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an activity_switch_online layout for the cast to this type to hold.
    return (ActivitySwitchOnlineBinding)bind(component, view, R.layout.activity_switch_online);
  }
}
