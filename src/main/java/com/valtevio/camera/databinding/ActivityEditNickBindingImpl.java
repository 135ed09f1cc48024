/*
 * The constructor lets mapBindings fill a two-slot array from the root's view tree and passes the
 * EditText in slot 1 to the base etNick field; the root must be a LinearLayout for its cast.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Maps the views of activity_edit_nick by id; slot 0 is the root. Nothing is bound, so there is nothing to rebind.
 */
public class ActivityEditNickBindingImpl extends ActivityEditNickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // et_nick takes slot 1; adding a view needs a new entry, a bigger count in the constructor
        // and a new super argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_nick, 1);
    }

    public ActivityEditNickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityEditNickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules one rebind, which has nothing to apply because executeBindings is empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
