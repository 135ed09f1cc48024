/*
 * Fills the about screen binding from an inflated view tree and keeps its click listener attached
 * to three item layouts. The public constructor gets a 15-slot array from mapBindings, hands the
 * slots to the parent constructor and calls invalidateAll. setOnClickListener and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the same lock and, if any bit is set, passes the current listener to each item
 * layout.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slot numbers. Slot 0 is the root, and slots 1 to 3 have no id entry
        // here, so the three item layouts are located by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_info, 4);
        sViewsWithIds.put(R.id.app_img, 5);
        sViewsWithIds.put(R.id.app_name, 6);
        sViewsWithIds.put(R.id.app_version, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.app_server, 9);
        sViewsWithIds.put(R.id.iv_protocol, 10);
        sViewsWithIds.put(R.id.line_5, 11);
        sViewsWithIds.put(R.id.iv_privacy_policy, 12);
        sViewsWithIds.put(R.id.line_6, 13);
        sViewsWithIds.put(R.id.iv_app_version, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots are one more than the highest number used, 14, so every index read by the
        // private constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class placed in that slot, or construction throws
        // ClassCastException. For example, app_img maps to slot 5, and slot 5 becomes appImage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that were used to locate the root and the item layouts.
        this.mboundView0.setTag(null);
        this.layoutItemOne.setTag(null);
        this.layoutItemTwo.setTag(null);
        this.layoutItemThree.setTag(null);
        // setRootTag stores this binding on the root so a later lookup on that view finds it.
        // invalidateAll then schedules the first bind, while the listener is still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the all-ones starting value drops to 0x2 during
        // construction.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the all-ones value held before the constructor's
        // invalidateAll runs.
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
        // Accepts only id 3, the same id that the setter passes to notifyPropertyChanged. Any
        // other id returns false. A value of the wrong type throws ClassCastException.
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
        // The field is written before the bit is set under the lock. A bind that later sees bit
        // 0x1 under that lock therefore reads this listener.
        this.onClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 3 are notified, then requestRebind schedules executeBindings. Several
        // calls made before that run share one bind, because the bits only accumulate.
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
            // Copies and clears the flags in one locked step. A setter call that lands during the
            // bind sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        // Mask 0x3 covers both bits. After setOnClickListener the flags are 0x1, and 0x1 & 0x3 =
        // 1. After invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Both results are nonzero, so
        // either path rebinds.
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener, possibly null, goes to each item layout with an interval of 0.
            ViewBindingAdapters.bindThrottledClickWithInterval(this.layoutItemOne, onClickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.layoutItemTwo, onClickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.layoutItemThree, onClickListener, 0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
