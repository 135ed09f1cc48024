/*
 * Concrete binding for activity_cloud_album. mapBindings fills a four-slot array: slot 0 is the
 * root ConstraintLayout and slots 1 to 3 come from the static id table. The constructor hands
 * these slots to the parent's fields. The layout has no variables or observed fields, so a binding
 * pass only clears the dirty flags.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.TitleBar;

public class ActivityCloudAlbumBindingImpl extends ActivityCloudAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.frame_layout, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCloudAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCloudAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (TitleBar) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root, so that bind() on the same view can find it
        // again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, and requestRebind schedules a binding
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag left set means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and reports true, though there is no variable to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; there are no views to update afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
