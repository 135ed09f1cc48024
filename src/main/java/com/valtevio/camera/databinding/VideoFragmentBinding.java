/*
 * Abstract binding for the video fragment layout, whose only field is the preview TextureView.
 * Every static factory ends in one of two calls: inflateInternal with R.layout.video_fragment, or
 * bind with that id. The overloads without a component argument substitute DataBindingUtil's
 * default component.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for R.layout.video_fragment: the preview's TextureView. It declares no variables.
 */
public abstract class VideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextureView textureView;

  protected VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textureView = textureView;
  }

  /**
   * Uses the default binding component and inflates without a parent.
   */
  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag pass through unchanged; with attachToRoot true the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoFragmentBinding>inflateInternal(inflater, R.layout.video_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<VideoFragmentBinding>inflateInternal(inflater, R.layout.video_fragment, null, false, component);
  }

  public static VideoFragmentBinding bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from video_fragment.
    return (VideoFragmentBinding)bind(component, view, R.layout.video_fragment);
  }
}
