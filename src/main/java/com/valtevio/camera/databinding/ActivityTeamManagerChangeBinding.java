/*
 * Declares the typed view fields and bindable variables for the team-manager change screen, plus
 * static ways to inflate or bind its layout. A subclass supplies the views in constructor
 * parameter order and implements the two setters. The getters read the protected fields that those
 * setters write. Every factory method ends in inflateInternal or bind with
 * R.layout.activity_team_manager_change. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.widget.CleanableEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityTeamManagerChangeBinding extends ViewDataBinding {
    /**
     * Non-null view references, each assigned once by the constructor.
     */
    @NonNull
    public final CleanableEditText captchaInput;
    @NonNull
    public final LinearLayout captchaLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View line;
    @NonNull
    public final CircleImageView managerHead;
    @NonNull
    public final TextView managerName;
    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView phoneInfo;
    @NonNull
    public final RelativeLayout rowOne;
    @NonNull
    public final RelativeLayout rowTwo;
    @NonNull
    public final TextView superManager;
    @NonNull
    public final TextView teamGroupName;
    @NonNull
    public final TextView teamIndustry;
    @NonNull
    public final TextView teamMemberCount;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;

    /**
     * Backing field for getTeamBean; the field is named team while the accessor pair uses
     * TeamBean, so subclasses write this field from setTeamBean.
     */
    @Bindable
    protected TeamBean team;
    /**
     * Backing field for getClickHandler, written by the subclass's setClickHandler.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * Parameters come in a different order from the field declarations, starting with titleText. A
     * subclass must pass each view in this order: several share the TextView type, so a swap would
     * compile but bind the wrong view.
     */
    protected ActivityTeamManagerChangeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView titleText, CleanableEditText captchaInput, View line, LinearLayout captchaLayout, CircleImageView managerHead, TextView managerName, TextView labelText, TextView phoneInfo, TextView phone, TextView superManager, TextView teamGroupName, TextView teamIndustry, TextView teamMemberCount, View dividerView, RelativeLayout rowOne, RelativeLayout rowTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.captchaInput = captchaInput;
        this.line = line;
        this.captchaLayout = captchaLayout;
        this.managerHead = managerHead;
        this.managerName = managerName;
        this.labelText = labelText;
        this.phoneInfo = phoneInfo;
        this.phone = phone;
        this.superManager = superManager;
        this.teamGroupName = teamGroupName;
        this.teamIndustry = teamIndustry;
        this.teamMemberCount = teamMemberCount;
        this.dividerView = dividerView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
    }
    /**
     * Each subclass decides whether storing the bean also schedules a rebind.
     */
    public abstract void setTeamBean(@Nullable TeamBean teamBean);
    @Nullable
    public TeamBean getTeamBean() {
        return team;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
    @Nullable
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Uses the default component and no parent, so the inflated root is not attached anywhere.
     */
    @NonNull
    public static ActivityTeamManagerChangeBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return inflateBinding(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When root is null, nothing is attached, whatever attachToRoot says.
     */
    @NonNull
    public static ActivityTeamManagerChangeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateBinding(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTeamManagerChangeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout resource is this binding's own, so inflateInternal
        // yields its generated subclass.
        return (ActivityTeamManagerChangeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_manager_change, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityTeamManagerChangeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityTeamManagerChangeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_manager_change, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from activity_team_manager_change, using the default
     * component.
     */
    public static ActivityTeamManagerChangeBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTeamManagerChangeBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // bind produces the binding for the view under this layout id; the cast assumes the view
        // came from that layout.
        return (ActivityTeamManagerChangeBinding)bind(bindingComponent, view, R.layout.activity_team_manager_change);
    }
}
