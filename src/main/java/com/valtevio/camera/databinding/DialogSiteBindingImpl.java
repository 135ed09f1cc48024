/*
 * Binds the site dialog layout: the constructor maps the inflated views into the DialogSiteBinding
 * fields, and one click listener is kept wired to siteIcon and contentLayout. setClickListener
 * stores the listener and sets a dirty bit. executeBindings reads and clears the bits under the
 * object lock and rebinds both views when either bit is set. The constructor ends with
 * invalidateAll, so the first pass runs even if no listener is ever set.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class DialogSiteBindingImpl extends DialogSiteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id in a 6-slot array; slots 0 to 2 are the tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.ll_card1, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    @NonNull
    private final CardView mboundView0;

    public DialogSiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[5]
            );
        this.siteIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind; executeBindings tests 0x3, so this bit alone
                // rewires both click targets.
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
        // Id 3 is the only accepted variable; any other id changes nothing and returns false, and
        // a value that is not a View.OnClickListener fails the cast.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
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
        // Snapshot and clear under one lock, so a bit set by a concurrent setter is either taken
        // now or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Either bit (listener changed or full invalidation) gives both views the current
        // listener, null included, with interval 0.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindThrottledClickWithInterval(this.siteIcon, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.contentLayout, clickListener, 0);
        }
    }
    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with 0x2 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
