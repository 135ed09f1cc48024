/*
 * Gives typed access to the views of the activity_cancellation layout and holds the click listener
 * that the layout binds. Callers get an instance from an inflate overload, which inflates the
 * layout, or from a bind overload, which wraps a view already inflated from it. Both routes hand
 * this layout id to ViewDataBinding. The concrete subclass supplies setClickListener and performs
 * the rebinding that applies the listener.
 */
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
import com.valtevio.camera.widget.CleanableEditText;

public abstract class ActivityCancellationBinding extends ViewDataBinding {
  @NonNull
  public final CleanableEditText etCaptcha;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvCancelAction;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Stores views the subclass has already located. The subclass decides which entry of its mapped
   * view array goes to which parameter, so the parameter order need not follow the layout.
   */
  protected ActivityCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CleanableEditText etCaptcha, TextView tvSubmit, TextView tvCancelAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCaptcha = etCaptcha;
    this.tvSubmit = tvSubmit;
    this.tvCancelAction = tvCancelAction;
  }

  /**
   * Implemented by the subclass, which stores the listener, marks it dirty and schedules a pass
   * that applies it to the views bound to it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. Through the two-argument overload it inflates with no parent and
    // attachToRoot false, so the caller must add the root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root, attachToRoot and the component through unchanged. The next overload differs
    // only in fixing root to null and attachToRoot to false.
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false before inflating.
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, null, false, component);
  }

  public static ActivityCancellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancellationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating one. The cast assumes the view was inflated
    // from activity_cancellation.
    return (ActivityCancellationBinding)bind(component, view, R.layout.activity_cancellation);
  }
}
