/*
 * Declares the typed views and three bindable values for the activity_team_capacity layout: a
 * capacity text, a valid-member count and a TeamCapacityActivity.ProxyClick listener. The static
 * inflateView and bindView overloads supply DataBindingUtil's default component when none is
 * given. They then call inflateInternal or bind with R.layout.activity_team_capacity. The setters
 * are abstract: the subclass stores each value, marks it dirty and requests a rebind, while the
 * getters here read the shared fields directly.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.activity.TeamCapacityActivity;

public abstract class ActivityTeamCapacityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvAction;

  /**
   * The subclass inserts this into a formatted resource string, and a null value is handed to the
   * formatter unchanged.
   */
  @Bindable
  protected String teamCapacityNum;

  /**
   * The subclass's click callbacks read this at click time, so while it is null, clicks do
   * nothing.
   */
  @Bindable
  protected TeamCapacityActivity.ProxyClick listener;

  /**
   * Stays 0 until setValidMemberNum is called; the first rebind still formats that 0 into the
   * member-count text.
   */
  @Bindable
  protected int validMemberNum;

  protected ActivityTeamCapacityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvMembers, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvMembers = rvMembers;
    this.tvAction = tvAction;
  }

  @NonNull
  public static ActivityTeamCapacityBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeamCapacityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamCapacityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTeamCapacityBinding)ViewDataBinding.<ActivityTeamCapacityBinding>inflateInternal(inflater, R.layout.activity_team_capacity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTeamCapacityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach set to false, so the caller owns placing the root.
    return (ActivityTeamCapacityBinding)ViewDataBinding.<ActivityTeamCapacityBinding>inflateInternal(inflater, R.layout.activity_team_capacity, null, false, component);
  }

  public static ActivityTeamCapacityBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamCapacityBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from activity_team_capacity.
    return (ActivityTeamCapacityBinding)bind(component, view, R.layout.activity_team_capacity);
  }

  @Nullable
  public String getTeamCapacityNum() {
    return teamCapacityNum;
  }

  public abstract void setTeamCapacityNum(@Nullable String teamCapacityNum);

  @Nullable
  public TeamCapacityActivity.ProxyClick getListener() {
    return listener;
  }

  public abstract void setListener(@Nullable TeamCapacityActivity.ProxyClick listener);

  public int getValidMemberNum() {
    return validMemberNum;
  }

  public abstract void setValidMemberNum(int validMemberNum);
}
