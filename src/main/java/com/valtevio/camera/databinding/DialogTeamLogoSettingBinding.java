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

import com.kyleduo.switchbutton.SwitchButton;
import com.valtevio.camera.R;
import com.valtevio.camera.dialog.TeamLogoSettingDialogFragment;

/**
 * Exposes the views of dialog_team_logo_setting and the bindable dialogListener. A subclass stores
 * the listener and wires the clicks.
 */
public abstract class DialogTeamLogoSettingBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final TextView tvLabel;

  /**
   * The listener is not called from here; the clickable texts read it when a click happens.
   */
  @Bindable
  protected TeamLogoSettingDialogFragment.c dialogListener;

  protected DialogTeamLogoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, SwitchButton switchButton, TextView textPrimary, TextView textSecondary,
      TextView tvLabel) {
    // The local field count is passed through unchanged. Callers pass 0 when no observable fields
    // are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.switchButton = switchButton;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.tvLabel = tvLabel;
  }

  /**
   * Setting this must mark the binding dirty and notify the property change.
   */
  public abstract void setDialogListener(@Nullable TeamLogoSettingDialogFragment.c dialogListener);

  @Nullable
  public TeamLogoSettingDialogFragment.c getDialogListener() {
    return dialogListener;
  }

  @NonNull
  public static DialogTeamLogoSettingBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTeamLogoSettingBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_team_logo_setting, because bind checks the
   * view against that layout id.
   */
  public static DialogTeamLogoSettingBinding bindView(@NonNull View view) {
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
  public static DialogTeamLogoSettingBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent with attachToRoot false returns the root unattached, so the caller adds it
    // to a container.
    return (DialogTeamLogoSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_team_logo_setting, null, false, bindingComponent);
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
  public static DialogTeamLogoSettingBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (DialogTeamLogoSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_team_logo_setting, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an already inflated view of this layout.
   *
   * @param view The root view of the inflated layout.
   * @param bindingComponent The binding component to be used to bind the layout.
   * @return ViewDataBinding object corresponding to the layout and its views.
   */
  @Deprecated
  public static DialogTeamLogoSettingBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id passed here ties the binding to dialog_team_logo_setting only.
    return (DialogTeamLogoSettingBinding)bind(bindingComponent, view, R.layout.dialog_team_logo_setting);
  }
}
