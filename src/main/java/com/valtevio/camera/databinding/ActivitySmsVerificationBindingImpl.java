/*
 * Binds the SMS verification layout and routes one click handler to its back icon and to both
 * action texts. mapBindings fills ten slots. Slot 0 is the root, slots 1 to 3 are the views that
 * take bindings, and slots 4 to 9 come from the id table. setClickHandler raises flag 0x1 and
 * schedules a rebind. executeBindings snapshots and clears mDirtyFlags under the lock, then
 * reapplies the handler when either that flag or the full-rebind flag 0x2 is set.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

public class ActivitySmsVerificationBindingImpl extends ActivitySmsVerificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only views without a binding expression are listed; the back icon and the send and
        // submit texts occupy slots 1 to 3 and are located by mapBindings from their binding tags
        // instead of an id entry.
        sViewsWithIds.put(R.id.tv_verification_title, 4);
        sViewsWithIds.put(R.id.tv_verification_content, 5);
        sViewsWithIds.put(R.id.ll_phone, 6);
        sViewsWithIds.put(R.id.et_account, 7);
        sViewsWithIds.put(R.id.ll_captcha, 8);
        sViewsWithIds.put(R.id.et_captcha, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySmsVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valtevio.camera.widget.CleanableEditText) bindings[7]
            , (com.valtevio.camera.widget.CleanableEditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags of the bound views and of the root are cleared once mapBindings has located them.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSendCode.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, which the 0x3 mask in executeBindings also accepts,
                // so the first pass applies the handler even if setClickHandler was never called.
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
        // Id 3 is treated as clickHandler; a value of another type fails the cast with
        // ClassCastException.
        if (3 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // The field is written before the flag is raised under the lock, so the rebind that
            // follows reads the new handler.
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
            // Copying and zeroing the flags in one locked step means a setter running during the
            // rebind raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // 0x3 covers 0x1 (handler changed) and 0x2 (full rebind); after construction the flags are
        // 0x2, 0x2 & 0x3 is nonzero, so the handler, possibly null, is applied to all three views
        // with the same interval of 0.
        if ((dirtyFlags & 0x3L) != 0) {
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.ivBack, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvSendCode, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvSubmit, clickHandler, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
