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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevio.camera.R;
import com.valtevio.camera.widget.CustomizeTouchRecyclerView;

/**
 * Exposes the views of dialog_watermark_edit: a label, two text inputs with their layouts, a hint,
 * five rows and a list.
 */
public abstract class DialogWatermarkEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextInputEditText etInputOne;

  @NonNull
  public final TextInputEditText etInputTwo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextInputLayout tilOne;

  @NonNull
  public final TextInputLayout tilTwo;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llFive;

  @NonNull
  public final CustomizeTouchRecyclerView recyclerView;

  /**
   * The listener may be null. Which views use it is decided by the subclass.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Each argument is stored in the field of the same name. The subclass passes views in this
   * order.
   */
  protected DialogWatermarkEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textLabel, TextInputEditText etInputOne, TextInputEditText etInputTwo,
      TextView tvHint, TextInputLayout tilOne, TextInputLayout tilTwo, LinearLayout llOne,
      LinearLayout llTwo, LinearLayout llThree, LinearLayout llFour, LinearLayout llFive,
      CustomizeTouchRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLabel = textLabel;
    this.etInputOne = etInputOne;
    this.etInputTwo = etInputTwo;
    this.tvHint = tvHint;
    this.tilOne = tilOne;
    this.tilTwo = tilTwo;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.llThree = llThree;
    this.llFour = llFour;
    this.llFive = llFive;
    this.recyclerView = recyclerView;
  }

  /**
   * Setting this must mark the binding dirty and notify the property change.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static DialogWatermarkEditBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWatermarkEditBinding inflateViewWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_watermark_edit, because bind checks the layout
   * id.
   */
  public static DialogWatermarkEditBinding bindView(@NonNull View view) {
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
  public static DialogWatermarkEditBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The null parent with attachToRoot false returns the root unattached for the caller to place.
    return (DialogWatermarkEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_watermark_edit, null, false, bindingComponent);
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
  public static DialogWatermarkEditBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added.
    return (DialogWatermarkEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_watermark_edit, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an already inflated view of this layout.
   *
   * @param view The root view of the inflated layout.
   * @param bindingComponent The binding component to be used to bind the layout.
   * @return ViewDataBinding object corresponding to the layout and its views.
   */
  @Deprecated
  public static DialogWatermarkEditBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id passed here ties the binding to dialog_watermark_edit only.
    return (DialogWatermarkEditBinding)bind(bindingComponent, view, R.layout.dialog_watermark_edit);
  }
}
