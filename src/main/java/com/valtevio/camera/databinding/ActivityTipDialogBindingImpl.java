/*
 * Builds the tip dialog's binding from an inflated root and gives the two mapped images to the
 * base class. A long bit mask records whether a rebind is pending and is read and written only
 * while holding the lock on this. invalidateAll sets it and executeBindings clears it, while
 * setVariable routes one variable id to setClickHandler.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

/** Binds activity_tip_dialog: its views are found by id; it has no binding expressions. */
public class ActivityTipDialogBindingImpl extends ActivityTipDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_image, 1);
        sViewsWithIds.put(R.id.second_image, 2);
    }

    public ActivityTipDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 3 is accepted, and its value is cast to OnClickListener, so an object of another
        // type for that id throws ClassCastException; other ids return false.
        if (3 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        // Only stores the listener: no view of this layout binds it.
        this.clickHandler = clickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 0x1, and
     * executeBindings clears it to 0, which hasPendingBindings reads as nothing pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
