/*
 * Exposes the views of the about screen layout as typed public fields and holds one bindable click
 * listener. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the activity_about layout, so the instance returned is the subclass that fills these
 * fields. ActivityAboutBindingImpl passes the resolved views to the constructor and implements
 * setOnClickListener, which stores the listener and schedules a rebind that attaches it to the
 * three item layouts.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appImage;

  @NonNull
  public final ConstraintLayout appInfoLayout;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ConstraintLayout appServerLayout;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final ImageView appVersionIcon;

  @NonNull
  public final ImageView privacyPolicyIcon;

  @NonNull
  public final ImageView protocolIcon;

  @NonNull
  public final View lineFirst;

  @NonNull
  public final View lineFifth;

  @NonNull
  public final View lineSixth;

  @NonNull
  public final RelativeLayout layoutItemOne;

  @NonNull
  public final RelativeLayout layoutItemTwo;

  @NonNull
  public final RelativeLayout layoutItemThree;

  /**
   * Holds the last listener passed to setOnClickListener and is null until one is set. It is
   * protected so the subclass can write it in the setter and read it back when it rebinds.
   */
  @Bindable
  protected View.OnClickListener onClickListener;

  /**
   * Takes every view already resolved from the layout, in this parameter order. The subclass call
   * must list the views in the same order, so adding a view means changing this signature and that
   * call together. The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appImage, ConstraintLayout appInfoLayout, TextView appNameText,
      ConstraintLayout appServerLayout, TextView appVersionText, ImageView appVersionIcon,
      ImageView privacyPolicyIcon, ImageView protocolIcon, View lineFirst, View lineFifth,
      View lineSixth, RelativeLayout layoutItemOne, RelativeLayout layoutItemTwo,
      RelativeLayout layoutItemThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appImage = appImage;
    this.appInfoLayout = appInfoLayout;
    this.appNameText = appNameText;
    this.appServerLayout = appServerLayout;
    this.appVersionText = appVersionText;
    this.appVersionIcon = appVersionIcon;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.protocolIcon = protocolIcon;
    this.lineFirst = lineFirst;
    this.lineFifth = lineFifth;
    this.lineSixth = lineSixth;
    this.layoutItemOne = layoutItemOne;
    this.layoutItemTwo = layoutItemTwo;
    this.layoutItemThree = layoutItemThree;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Null is accepted and is
   * handed on to the item layouts like any other listener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * Builds a standalone tree with the default binding component. It has no parent, so the root's
   * layout parameters from the XML are not applied.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the returned root is never added to a parent.
   */
  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated. The cast holds only if that view came from
   * activity_about.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
