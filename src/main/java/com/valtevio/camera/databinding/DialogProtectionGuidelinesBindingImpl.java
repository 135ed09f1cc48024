/*
 * Builds the protection-guidelines binding by collecting the layout's views into an array once, at
 * construction. It tracks one dirty bit for the click listener and one for a full rebind.
 * setClickListener and invalidateAll set the bits and request a rebind. executeBindings takes and
 * clears them under the lock and, when either is set, hands the current listener to titleText and
 * noticeText; agreementText is held but never bound here.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public class DialogProtectionGuidelinesBindingImpl extends DialogProtectionGuidelinesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the agreement text is found by id, into slot 3; slots 0 to 2 are filled from tags
        // on the card root, the notice text and the title text.
        sViewsWithIds.put(R.id.tv_agreement, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DialogProtectionGuidelinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the highest index used, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogProtectionGuidelinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title text comes from slot 2 and the notice text from slot 1, so the argument order
        // does not follow slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the views found by tag; agreementText came from the id map.
        this.titleText.setTag(null);
        this.noticeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces a pending listener bit, but executeBindings still rebinds
                // because it tests both bits.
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
        // Any other id returns false, so a caller can tell the variable was not taken.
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are notified before the rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a concurrent setter's bit lands
            // on the fresh word and triggers its own later pass.
            mDirtyFlags = 0;
        }
        // Get the data
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Call binding method for the visited views

        if ((dirtyFlags & 0x3L) != 0) {
          // Reached when dirtyFlags & 0x3 is nonzero: for example 0x1 after a listener change, or
          // 0x2 after invalidateAll. Both views then receive the same listener, null included,
          // with an interval of 0.
          com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.titleText, clickListener, ((java.lang.Integer) (0)));
          com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.noticeText, clickListener, ((java.lang.Integer) (0)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
