/*
 * Concrete binding for activity_change_phone that maps its thirteen views once and keeps the three
 * action text views wired to the current click listener. Pending work is tracked as bits in
 * mDirtyFlags, guarded by a lock on this object. invalidateAll sets the full-rebind bit,
 * setClickListener sets the listener bit, and both request a rebind. executeBindings later swaps
 * the bits out in one locked step. If either bit was set, it hands the listener to all three
 * action views through ViewBindingAdapters.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public class ActivityChangePhoneBindingImpl extends ActivityChangePhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_dissolve_info, 5);
        sViewsWithIds.put(R.id.tv_change_phone_info, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.ll_phone, 8);
        sViewsWithIds.put(R.id.et_account, 9);
        sViewsWithIds.put(R.id.ll_captcha, 10);
        sViewsWithIds.put(R.id.et_captcha, 11);
        // Nine views are found by id in slots 4 to 12. The root and the three action text views in
        // slots 0 to 3 are found through binding tags instead. The view whose id is view ends up
        // in viewDivider.
        sViewsWithIds.put(R.id.view, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChangePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 13-slot array covers slots 0 to 12, which is every slot the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChangePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not in slot order. For example, slot
        // 9 becomes etAccount, slot 1 becomes tvActionOne and slot 12 becomes viewDivider.
        super(bindingComponent, root, 0
            , (com.valtevio.camera.widget.CleanableEditText) bindings[9]
            , (com.valtevio.camera.widget.CleanableEditText) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the four tag-located views now that mapping has used them.
        this.mboundView0.setTag(null);
        this.tvActionOne.setTag(null);
        this.tvActionTwo.setTag(null);
        this.tvActionThree.setTag(null);
        // Registers this binding on the root, then schedules the first pass. In that pass the
        // still-null listener is bound to the three action views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x2, the full-rebind bit. Because executeBindings tests
                // 0x3, this one bit rebinds all three action views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set. Each executeBindings pass resets the field to 0
            // under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id this class also sends to notifyPropertyChanged for the listener. Any other
        // id returns false and changes nothing.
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
        // The field is written before bit 0x1 is set under the lock, so a pass that sees the bit
        // also sees this listener.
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
            // Reads and zeroes the bits under one lock. A setClickListener call that overlaps this
            // pass therefore sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: if only setClickListener has run since the last pass, 0x1 & 0x3 = 0x1, so all
        // three views get the new listener. A value of 0 skips them. Each call passes 0 as the
        // interval.
        if ((dirtyFlags & 0x3L) != 0) {
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(
                        this.tvActionOne, clickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(
                        this.tvActionTwo, clickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(
                        this.tvActionThree, clickListener, 0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
