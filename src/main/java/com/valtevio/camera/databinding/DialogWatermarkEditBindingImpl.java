/*
 * Wires one View.OnClickListener onto the dialog's cancel and confirm text views through
 * ViewBindingAdapters.bindThrottledClickWithInterval, and passes the twelve id-mapped views to the
 * base class. Changes are tracked in a long of dirty bits guarded by this object's lock.
 * setClickListener and invalidateAll each set a bit and ask for a rebind. executeBindings later
 * takes and clears the bits and reapplies the current listener to both buttons. The constructor
 * calls invalidateAll so that the first bind pass installs whatever listener is held at that time.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.ViewBindingAdapters;

/**
 * Binds dialog_watermark_edit; its cancel and confirm buttons (slots 1 and 2, found by tag) share
 * the click listener.
 */
public class DialogWatermarkEditBindingImpl extends DialogWatermarkEditBinding {

    /**
     * No included layouts, so mapBindings resolves only the plain views and the tagged ones.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, using slots 3 to 14; slots 0 to 2
        // hold the root and the two buttons, which are located by tag instead of id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_label, 3);
        sViewsWithIds.put(R.id.et_input_one, 4);
        sViewsWithIds.put(R.id.et_input_two, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.til_one, 7);
        sViewsWithIds.put(R.id.til_two, 8);
        sViewsWithIds.put(R.id.ll_one, 9);
        sViewsWithIds.put(R.id.ll_two, 10);
        sViewsWithIds.put(R.id.ll_three, 11);
        sViewsWithIds.put(R.id.ll_four, 12);
        sViewsWithIds.put(R.id.ll_five, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView cancelButton;
    @NonNull
    private final android.widget.TextView confirmButton;

    public DialogWatermarkEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: the root, the two tagged buttons and the twelve id-mapped views.
        // It must grow whenever an id or tagged view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogWatermarkEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.valtevio.camera.widget.CustomizeTouchRecyclerView) bindings[14]
            );
        this.cancelButton = (android.widget.TextView) bindings[1];
        // Clears the tag that mapBindings used to find the button, so the view's tag is left empty
        // after binding.
        this.cancelButton.setTag(null);
        this.confirmButton = (android.widget.TextView) bindings[2];
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view back to this binding, so a later lookup of the binding from that
        // view finds it.
        setRootTag(root);
        // Runs after the field initializer has set all bits; it narrows them to bit 1, which still
        // passes the 0x3 test in executeBindings on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending bit 0 is dropped; no change is lost,
                // because any pass that passes the 0x3 test reapplies the listener.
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
        // Id 3 is the clickListener variable. Any other id returns false, telling the caller the
        // variable was not taken.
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
            // Sets the bit under the same lock that executeBindings uses to read and clear the
            // bits, so a listener set between that read and clear still leaves a bit for the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has no observed fields (the local field count is 0), so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the bits in one locked step; a listener set after this sets
        // a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both buttons receive the same listener even if it is replaced during the
        // pass.
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: after setClickListener the bits are 0x1, and after invalidateAll they are 0x2;
        // either value passes the 0x3 mask, and both buttons are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindThrottledClickWithInterval(this.cancelButton, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.confirmButton, clickListener, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
