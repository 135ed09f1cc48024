/*
 * Declares the typed view fields and the inflate and bind entry points for the
 * activity_sms_verification layout, leaving the click-handler setter to the concrete subclass.
 * Each inflateView overload without a component argument fills in DataBindingUtil's default
 * component and delegates to a form that passes R.layout.activity_sms_verification to
 * inflateInternal. bindView does the same with bind for a view that is already inflated. The
 * constructor only stores the nine views handed to it, so their order must match what the subclass
 * passes.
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

public abstract class ActivitySmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final CleanableEditText etAccount;

  @NonNull
  public final CleanableEditText etCaptcha;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvVerificationContent;

  @NonNull
  public final TextView tvVerificationTitle;

  @Bindable
  protected View.OnClickListener clickHandler;

  protected ActivitySmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CleanableEditText etAccount, CleanableEditText etCaptcha, ImageView ivBack,
      LinearLayout llCaptcha, LinearLayout llPhone, TextView tvSendCode, TextView tvSubmit,
      TextView tvVerificationContent, TextView tvVerificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etCaptcha = etCaptcha;
    this.ivBack = ivBack;
    this.llCaptcha = llCaptcha;
    this.llPhone = llPhone;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
    this.tvVerificationContent = tvVerificationContent;
    this.tvVerificationTitle = tvVerificationTitle;
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument form with the default component, which inflates
    // with no parent and without attaching.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case there is no parent to attach to and attachToRoot has no
    // effect.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsVerificationBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySmsVerificationBinding)ViewDataBinding.<ActivitySmsVerificationBinding>inflateInternal(inflater, R.layout.activity_sms_verification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmsVerificationBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned binding's root is detached and
    // the caller must add it to a container.
    return (ActivitySmsVerificationBinding)ViewDataBinding.<ActivitySmsVerificationBinding>inflateInternal(inflater, R.layout.activity_sms_verification, null, false, component);
  }

  public static ActivitySmsVerificationBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmsVerificationBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type relies on view having been inflated from activity_sms_verification.
    return (ActivitySmsVerificationBinding)bind(component, view, R.layout.activity_sms_verification);
  }

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  /**
   * Implemented in ActivitySmsVerificationBindingImpl, which records the handler, raises its dirty
   * bit and requests a rebind.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
