/*
 * Holds the views of the activity_pdf_generate layout: header and footer LinearLayouts, a
 * RecyclerView, eight TextViews (title, date, name, count, price, total, note, status) and a
 * bindable click listener. Every inflate and bind factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind for this layout, using DataBindingUtil's default component when none is
 * given. The constructor assigns every view field exactly once. The listener is held in
 * clickListener and applied to views by whichever implementation provides setClickListener.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

public abstract class ActivityPdfGenerateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  /**
   * Null until setClickListener stores a listener; getClickListener returns this field directly.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * A subclass must pass the eleven views in this order; swapping two TextView arguments would
   * compile and still bind the wrong views.
   */
  protected ActivityPdfGenerateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout footerLayout, RecyclerView pdfList,
      TextView titleText, TextView dateText, TextView nameText, TextView countText,
      TextView priceText, TextView totalText, TextView noteText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.pdfList = pdfList;
    this.titleText = titleText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.countText = countText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.statusText = statusText;
  }

  /**
   * An implementation must store the listener and request a rebind for the views to receive it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ActivityPdfGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks the default component and forwards to the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPdfGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the view to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPdfGenerateBinding>inflateInternal(inflater, R.layout.activity_pdf_generate, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attachment; the caller attaches the result.
    return ViewDataBinding.<ActivityPdfGenerateBinding>inflateInternal(inflater, R.layout.activity_pdf_generate, null, false, component);
  }

  public static ActivityPdfGenerateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPdfGenerateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout instead of inflating a new one.
    return (ActivityPdfGenerateBinding)bind(component, view, R.layout.activity_pdf_generate);
  }
}
