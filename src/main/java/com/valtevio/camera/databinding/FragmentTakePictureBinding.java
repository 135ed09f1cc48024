/*
 * Typed handles for the three id-bearing views of fragment_take_picture: an ImageView, a
 * SurfaceView and a TextView. There are no bindable variables. Callers get an instance through
 * inflate or bind, and each overload routes to the data binding library with
 * R.layout.fragment_take_picture. The library constructs the subclass that fills these final
 * fields.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class FragmentTakePictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvTimer;

  /**
   * Subclasses call this with the views already found; _localFieldCount is the number of
   * observable fields tracked, and the shown subclass passes 0.
   */
  protected FragmentTakePictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScreenShot, SurfaceView surfaceView, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScreenShot = ivScreenShot;
    this.surfaceView = surfaceView;
    this.tvTimer = tvTimer;
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view to a
   * container.
   */
  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params, and it becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in this call or the next one; the library picks the binding class
   * registered for the layout.
   */
  @Deprecated
  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTakePictureBinding>inflateInternal(inflater, R.layout.fragment_take_picture, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTakePictureBinding>inflateInternal(inflater, R.layout.fragment_take_picture, null, false, component);
  }

  /**
   * Wraps a fragment_take_picture view tree that is already inflated, using the default component.
   */
  public static FragmentTakePictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTakePictureBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTakePictureBinding)bind(component, view, R.layout.fragment_take_picture);
  }
}
