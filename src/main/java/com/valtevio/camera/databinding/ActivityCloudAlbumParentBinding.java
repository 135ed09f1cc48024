/*
 * Gives typed access to the activity_cloud_album_parent layout, a recycle info text view and a
 * ViewPager, and holds a bindable click listener. Instances come from an inflate overload, which
 * inflates the layout, or from a bind overload, which wraps a view already inflated from it. Both
 * pass this layout id to ViewDataBinding. The subclass implements setClickListener.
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
import androidx.viewpager.widget.ViewPager;

import com.valtevio.camera.R;

public abstract class ActivityCloudAlbumParentBinding extends ViewDataBinding {
  /**
   * Null until setClickListener runs. getClickListener returns whatever value was last stored.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @NonNull
  public final TextView tvRecycleInfo;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the two views located by the subclass. The other constructor arguments go straight to
   * ViewDataBinding.
   */
  protected ActivityCloudAlbumParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRecycleInfo, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecycleInfo = tvRecycleInfo;
    this.viewPager = viewPager;
  }

  /**
   * The subclass only stores the value here and schedules no rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ActivityCloudAlbumParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, no parent and attachToRoot false, so the caller adds the root to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudAlbumParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudAlbumParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudAlbumParentBinding>inflateInternal(inflater, R.layout.activity_cloud_album_parent, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCloudAlbumParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false before inflating.
    return ViewDataBinding.<ActivityCloudAlbumParentBinding>inflateInternal(inflater, R.layout.activity_cloud_album_parent, null, false, component);
  }

  public static ActivityCloudAlbumParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudAlbumParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of inflating one. The cast assumes the view came from
    // activity_cloud_album_parent.
    return (ActivityCloudAlbumParentBinding)bind(component, view, R.layout.activity_cloud_album_parent);
  }
}
