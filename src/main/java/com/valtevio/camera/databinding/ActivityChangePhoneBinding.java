/*
 * Gives typed access to the activity_change_phone layout and holds the bindable click listener.
 * The layout contains two CleanableEditText inputs, a logo image, two LinearLayout groups, six
 * text views and a plain divider view. An instance comes from an inflate overload, which inflates
 * the layout, or from a bind overload, which wraps a view already inflated from it. Both routes
 * hand this layout id to ViewDataBinding. The subclass implements setClickListener and does the
 * rebinding.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.CleanableEditText;

public abstract class ActivityChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final CleanableEditText etAccount;

  @NonNull
  public final CleanableEditText etCaptcha;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvActionOne;

  @NonNull
  public final TextView tvActionTwo;

  @NonNull
  public final TextView tvChangePhoneInfo;

  @NonNull
  public final TextView tvActionThree;

  @NonNull
  public final TextView tvDissolveInfo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View viewDivider;

  /**
   * Null until setClickListener runs. The subclass reads it on each binding pass.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Assigns each view reference exactly once. The caller's argument order, not the layout order,
   * decides which view lands in which field. Swapping two arguments of the same type therefore
   * compiles but wires the wrong view.
   */
  protected ActivityChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CleanableEditText etAccount, CleanableEditText etCaptcha, ImageView ivLogo,
      LinearLayout llCaptcha, LinearLayout llPhone, TextView tvActionOne, TextView tvActionTwo,
      TextView tvChangePhoneInfo, TextView tvActionThree, TextView tvDissolveInfo, TextView tvPhone,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etCaptcha = etCaptcha;
    this.ivLogo = ivLogo;
    this.llCaptcha = llCaptcha;
    this.llPhone = llPhone;
    this.tvActionOne = tvActionOne;
    this.tvActionTwo = tvActionTwo;
    this.tvChangePhoneInfo = tvChangePhoneInfo;
    this.tvActionThree = tvActionThree;
    this.tvDissolveInfo = tvDissolveInfo;
    this.tvPhone = tvPhone;
    this.viewDivider = viewDivider;
  }

  /**
   * Left to the subclass, which records the change and schedules a rebind so the three action text
   * views pick up the listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the two-argument overload with the default component: no parent and
    // attachToRoot false, so the caller adds the root to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged. With attachToRoot true and a non-null root, the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false before inflating.
    return ViewDataBinding.<ActivityChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, null, false, component);
  }

  public static ActivityChangePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating one. The cast assumes that view came from
    // activity_change_phone.
    return (ActivityChangePhoneBinding)bind(component, view, R.layout.activity_change_phone);
  }
}
