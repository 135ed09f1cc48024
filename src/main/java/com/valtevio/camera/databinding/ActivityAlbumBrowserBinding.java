/*
 * Declares the typed view holder for the album browser layout. It holds seven view references,
 * which a subclass constructor hands in once, and a bindable click listener that subclasses must
 * store through setClickListener. The static inflate and bind overloads all resolve to the same
 * layout resource. Each overload without a component argument fills in DataBindingUtil's default
 * component before delegating.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.TitleBar;

public abstract class ActivityAlbumBrowserBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setter can assign it directly. getClickListener returns it
   * unchanged, so it reads null until a listener is set or after it is cleared.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  protected ActivityAlbumBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, LinearLayout llOperate, RecyclerView rvPhotos, TitleBar titleBar,
      TextView tvFirst, TextView tvSecond, TextView tvThird) {
    // The local field count passed up tells the base class how many observable fields to track.
    // The view fields below are final and are assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.llOperate = llOperate;
    this.rvPhotos = rvPhotos;
    this.titleBar = titleBar;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ActivityAlbumBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload, so the layout is inflated with no parent and
    // is not attached. Use the three-argument form when a parent should supply layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlbumBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root. The binding is returned in
    // both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumBrowserBinding>inflateInternal(inflater, R.layout.activity_album_browser, root, attachToRoot, component);
  }

  /**
   * These component overloads let a caller pass its own binding component in place of the default
   * one.
   */
  @Deprecated
  @NonNull
  public static ActivityAlbumBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumBrowserBinding>inflateInternal(inflater, R.layout.activity_album_browser, null, false, component);
  }

  public static ActivityAlbumBrowserBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the same default component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlbumBrowserBinding)bind(component, view, R.layout.activity_album_browser);
  }
}
