/*
 * Maps five ids to slots 1 to 5 and, on each bind pass, gives the current clickListener to the
 * rename and delete frames. It keeps no dirty state: setClickListener and invalidateAll only
 * request a rebind, and executeBindings reapplies the listener every time it runs.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Maps the views of fragment_cloud_folder by id; slot 0 is the root.
 */
public class FragmentCloudFolderBindingImpl extends FragmentCloudFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.ll_operate, 3);
        sViewsWithIds.put(R.id.fl_rename, 4);
        sViewsWithIds.put(R.id.fl_delete, 5);
    }

    public FragmentCloudFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCloudFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Links the root view back to this binding, so a later lookup of the binding from that
        // view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The frames receive the new listener only when the requested pass runs.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Binding only hands the listener to the clickable views, so a rebind is always safe.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has no observed fields, so this never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null listener removes click handling from both frames; the refresh layout, the list
        // and the operate row are not touched.
        flRename.setOnClickListener(clickListener);
        flDelete.setOnClickListener(clickListener);
    }
}
