/*
 * Abstract data-binding class for the activity_cloud_album layout. It exposes the frame layout,
 * title bar and plain view as final fields set once in the constructor. The inflate and bind
 * overloads route through DataBindingUtil, using the default component when none is given, and
 * return the concrete instance it creates. The overloads without a root inflate with a null parent
 * and no attachment.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.TitleBar;

public abstract class ActivityCloudAlbumBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View view;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the concrete subclass passes 0.
   */
  protected ActivityCloudAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TitleBar titleBar, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleBar = titleBar;
    this.view = view;
  }

  @NonNull
  public static ActivityCloudAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityCloudAlbumBinding)DataBindingUtil.inflate(inflater, R.layout.activity_cloud_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return (ActivityCloudAlbumBinding)DataBindingUtil.inflate(inflater, R.layout.activity_cloud_album, null, false, component);
  }

  public static ActivityCloudAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCloudAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from activity_cloud_album.
    return (ActivityCloudAlbumBinding)bind(component, view, R.layout.activity_cloud_album);
  }
}
