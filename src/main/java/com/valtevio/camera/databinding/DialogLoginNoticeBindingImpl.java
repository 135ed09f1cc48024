/*
 * Builds the login-notice binding by collecting the layout's views into an array once, at
 * construction. It then tracks a dirty-flag word with one bit for a changed click listener and one
 * bit for a full rebind request. setClickListener and invalidateAll set these bits and ask for a
 * rebind. executeBindings takes and clears the bits under the object lock, and if either bit was
 * set it hands the current listener to the close icon and the confirm text; it never touches
 * messageText.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public class DialogLoginNoticeBindingImpl extends DialogLoginNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the message text is found by id, into slot 3; slots 0 to 2 are filled from tags on
        // the root, the close icon and the confirm text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLoginNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the highest index used, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLoginNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on the views that were found by tag; messageText came from the id
        // map, so its tag is left as it is.
        this.closeIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the listener (still null at this point) is applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending clickListener bit is dropped;
                // executeBindings still rebinds because its mask covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this returns true even before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this binding has no such variable.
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
        // Observers of the bindable property are told of the change before the rebind is
        // requested.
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
            // Reading and clearing happen together under the lock, so a setter that runs during
            // the binding pass sets its bit on the fresh word and gets its own later pass.
            mDirtyFlags = 0;
        }
        // Get the data
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Call binding method for the visited views

        if ((dirtyFlags & 0x3L) != 0) {
          // Mask 0x3 covers both bits. After setClickListener alone the flags are 0x1, and 0x1 &
          // 0x3 = 1, so both views are rebound. After invalidateAll the flags are 0x2, which is
          // also nonzero.
          com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.closeIcon, clickListener, ((java.lang.Integer) (0)));
          // Both views get the same listener object, null included, and the same interval of 0;
          // what ViewBindingAdapters does with them is decided there.
          com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.confirmText, clickListener, ((java.lang.Integer) (0)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
