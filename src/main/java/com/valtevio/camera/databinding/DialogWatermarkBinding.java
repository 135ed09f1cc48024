package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.dialog.WatermarkDialogFragment;
import com.valtevio.camera.widget.CustomViewPager;

/**
 * Exposes the views of dialog_watermark and the bindable dialogListener. A subclass wires the
 * clicks.
 */
public abstract class DialogWatermarkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSelf;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final View viewPersonalNotice;

  @NonNull
  public final View viewTeamNotice;

  /**
   * The subclass reads this at click time, so replacing it affects later clicks without a rebind.
   */
  @Bindable
  protected WatermarkDialogFragment.DialogListener dialogListener;

  protected DialogWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSelf, TextView tvTeam, CustomViewPager viewPager, View viewPersonalNotice,
      View viewTeamNotice) {
    // The local field count is passed through unchanged. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelf = tvSelf;
    this.tvTeam = tvTeam;
    this.viewPager = viewPager;
    this.viewPersonalNotice = viewPersonalNotice;
    this.viewTeamNotice = viewTeamNotice;
  }

  /**
   * Setting this must mark the binding dirty and notify the property change.
   */
  public abstract void setDialogListener(@Nullable WatermarkDialogFragment.DialogListener dialogListener);

  @Nullable
  public WatermarkDialogFragment.DialogListener getDialogListener() {
    return dialogListener;
  }

  @NonNull
  public static DialogWatermarkBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWatermarkBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_watermark, because bind checks the layout id.
   */
  public static DialogWatermarkBinding bindView(@NonNull View view) {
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
  public static DialogWatermarkBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent with attachToRoot false returns the root unattached.
    return (DialogWatermarkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_watermark, null, false, bindingComponent);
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
  public static DialogWatermarkBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added.
    return (DialogWatermarkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_watermark, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an already inflated view of this layout.
   *
   * @param view The root view of the inflated layout.
   * @param bindingComponent The binding component to be used to bind the layout.
   * @return ViewDataBinding object corresponding to the layout and its views.
   */
  @Deprecated
  public static DialogWatermarkBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id passed here ties the binding to dialog_watermark only.
    return (DialogWatermarkBinding)bind(bindingComponent, view, R.layout.dialog_watermark);
  }
}
