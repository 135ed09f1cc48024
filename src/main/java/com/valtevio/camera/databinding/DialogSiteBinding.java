/*
 * Exposes five views of the dialog_site layout (a site text input, an icon, a header, a content
 * container and a site list) as typed final fields, and holds one bindable click listener.
 * Instances come from the inflate overloads, which create a new tree, or from bind, which attaches
 * to a tree that already exists. Every path resolves against R.layout.dialog_site. The concrete
 * subclass implements setClickListener and decides which views receive the listener.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

public abstract class DialogSiteBinding extends ViewDataBinding {
  @NonNull
  public final EditText siteInput;

  @NonNull
  public final ImageView siteIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView siteList;

  /**
   * Only the subclass's setClickListener writes this field; it is null until a listener is set,
   * and getClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The views are resolved by the subclass from the inflated tree and stored once.
   */
  protected DialogSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText siteInput, ImageView siteIcon, RelativeLayout headerLayout,
      LinearLayout contentLayout, RecyclerView siteList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siteInput = siteInput;
    this.siteIcon = siteIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.siteList = siteList;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static DialogSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and reaches the overload that inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the tree is added to root; otherwise root, if
    // given, only supplies layout parameters.
    return ViewDataBinding.<DialogSiteBinding>inflateInternal(inflater, R.layout.dialog_site, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves attaching the returned root view to a container to the caller.
    return ViewDataBinding.<DialogSiteBinding>inflateInternal(inflater, R.layout.dialog_site, null, false, component);
  }

  public static DialogSiteBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from dialog_site.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSiteBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<DialogSiteBinding>bind(component, view, R.layout.dialog_site);
  }
}
