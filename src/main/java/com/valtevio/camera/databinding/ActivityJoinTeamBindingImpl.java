/*
 * Builds the join-team screen's binding from an inflated root. The static id table tells
 * mapBindings which slot each view fills, and the private constructor hands slots 1 to 3 to the
 * base class. A single dirty flag holds back the click listener until the next rebind runs
 * executeBindings.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Maps the views of activity_join_team by id (slot 0 is the root) and binds the click listener to tv_next.
 */
public class ActivityJoinTeamBindingImpl extends ActivityJoinTeamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_join_team_info, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
    }

    public ActivityJoinTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the highest slot (tv_next at 3) plus one, so the array holds the root and
        // the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityJoinTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Set by invalidateAll and setClickListener and cleared by executeBindings; hasPendingBindings
     * reports it so a scheduled rebind knows whether there is work.
     */
    private boolean mDirty;

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        mClickListener = clickListener;
        mDirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the listener is applied, so a setClickListener call that
        // comes afterwards marks the binding dirty again instead of being dropped.
        mDirty = false;
        tvNext.setOnClickListener(mClickListener);
    }
}
