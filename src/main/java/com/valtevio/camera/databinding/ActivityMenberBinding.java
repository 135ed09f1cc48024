/*
 * Holds the four view handles and the click-listener property for the activity_menber layout, with
 * static factories that either inflate that layout or bind an existing view of it. The protected
 * constructor takes the views in a fixed order supplied by the implementation. setClickListener is
 * abstract so the implementation can record the change for its next binding pass.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class ActivityMenberBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView searchButton;

  /**
   * Null until setClickListener runs; the implementation announces changes to it under property id
   * 3.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views are positional: the implementation passes titleText from slot 1, etSearch from 2,
   * listView from 4 and searchButton from 3. Reordering the parameters here requires the same
   * change there.
   */
  protected ActivityMenberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, EditText etSearch, ListView listView, ImageView searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.etSearch = etSearch;
    this.listView = listView;
    this.searchButton = searchButton;
  }

  /**
   * Must be overridden so the new value also sets a dirty bit and requests a rebind, rather than
   * only updating mClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMenberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_menber and builds its binding; attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<ActivityMenberBinding>inflateInternal(inflater, R.layout.activity_menber, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMenberBinding>inflateInternal(inflater, R.layout.activity_menber, null, false, component);
  }

  public static ActivityMenberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenberBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the runtime builds the binding for activity_menber; the cast only
    // narrows the return type.
    return (ActivityMenberBinding)bind(component, view, R.layout.activity_menber);
  }
}
