/*
 * Fills the account manager binding from an inflated view tree and attaches the shared click
 * listener to five views: both linear layouts, the main relative layout and two text views. The
 * constructor gets a 10-slot array from mapBindings, passes the slots to the parent, clears the
 * markers on the tagged views and calls invalidateAll. Setting the listener or invalidating sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then clears the flags under the lock
 * and rebinds those views when either bit was set.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 are found by id. Slot 0 is the root, and slots 1 to 5 are the tagged views
        // that receive the listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_wechat_nick, 7);
        sViewsWithIds.put(R.id.tv_bind, 8);
        sViewsWithIds.put(R.id.tv_cancellation, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots covers indices 0 to 9, the highest being tv_cancellation at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view in its slot. For example, tv_bind is slot 8
        // and becomes phoneBindText, a view that never gets the listener.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding markers on the root and on the five listener views, the same views
        // that hold slots 0 to 5.
        this.linearLayoutFirst.setTag(null);
        this.linearLayoutSecond.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relativeLayoutMain.setTag(null);
        this.textViewFirst.setTag(null);
        this.textViewSecond.setTag(null);
        // Registers this binding on the root, then schedules the first bind with a null listener.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, so the all-ones starting value becomes 0x2 once the
                // constructor reaches this call.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is recognised, matching the id notified in the setter. Other ids return false
        // and leave the listener untouched. A non-listener value throws ClassCastException.
        if (3 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Writes the field before setting bit 0x1 under the lock, so the next bind that sees that
        // bit also sees this value.
        this.onClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 3, then schedules a rebind. Repeated calls before the bind runs
        // leave bit 0x1 set once and apply only the last listener.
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
            // Takes a snapshot of the flags and resets them atomically, so changes made during the
            // bind are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        // 0x3 matches either bit. A lone setter call gives 0x1 & 0x3 = 1, and invalidateAll gives
        // 0x2 & 0x3 = 2, so both lead to a rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each of the five views gets the same listener with an interval of 0. phoneBindText
            // and cancellationText are left alone.
            ViewBindingAdapters.bindThrottledClickWithInterval(this.linearLayoutFirst, onClickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.linearLayoutSecond, onClickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.relativeLayoutMain, onClickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.textViewFirst, onClickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.textViewSecond, onClickListener, 0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
