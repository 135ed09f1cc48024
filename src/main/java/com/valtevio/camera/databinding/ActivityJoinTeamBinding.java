/*
 * Exposes the three TextViews of activity_join_team and a click listener slot that an implementing
 * subclass fills through setClickListener. getClickListener returns whatever is stored in
 * mClickListener, or null if nothing has been set. inflate creates a detached instance of the
 * layout, and bind wraps one already inflated.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for activity_join_team: the title, join info and next views, and a click listener for the next view.
 */
public abstract class ActivityJoinTeamBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvJoinTeamInfo;
    @NonNull
    public final TextView tvNext;
    /**
     * Protected so the implementing subclass can store the listener; this class only reads it.
     */
    protected View.OnClickListener mClickListener;

    protected ActivityJoinTeamBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      TextView tvTitle, TextView tvJoinTeamInfo, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvJoinTeamInfo = tvJoinTeamInfo;
        this.tvNext = tvNext;
    }

    /**
     * Abstract: storing the listener and applying it to views is left to the subclass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_join_team, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJoinTeamBinding bind(@NonNull View view) {
        return (ActivityJoinTeamBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_join_team);
    }
}
