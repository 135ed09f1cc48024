/*
 * Typed view handles for the fragment_mine layout plus one bindable click listener. Callers get an
 * instance through an inflate or bind overload, and each one routes to the data binding library
 * with R.layout.fragment_mine. The library builds the concrete subclass, which fills the final
 * view fields once through the protected constructor. The listener is the only variable here:
 * subclasses implement setClickListener, and getClickListener reads the field they write.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevio.camera.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds no binding logic of its own; executeBindings and the dirty-flag handling come from
 * FragmentMineBindingImpl.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final CircleImageView civTeamLogo;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final LinearLayout llToolbox;

  @NonNull
  public final ConstraintLayout clTeam;

  @NonNull
  public final ConstraintLayout clMineTitle;

  @NonNull
  public final ConstraintLayout clUnLoginTitle;

  @NonNull
  public final View redPoint;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvPersonalFunction;

  @NonNull
  public final TextView tvMemberLevel;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvUnLoginTip;

  @NonNull
  public final TextView tvUnJoinTeam;

  @NonNull
  public final TextView tvLoginPrompt;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Subclasses call this with the views already located, and each reference is stored once, so
   * these fields never change for the life of the binding. _localFieldCount is the number of
   * observable fields the subclass tracks, and FragmentMineBindingImpl passes 0.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSetting, CircleImageView civAvatar, ImageView ivVip, ImageView ivCamera,
      TextView tvPhone, CircleImageView civTeamLogo, TextView tvTeamName,
      ConstraintLayout clUserInfo, LinearLayout llToolbox, ConstraintLayout clTeam,
      ConstraintLayout clMineTitle, ConstraintLayout clUnLoginTitle, View redPoint,
      NestedScrollView scrollView, SwipeRefreshLayout srlRefresh, TextView tvPersonalFunction,
      TextView tvMemberLevel, TextView tvLogout, TextView tvVersion, TextView tvCoins,
      TextView tvFeedback, TextView tvAbout, TextView tvShare, TextView tvSettings,
      TextView tvUnLoginTip, TextView tvUnJoinTeam, TextView tvLoginPrompt, TextView tvNickName,
      View viewDivider1, View viewDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSetting = ivSetting;
    this.civAvatar = civAvatar;
    this.ivVip = ivVip;
    this.ivCamera = ivCamera;
    this.tvPhone = tvPhone;
    this.civTeamLogo = civTeamLogo;
    this.tvTeamName = tvTeamName;
    this.clUserInfo = clUserInfo;
    this.llToolbox = llToolbox;
    this.clTeam = clTeam;
    this.clMineTitle = clMineTitle;
    this.clUnLoginTitle = clUnLoginTitle;
    this.redPoint = redPoint;
    this.scrollView = scrollView;
    this.srlRefresh = srlRefresh;
    this.tvPersonalFunction = tvPersonalFunction;
    this.tvMemberLevel = tvMemberLevel;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
    this.tvCoins = tvCoins;
    this.tvFeedback = tvFeedback;
    this.tvAbout = tvAbout;
    this.tvShare = tvShare;
    this.tvSettings = tvSettings;
    this.tvUnLoginTip = tvUnLoginTip;
    this.tvUnJoinTeam = tvUnJoinTeam;
    this.tvLoginPrompt = tvLoginPrompt;
    this.tvNickName = tvNickName;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * FragmentMineBindingImpl stores the value, marks it dirty and requests a rebind, and that
   * rebind passes the listener to each clickable view; null is accepted.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns the stored field, not a value read back from any view, so it is null if no listener
   * was set.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Creates a detached view tree with no parent and attachToRoot false, using the default binding
   * component; the caller adds the root view to a container to show it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a fragment container, root supplies the layout params, and it becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_mine through the library, which returns the binding class
   * registered for that layout; every other inflate overload ends here or in the next method.
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form, with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Wraps a fragment_mine view tree that is already inflated, using the default component.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library looks up the binding by R.layout.fragment_mine, and the cast expects the
   * registered class to be this type or a subclass.
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
