/*
 * Typed view binding for the sticker fragment layout: it exposes the layout's one RecyclerView and
 * offers static factories that either inflate the layout or bind a view that already exists. Every
 * inflate overload ends in DataBindingUtil.inflate with the same layout resource. When the caller
 * passes no DataBindingComponent, the default one is used. The bindView pair goes through
 * ViewDataBinding.bind and casts the result to this type.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

public abstract class FragmentStickerBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view that the concrete subclass found for the list
   * id.
   */
  @NonNull
    public final RecyclerView stickerList;

  /**
   * _localFieldCount is the number of observable fields the superclass tracks; the subclass passes
   * zero.
   */
  protected FragmentStickerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView stickerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerList = stickerList;
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sticker, null, false, component);
  }

  public static FragmentStickerBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's layout is fragment_sticker, which is the layout id passed to bind.
   */
  public static FragmentStickerBinding bindView(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentStickerBinding)bind(component, view, R.layout.fragment_sticker);
  }
}
