/*
 * Abstract data-binding class for the activity_login layout. It exposes twelve views as final
 * fields and holds one bindable click listener. The concrete subclass implements setClickListener,
 * which stores the listener and schedules a binding pass that attaches it to several views;
 * getClickListener only reads the stored value. The inflate and bind overloads route through
 * DataBindingUtil with the default component when none is given, and the overloads without a root
 * inflate with a null parent and no attachment.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.CleanableEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearAccountIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout loginLabelLayout;

  @NonNull
  public final CleanableEditText accountInput;

  @NonNull
  public final TextView accountNotice;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CleanableEditText passwordInput;

  @NonNull
  public final TextView passwordNotice;

  @NonNull
  public final TextView loginButton;

  /**
   * Set only through setClickListener; it is null until then and is read back unchanged by the
   * getter.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The parameter order fixes which bindings slot the concrete subclass passes into each field, so
   * the two must change together.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView clearAccountIcon, ImageView logoImage,
      LinearLayout loginLabelLayout, CleanableEditText accountInput, TextView accountNotice,
      TextView accountTitle, TextView passwordTitle, TextView hintText,
      CleanableEditText passwordInput, TextView passwordNotice, TextView loginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.clearAccountIcon = clearAccountIcon;
    this.logoImage = logoImage;
    this.loginLabelLayout = loginLabelLayout;
    this.accountInput = accountInput;
    this.accountNotice = accountNotice;
    this.accountTitle = accountTitle;
    this.passwordTitle = passwordTitle;
    this.hintText = hintText;
    this.passwordInput = passwordInput;
    this.passwordNotice = passwordNotice;
    this.loginButton = loginButton;
  }

  /**
   * The implementation stores the listener, marks it dirty and requests a rebind, so views pick it
   * up on the next binding pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The returned binding is the concrete subclass that DataBindingUtil builds for
    // activity_login.
    return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attachment; the caller places the root view.
    return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
