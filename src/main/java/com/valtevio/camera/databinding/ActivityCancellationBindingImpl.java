/*
 * Concrete binding for activity_cancellation that finds its views once and then keeps the two
 * action text views wired to the current click listener. Pending changes are recorded as bits in
 * mDirtyFlags under a lock on this object. invalidateAll sets the full-rebind bit,
 * setClickListener sets the listener bit, and each of them then requests a rebind. executeBindings
 * later takes and clears the bits in one locked step. If either bit was set, it passes the
 * listener to both text views through ViewBindingAdapters.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public class ActivityCancellationBindingImpl extends ActivityCancellationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the captcha field is found by its id, at array slot 3. The root and the two text
        // views in slots 0 to 2 are found through their binding tags instead.
        sViewsWithIds.put(R.id.et_captcha, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCancellationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into a 4-slot array, one slot for each view the private constructor
        // reads (0 to 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCancellationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valtevio.camera.widget.CleanableEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapping used to locate these views, so the tags do not stay
        // on them.
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvCancelAction.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup on the same view can find
        // it.
        setRootTag(root);
        // Schedules the first pass. The listener is still null at that point, so both views are
        // first bound with null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in, which also drops the all-ones
                // starting value. 0x2 is the full-rebind bit, and because executeBindings tests
                // 0x3, this bit alone rebinds both views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains. executeBindings resets the field to 0 under the
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id this class also passes to notifyPropertyChanged for the listener. Any other
        // id returns false and changes nothing. A value of another type makes the cast throw
        // ClassCastException.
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
        // The field is written before the dirty bit is set under the lock, so a pass that sees bit
        // 0x1 also sees the new listener.
        this.clickListener = ClickListener;
        synchronized(this) {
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
            // Reads and clears the bits in one locked step. A change made while this pass runs
            // therefore sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: if only setClickListener has run since the last pass, dirtyFlags is 0x1, and
        // 0x1 & 0x3 = 0x1, so both views receive the listener. With 0 nothing is rebound. Each
        // call passes 0 as the interval.
        if ((dirtyFlags & 0x3L) != 0) {
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(
                        this.tvSubmit, clickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(
                        this.tvCancelAction, clickListener, 0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
