/*
 * Holds the activity_organization layout, which exposes just one RecyclerView and has no bindable
 * variables. The inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout, using DataBindingUtil's default component when the caller
 * gives none. The list field is final and set once by the constructor.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

public abstract class ActivityOrganizationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView organizationList;

  /**
   * Receives the RecyclerView from the subclass's slot 1.
   */
  protected ActivityOrganizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView organizationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.organizationList = organizationList;
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and forwards to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, as in LayoutInflater.
    return ViewDataBinding.<ActivityOrganizationBinding>inflateInternal(inflater, R.layout.activity_organization, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attachment.
    return ViewDataBinding.<ActivityOrganizationBinding>inflateInternal(inflater, R.layout.activity_organization, null, false, component);
  }

  public static ActivityOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOrganizationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout.
    return (ActivityOrganizationBinding)bind(component, view, R.layout.activity_organization);
  }
}
