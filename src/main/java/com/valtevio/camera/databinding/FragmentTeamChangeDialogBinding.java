/*
 * Typed handles for the views of fragment_team_change_dialog (five TextViews and two plain Views)
 * plus one bindable click listener. Inflate and bind overloads route to the data binding library
 * with R.layout.fragment_team_change_dialog. The library builds the subclass, which fills these
 * final fields once. setClickListener is left to the subclass, and getClickListener reads the
 * field that the subclass writes.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class FragmentTeamChangeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final View verticalLine;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each view reference is stored once; the shown subclass passes 0 as _localFieldCount because it
   * observes no fields.
   */
  protected FragmentTeamChangeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvThird, TextView tvContent, View lineDivider, TextView tvSure,
      TextView tvTitle1, TextView tvTitle2, View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvThird = tvThird;
    this.tvContent = tvContent;
    this.lineDivider = lineDivider;
    this.tvSure = tvSure;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.verticalLine = verticalLine;
  }

  /**
   * The shown subclass only assigns mClickListener here.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates with no parent and attachToRoot false, using the default component; the caller adds
   * the root view to a container.
   */
  @NonNull
  public static FragmentTeamChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params, and the view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentTeamChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component overloads inflate through the library, which returns the binding class
   * registered for this layout.
   */
  @Deprecated
  @NonNull
  public static FragmentTeamChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamChangeDialogBinding>inflateInternal(inflater, R.layout.fragment_team_change_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeamChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamChangeDialogBinding>inflateInternal(inflater, R.layout.fragment_team_change_dialog, null, false, component);
  }

  public static FragmentTeamChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires the binding registered for fragment_team_change_dialog to be this type or a
   * subclass.
   */
  @Deprecated
  public static FragmentTeamChangeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTeamChangeDialogBinding)bind(component, view, R.layout.fragment_team_change_dialog);
  }
}
