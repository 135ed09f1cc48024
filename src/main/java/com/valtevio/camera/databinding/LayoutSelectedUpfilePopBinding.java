/*
 * Typed binding for the upload-selection popup layout. It exposes six views as final fields: a
 * confirm row with its text, two row containers and two switch buttons. It also offers the usual
 * inflate and bindView factories. The parentless overloads inflate with a null root and no
 * attachment; the others follow the caller's root and attach flag. A missing DataBindingComponent
 * is replaced by the default. AutoUploadDialogFragment uses this type as its binding and reads the
 * switches and the confirm text through these fields.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.valtevio.camera.R;

public abstract class LayoutSelectedUpfilePopBinding extends ViewDataBinding {
  /**
   * Container that holds the confirm text view.
   */
  @NonNull
    public final LinearLayout llOk;

  @NonNull
    public final RelativeLayout rlShiyingTime;

  /**
   * Row that AutoUploadDialogFragment shows or hides according to its ifTeam argument.
   */
  @NonNull
    public final RelativeLayout rlTeam;

  /**
   * SwitchButton from the kyleduo library; its checked state is reported as the person choice on
   * confirm.
   */
  @NonNull
    public final SwitchButton swPerson;

  /**
   * Reported as the team choice on confirm; it is only pre-checked when the team row is shown.
   */
  @NonNull
    public final SwitchButton swTeam;

  /**
   * AutoUploadDialogFragment attaches its confirm click handler to this view.
   */
  @NonNull
    public final TextView tvOk;

  /**
   * The parameter order differs from the view slots; the Impl subclass casts each slot into the
   * matching position.
   */
  protected LayoutSelectedUpfilePopBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llOk, RelativeLayout rlShiyingTime, RelativeLayout rlTeam,
      SwitchButton swPerson, SwitchButton swTeam, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOk = llOk;
    this.rlShiyingTime = rlShiyingTime;
    this.rlTeam = rlTeam;
    this.swPerson = swPerson;
    this.swTeam = swTeam;
    this.tvOk = tvOk;
  }

  @NonNull
  public static LayoutSelectedUpfilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSelectedUpfilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passes the caller's root and attach flag straight through; a null component is replaced by
    // the default only in the overload above.
    return DataBindingUtil.inflate(inflater, R.layout.layout_selected_upfile_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectedUpfilePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSelectedUpfilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached hierarchy, which suits dialogs that supply the root view themselves.
    return DataBindingUtil.inflate(inflater, R.layout.layout_selected_upfile_pop, null, false, component);
  }

  public static LayoutSelectedUpfilePopBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the view coming from layout_selected_upfile_pop, the layout id given to
   * bind.
   */
  public static LayoutSelectedUpfilePopBinding bindView(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutSelectedUpfilePopBinding)bind(component, view, R.layout.layout_selected_upfile_pop);
  }
}
