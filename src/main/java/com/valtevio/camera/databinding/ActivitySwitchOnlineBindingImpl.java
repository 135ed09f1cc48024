/*
 * Connects the switch-online layout's views to ActivitySwitchOnlineBinding and keeps the minimal
 * dirty-flag state that the binding runtime checks. Ten slots are filled: slot 0 is the root, and
 * slots 1 to 9 come from the id table. Those slots are then passed to the base constructor in its
 * parameter order. With no variables or expressions, a rebind only clears mDirtyFlags.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

public class ActivitySwitchOnlineBindingImpl extends ActivitySwitchOnlineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the indices read in the private constructor, e.g. rb_choose_test
        // lands in slot 9, which is passed second, as rbChooseTest.
        sViewsWithIds.put(R.id.rg_switch_online, 1);
        sViewsWithIds.put(R.id.rb_choose_online, 2);
        sViewsWithIds.put(R.id.rb_choose_test26, 3);
        sViewsWithIds.put(R.id.rb_choose_test121, 4);
        sViewsWithIds.put(R.id.rb_choose_test77, 5);
        sViewsWithIds.put(R.id.rb_choose_test65, 6);
        sViewsWithIds.put(R.id.rb_choose_test68, 7);
        sViewsWithIds.put(R.id.rb_choose_test110, 8);
        sViewsWithIds.put(R.id.rb_choose_test, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySwitchOnlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchOnlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists in this class, so invalidateAll sets exactly that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and ignores the value, since this binding stores no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing all flags is the whole rebind; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
