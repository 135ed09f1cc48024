/*
 * Concrete binding for the new-password layout. The constructor fills a seven-slot array from the
 * view tree with mapBindings, hands the slots to the superclass, and then forces a first bind. A
 * two-bit dirty mask, always read and written under synchronized(this), records a listener change
 * (0x1) and a full invalidation (0x2). executeBindings takes and clears that mask. When either bit
 * was set, it rebinds the listener on submitText through
 * ViewBindingAdapters.bindThrottledClickWithInterval with interval 0.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public class ActivityModifyPwdNewSetBindingImpl extends ActivityModifyPwdNewSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 2 to 6 of the bindings array. Slots 0 and 1 (root and submit
        // view) are not listed here; their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_old_password, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.et_now_password, 4);
        sViewsWithIds.put(R.id.view3, 5);
        sViewsWithIds.put(R.id.et_password_again, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityModifyPwdNewSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, so indexes 0 through 6 are valid; it must equal the highest slot
        // used plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPwdNewSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Slots 2, 4 and 6 are the edit texts, 1 is the
        // submit text, and 3 and 5 are the dividers.
        super(bindingComponent, root, 0
            , (com.valtevio.camera.widget.CleanableEditText) bindings[2]
            , (com.valtevio.camera.widget.CleanableEditText) bindings[4]
            , (com.valtevio.camera.widget.CleanableEditText) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings applies clickListener even when no listener was
        // ever set; it then passes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops bit 0x1, but executeBindings tests 0x3, so a pending
                // listener change is still applied.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts. Any other id returns false, and a value
        // of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Sets the bit before requesting the rebind, so the scheduled executeBindings is sure
            // to see the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock. A setClickListener call that runs during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Example: after only setClickListener the mask is 0x1, and 0x1 & 0x3 = 1, so the listener
        // is rebound. A second pass with no change sees 0 and skips.
        if ((dirtyFlags & 0x3L) != 0) {
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.submitText, clickListener, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
