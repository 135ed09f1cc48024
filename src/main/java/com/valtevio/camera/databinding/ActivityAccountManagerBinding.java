/*
 * Exposes the views of the account manager layout as typed public fields and holds one bindable
 * click listener. The static inflate and bind methods all resolve the activity_account_manager
 * layout through ViewDataBinding, so the instance returned is the subclass that supplies these
 * views. ActivityAccountManagerBindingImpl implements setOnClickListener, and its rebind hands the
 * listener to five of the views.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final RelativeLayout relativeLayoutMain;

  @NonNull
  public final TextView phoneBindText;

  @NonNull
  public final TextView cancellationText;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView wechatNickText;

  /**
   * Holds the last value given to setOnClickListener and is null until then. The subclass reads it
   * during each rebind.
   */
  @Bindable
  protected View.OnClickListener onClickListener;

  /**
   * Views arrive already cast, in parameter order, and the subclass call must keep that order.
   * _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected ActivityAccountManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayoutFirst, LinearLayout linearLayoutSecond,
      RelativeLayout relativeLayoutMain, TextView phoneBindText, TextView cancellationText,
      TextView textViewFirst, TextView textViewSecond, TextView phoneText,
      TextView wechatNickText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.relativeLayoutMain = relativeLayoutMain;
    this.phoneBindText = phoneBindText;
    this.cancellationText = cancellationText;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.phoneText = phoneText;
    this.wechatNickText = wechatNickText;
  }

  /**
   * Implemented by the subclass. Storing a listener, including null, schedules a rebind instead of
   * touching the views directly.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * Uses the default binding component and no parent, so the root's XML layout parameters are not
   * applied.
   */
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAccountManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
  }

  /**
   * root supplies layout parameters, and when attachToRoot is true it also receives the inflated
   * tree.
   */
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAccountManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
  }

  /**
   * The view must have been inflated from activity_account_manager for the cast to succeed.
   */
  public static ActivityAccountManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
  }
}
