/*
 * Builds the file folder dialog's binding. mapBindings fills a 16-slot array, the id-mapped views
 * take slots 2 to 15, and the parent receives them reordered to its parameter order. Slot 1,
 * rlTabs, has no id entry and is the only view the listener is applied to. setClickListener sets
 * dirty bit 0x1, reports property 3 and requests a rebind. executeBindings then takes and clears
 * the flags under the lock and passes rlTabs and the listener, with an interval of 0, to
 * ViewBindingAdapters.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class DialogFileUpFolderBindingImpl extends DialogFileUpFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen ids map to slots 2 to 15. Slot 0 is the root card view and slot 1 is found
        // without an entry here, which gives the size of 16 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab, 2);
        sViewsWithIds.put(R.id.person_upload, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.team_upload, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.rl_sync, 7);
        sViewsWithIds.put(R.id.sb_upload, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.ll_ok, 10);
        sViewsWithIds.put(R.id.show_tips, 11);
        sViewsWithIds.put(R.id.login_txt, 12);
        sViewsWithIds.put(R.id.swipe_layout, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.tv_notice, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    public DialogFileUpFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogFileUpFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes rlTabs, the view that executeBindings later hands to the listener
        // adapter.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (View) bindings[9]
            );
        // Only rlTabs and the root have their tags cleared; the id-mapped views are left as they
        // are.
        this.rlTabs.setTag(null);
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a pass, because 0x2 & 0x3 is non-zero. rlTabs then receives the
                // current listener, which is null right after construction.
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
        // Only id 3 is handled, and any other id returns false. A non-listener value fails the
        // cast.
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
            // OR keeps a pending 0x2, so both reasons for rebinding survive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners learn that property 3 changed before the rebind is requested.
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
            // The snapshot and reset happen together under the lock, so a setter racing with this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Either bit triggers the bind: 0x1 for a new listener or 0x2 for a full invalidate. When
        // the flags are 0, nothing is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindThrottledClickWithInterval(this.rlTabs, clickListener, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
