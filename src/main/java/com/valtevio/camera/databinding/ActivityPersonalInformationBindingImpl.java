/*
 * Builds the personal-information binding from an inflated root. mapBindings fills eleven slots:
 * slots 1 to 5 go to the base class as the avatar and text views, and slots 6 to 10 are kept
 * privately as the five clickable rows. Setting the listener or invalidating marks the binding
 * dirty and requests a rebind. The rebind then runs executeBindings, which clears the flag and
 * hands the same listener to every row.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.ViewBindingAdapters;

/**
 * Maps the views of activity_personal_information by id; slot 0 is the root. The click listener goes
 * to the five rows through the throttled-click adapter.
 */
public class ActivityPersonalInformationBindingImpl extends ActivityPersonalInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nick, 2);
        sViewsWithIds.put(R.id.tv_sex, 3);
        sViewsWithIds.put(R.id.tv_age, 4);
        sViewsWithIds.put(R.id.tv_industry, 5);
        sViewsWithIds.put(R.id.rl_avatar, 6);
        sViewsWithIds.put(R.id.rl_name, 7);
        sViewsWithIds.put(R.id.rl_sex, 8);
        sViewsWithIds.put(R.id.rl_age, 9);
        sViewsWithIds.put(R.id.rl_industry, 10);
    }
    /**
     * Holds the avatar, name, sex, age and industry rows in slot order; only these rows receive
     * the listener, not the value views inside them.
     */
    private final View[] rows;
    /**
     * True from construction until the first executeBindings, and again after each
     * setClickListener or invalidateAll.
     */
    private boolean dirty;

    public ActivityPersonalInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        rows = new View[]{(View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10]};
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Going through invalidateAll instead of touching the rows here means a new listener is
        // not on the rows until executeBindings has run.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        for (View row : rows) {
            // Each row gets the listener through the adapter with an interval argument of 0; a
            // null listener is passed on unchanged.
            ViewBindingAdapters.bindThrottledClickWithInterval(row, clickListener, 0);
        }
    }
}
