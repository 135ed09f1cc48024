/*
 * Declares the typed views and bindable variables for the activity_team_member_power_manager
 * layout, plus the factories that inflate or bind it. The layout holds five row layouts, five
 * radio buttons and ten text views. The concrete subclass passes the views in constructor order
 * and implements the setters. Those setters write the protected team and clickHandler fields that
 * the getters read. Overloads without a component argument delegate with DataBindingUtil's default
 * component.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.TeamBean;

public abstract class ActivityTeamMemberPowerManagerBinding extends ViewDataBinding {
    /**
     * Each view is assigned once by the constructor; the five RadioButton fields come first among
     * its parameters.
     */
    @NonNull
    public final RadioButton allowAllCheck;
    @NonNull
    public final RelativeLayout allowAllRow;
    @NonNull
    public final TextView allowAllText;
    @NonNull
    public final TextView allowAllTip;
    @NonNull
    public final RadioButton disDeleteSelfCheck;
    @NonNull
    public final RelativeLayout disDeleteSelfRow;
    @NonNull
    public final TextView disDeleteSelfText;
    @NonNull
    public final TextView disDeleteSelfTip;
    @NonNull
    public final TextView viewDeletePicText;
    @NonNull
    public final TextView viewDeletePicTip;
    @NonNull
    public final RadioButton viewDeleteCheck;
    @NonNull
    public final RadioButton viewDeleteSelfCheck;
    @NonNull
    public final RelativeLayout viewDeleteSelfPicRow;
    @NonNull
    public final TextView viewDeleteSelfPicText;
    @NonNull
    public final TextView viewDeleteSelfPicTip;
    @NonNull
    public final RelativeLayout viewDeletePicRow;
    @NonNull
    public final TextView viewSelfPicText;
    @NonNull
    public final TextView viewSelfPicTip;
    @NonNull
    public final RadioButton viewSelfCheck;
    @NonNull
    public final RelativeLayout viewSelfPicRow;

    /**
     * Backing field for getTeamBean, written by the subclass's setTeamBean.
     */
    @Bindable
    protected TeamBean team;
    /**
     * Backing field for getClickHandler, written by the subclass's setClickHandler.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * Parameters group the five RadioButtons, then the ten TextViews, then the five
     * RelativeLayouts. Callers must keep this order, since views of one type are interchangeable
     * to the compiler and a swap would bind the wrong view.
     */
    protected ActivityTeamMemberPowerManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RadioButton disDeleteSelfCheck, RadioButton allowAllCheck, RadioButton viewDeleteCheck, RadioButton viewDeleteSelfCheck, RadioButton viewSelfCheck, TextView allowAllText, TextView allowAllTip, TextView disDeleteSelfText, TextView disDeleteSelfTip, TextView viewDeletePicText, TextView viewDeletePicTip, TextView viewDeleteSelfPicText, TextView viewDeleteSelfPicTip, TextView viewSelfPicText, TextView viewSelfPicTip, RelativeLayout allowAllRow, RelativeLayout viewSelfPicRow, RelativeLayout viewDeletePicRow, RelativeLayout viewDeleteSelfPicRow, RelativeLayout disDeleteSelfRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disDeleteSelfCheck = disDeleteSelfCheck;
        this.allowAllCheck = allowAllCheck;
        this.viewDeleteCheck = viewDeleteCheck;
        this.viewDeleteSelfCheck = viewDeleteSelfCheck;
        this.viewSelfCheck = viewSelfCheck;
        this.allowAllText = allowAllText;
        this.allowAllTip = allowAllTip;
        this.disDeleteSelfText = disDeleteSelfText;
        this.disDeleteSelfTip = disDeleteSelfTip;
        this.viewDeletePicText = viewDeletePicText;
        this.viewDeletePicTip = viewDeletePicTip;
        this.viewDeleteSelfPicText = viewDeleteSelfPicText;
        this.viewDeleteSelfPicTip = viewDeleteSelfPicTip;
        this.viewSelfPicText = viewSelfPicText;
        this.viewSelfPicTip = viewSelfPicTip;
        this.allowAllRow = allowAllRow;
        this.viewSelfPicRow = viewSelfPicRow;
        this.viewDeletePicRow = viewDeletePicRow;
        this.viewDeleteSelfPicRow = viewDeleteSelfPicRow;
        this.disDeleteSelfRow = disDeleteSelfRow;
    }
    /**
     * Each implementation decides whether a new bean triggers a rebind.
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
     * Has no parent and no component argument; delegates to the two-argument overload with the
     * default component.
     */
    @NonNull
    public static ActivityTeamMemberPowerManagerBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return inflateBinding(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot only takes effect when root is non-null.
     */
    @NonNull
    public static ActivityTeamMemberPowerManagerBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateBinding(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTeamMemberPowerManagerBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal creating this layout's binding type.
        return (ActivityTeamMemberPowerManagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_member_power_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityTeamMemberPowerManagerBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument form with a null root and attachToRoot false, so the
        // result has no parent.
        return (ActivityTeamMemberPowerManagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_member_power_manager, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from activity_team_member_power_manager.
     */
    public static ActivityTeamMemberPowerManagerBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTeamMemberPowerManagerBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this layout.
        return (ActivityTeamMemberPowerManagerBinding)bind(bindingComponent, view, R.layout.activity_team_member_power_manager);
    }
}
