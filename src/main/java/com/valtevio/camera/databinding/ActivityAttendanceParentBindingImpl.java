/*
 * Connects the two tab views of the attendance parent layout to a click handler. Setting a handler
 * marks the binding dirty and asks for a rebind. executeBindings then clears the flag and installs
 * listeners that call selectTab with 0 or 1, or removes them when the handler is null.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.activity.AttendanceStatisticsParentActivity;

/**
 * Maps the views of activity_attendance_parent by id; slot 0 is the root. The two tabs select
 * pages 0 (team) and 1 (personal) through the handler.
 */
public class ActivityAttendanceParentBindingImpl extends ActivityAttendanceParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * True from invalidateAll until executeBindings runs; hasPendingBindings reports it.
     */
    private boolean dirty;
    static {
        // The count 5 passed to mapBindings below is one more than the highest slot here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tabs, 1);
        sViewsWithIds.put(R.id.tv_tab_one, 2);
        sViewsWithIds.put(R.id.tv_tab_two, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public ActivityAttendanceParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAttendanceParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.valtevio.camera.widget.CustomViewPager) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tagging the root lets a later bind on it return this binding; invalidateAll then
        // schedules the first executeBindings, so the listeners get set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable AttendanceStatisticsParentActivity.ProxyClick handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id, so the handler can be set only through setHandler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // The handler is copied into a local so each lambda keeps the value current at this bind;
        // a later setHandler replaces both listeners on the next rebind.
        AttendanceStatisticsParentActivity.ProxyClick h = handler;
        tvTabOne.setOnClickListener(h == null ? null : v -> h.selectTab(0));
        tvTabTwo.setOnClickListener(h == null ? null : v -> h.selectTab(1));
    }
}
