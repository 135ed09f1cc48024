/*
 * Typed handles for the views of fragment_team_day_view plus one bindable click listener. The
 * views are a SwipeRefreshLayout, a RecyclerView, a LinearLayout and four TextViews. Inflate and
 * bind overloads route to the data binding library with R.layout.fragment_team_day_view. The
 * library builds the concrete subclass, which fills the final fields once through the protected
 * constructor. The subclass implements setClickListener, and getClickListener returns the stored
 * field.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevio.camera.R;

public abstract class FragmentTeamDayViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout llWeekHeader;

  @NonNull
  public final RecyclerView rvDayList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvToday;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stores each view once, so the fields stay fixed for the life of the binding; _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  protected FragmentTeamDayViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDate, LinearLayout llWeekHeader, RecyclerView rvDayList,
      SwipeRefreshLayout srlRefresh, TextView tvMonth, TextView tvYear, TextView tvToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.llWeekHeader = llWeekHeader;
    this.rvDayList = rvDayList;
    this.srlRefresh = srlRefresh;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.tvToday = tvToday;
  }

  /**
   * Left to the subclass, which decides whether a new listener triggers a rebind; null is a valid
   * argument.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates a detached view tree with no parent and attachToRoot false; add the root view to a
   * container to show it.
   */
  @NonNull
  public static FragmentTeamDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a fragment container, root supplies the layout params, and passing attachToRoot true also
   * adds the view to it.
   */
  @NonNull
  public static FragmentTeamDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeamDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call or the next one; the library returns the binding
    // class registered for fragment_team_day_view.
    return ViewDataBinding.<FragmentTeamDayViewBinding>inflateInternal(inflater, R.layout.fragment_team_day_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeamDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamDayViewBinding>inflateInternal(inflater, R.layout.fragment_team_day_view, null, false, component);
  }

  /**
   * Wraps a fragment_team_day_view tree that is already inflated, using the default component.
   */
  public static FragmentTeamDayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library looks up the binding by R.layout.fragment_team_day_view, and the result is cast to
   * this type.
   */
  @Deprecated
  public static FragmentTeamDayViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeamDayViewBinding)bind(component, view, R.layout.fragment_team_day_view);
  }
}
