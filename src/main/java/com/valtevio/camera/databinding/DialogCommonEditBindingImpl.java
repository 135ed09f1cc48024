/*
 * Connects an edit dialog's views to one click listener. The constructor maps the inflated tree
 * into an array, passes the edit text and three text views to the parent, and marks the whole
 * binding dirty. setClickListener, reached directly or through setVariable, stores the listener
 * and sets a dirty bit. executeBindings later takes and clears the bits under the object lock and
 * applies the listener to the cancel and confirm buttons. The dirty flags are the only state that
 * the setters, hasPendingBindings and the binding pass share.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class DialogCommonEditBindingImpl extends DialogCommonEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to fixed slots: R.id.tv_title to slot 3 and R.id.et_content to slot
        // 4. Slots 1 and 2, also passed to the parent as text views, have no entry here, and slot
        // 0 is the root, so the array needs 5 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.et_content, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogCommonEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must be one more than the highest slot used, 4; a smaller size would leave
        // slot 4 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCommonEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in index order, so
        // bindings[4] comes first. The local field count is 0 because this binding observes no
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The two buttons and the root are the only views whose tags are cleared; the id-mapped
        // views are not touched here.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces a full pass. executeBindings tests mask 0x3, and 0x2 & 0x3
                // = 2 is non-zero, so the buttons receive the current listener even while it is
                // still null.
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
        // Only variable id 3 is accepted, the same id setClickListener passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value that
        // is not an OnClickListener fails the cast.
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
            // Bit 0x1 marks a new listener. OR keeps a pending 0x2 from invalidateAll, so 0x2
            // becomes 0x3.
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
            // The flags are copied and zeroed under the lock, so a setter that runs during the
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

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
