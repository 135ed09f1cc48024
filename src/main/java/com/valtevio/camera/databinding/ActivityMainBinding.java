/*
 * Declares the view handles and the click-listener property for the activity_main layout, plus
 * static factories that either inflate that layout or bind a view already inflated from it. The
 * protected constructor receives every view reference in a fixed order from the implementing
 * subclass. setClickListener is abstract so the subclass can record dirty state and schedule a
 * rebind, while getClickListener reads the same mClickListener field the subclass writes.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.AntiTheftView;
import com.valtevio.camera.widget.CircleProgressView;
import com.valtevio.camera.widget.CustomViewPager;
import com.valtevio.camera.widget.RotateView2;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor. The implementation supplies it
   * from its bindings array, so the view a field holds is decided by the slot index passed there,
   * not by matching names. ivTopLeft is one of eight fields that receive the click listener; the
   * others are ivExtra, clMain, ivPreview, ivSecond, civAvatar, ivFifth and tvSeventh.
   */
  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout cameraSetting;

  @NonNull
  public final RotateView2 changeCamera;

  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final Chronometer ctRecordTime;

  @NonNull
  public final LinearLayout llBili;

  @NonNull
  public final FrameLayout flChangeCamera;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final FrameLayout flFlashLight;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final CircleImageView ivAccount;

  @NonNull
  public final RotateView2 ivBili;

  @NonNull
  public final ImageView ivCache;

  @NonNull
  public final ImageView ivCameSetting;

  @NonNull
  public final ImageView ivCountDown;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvThumbName;

  @NonNull
  public final ImageView ivWaterLogo;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final RecyclerView recyclerWatermark;

  @NonNull
  public final RotateView2 rvFlashLight;

  @NonNull
  public final ImageView ivFifth;

  @NonNull
  public final CircleProgressView takeVideo;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBili;

  @NonNull
  public final TextView tvCameSetting;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSeventh;

  @NonNull
  public final ConstraintLayout clMediaChange;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvUploadAddress;

  @NonNull
  public final TextView tvUploadTips;

  @NonNull
  public final LinearLayout llUserParent;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSecondDivider;

  @NonNull
  public final AntiTheftView viewAntiTheft;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final View viewSplash;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final View viewWatermarkNotice;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters are positional, and the implementation's argument list must name the views in
   * exactly this order. Many parameters share a type, so a reordering here that is not repeated
   * there still compiles but puts views in the wrong fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopLeft, ImageView ivArrow, LinearLayout cameraSetting, RotateView2 changeCamera,
      ImageView ivExtra, ConstraintLayout clBottom, ConstraintLayout clMore, ConstraintLayout clTop,
      ConstraintLayout clMain, Chronometer ctRecordTime, LinearLayout llBili,
      FrameLayout flChangeCamera, LinearLayout llCountDown, FrameLayout flFlashLight,
      FrameLayout flMore, CircleImageView ivAccount, RotateView2 ivBili, ImageView ivCache,
      ImageView ivCameSetting, ImageView ivCountDown, ImageView ivPreview, ImageView ivMark,
      ImageView ivPdf, ImageView ivSecond, TextView tvSettingName, ImageView ivSign,
      CircleImageView civAvatar, TextView tvThumbName, ImageView ivWaterLogo,
      RelativeLayout rlAccount, LinearLayout llRecord, ImageView ivMenuMore,
      RecyclerView recyclerWatermark, RotateView2 rvFlashLight, ImageView ivFifth,
      CircleProgressView takeVideo, TextView tvAccount, TextView tvBili, TextView tvCameSetting,
      TextView tvCountDown, TextView tvSeventh, ConstraintLayout clMediaChange, TextView tvPhoto,
      TextView tvVideo, TextView tvUploadAddress, TextView tvUploadTips, LinearLayout llUserParent,
      View viewDivider, View viewSecondDivider, AntiTheftView viewAntiTheft,
      CustomViewPager viewPager, View viewSplash, View viewStatusBar, View viewWatermarkNotice) {
    // _localFieldCount is the number of observed fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopLeft = ivTopLeft;
    this.ivArrow = ivArrow;
    this.cameraSetting = cameraSetting;
    this.changeCamera = changeCamera;
    this.ivExtra = ivExtra;
    this.clBottom = clBottom;
    this.clMore = clMore;
    this.clTop = clTop;
    this.clMain = clMain;
    this.ctRecordTime = ctRecordTime;
    this.llBili = llBili;
    this.flChangeCamera = flChangeCamera;
    this.llCountDown = llCountDown;
    this.flFlashLight = flFlashLight;
    this.flMore = flMore;
    this.ivAccount = ivAccount;
    this.ivBili = ivBili;
    this.ivCache = ivCache;
    this.ivCameSetting = ivCameSetting;
    this.ivCountDown = ivCountDown;
    this.ivPreview = ivPreview;
    this.ivMark = ivMark;
    this.ivPdf = ivPdf;
    this.ivSecond = ivSecond;
    this.tvSettingName = tvSettingName;
    this.ivSign = ivSign;
    this.civAvatar = civAvatar;
    this.tvThumbName = tvThumbName;
    this.ivWaterLogo = ivWaterLogo;
    this.rlAccount = rlAccount;
    this.llRecord = llRecord;
    this.ivMenuMore = ivMenuMore;
    this.recyclerWatermark = recyclerWatermark;
    this.rvFlashLight = rvFlashLight;
    this.ivFifth = ivFifth;
    this.takeVideo = takeVideo;
    this.tvAccount = tvAccount;
    this.tvBili = tvBili;
    this.tvCameSetting = tvCameSetting;
    this.tvCountDown = tvCountDown;
    this.tvSeventh = tvSeventh;
    this.clMediaChange = clMediaChange;
    this.tvPhoto = tvPhoto;
    this.tvVideo = tvVideo;
    this.tvUploadAddress = tvUploadAddress;
    this.tvUploadTips = tvUploadTips;
    this.llUserParent = llUserParent;
    this.viewDivider = viewDivider;
    this.viewSecondDivider = viewSecondDivider;
    this.viewAntiTheft = viewAntiTheft;
    this.viewPager = viewPager;
    this.viewSplash = viewSplash;
    this.viewStatusBar = viewStatusBar;
    this.viewWatermarkNotice = viewWatermarkNotice;
  }

  /**
   * Abstract so the implementation can also set its dirty bit and request a rebind when storing
   * the value. Assigning mClickListener directly would skip both steps.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the last value given to setClickListener, or null if none was set.
    return mClickListener;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached to anything and its layout_ attributes
    // have no container to build layout params from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and builds the binding for it; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds to a view already inflated from activity_main instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the runtime creates the binding for activity_main; the cast only
    // narrows the return type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
