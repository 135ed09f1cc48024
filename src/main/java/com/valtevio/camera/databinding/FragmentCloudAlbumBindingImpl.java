/*
 * Maps nine ids to slots 1 to 9. On each bind pass it gives the current clickListener to five of
 * those views: the app bar, the clear text, and the delete, download and recover frames. It keeps
 * no dirty state: setClickListener and invalidateAll only request a rebind, and executeBindings
 * reapplies the listener every time it runs. The filter text view, the refresh layout, the list
 * and the operate row get no listener here.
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
 * Maps the views of fragment_cloud_album by id; slot 0 is the root.
 */
public class FragmentCloudAlbumBindingImpl extends FragmentCloudAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.tv_filter, 2);
        sViewsWithIds.put(R.id.tv_clear, 3);
        sViewsWithIds.put(R.id.swipe_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.ll_operate, 6);
        sViewsWithIds.put(R.id.fl_delete, 7);
        sViewsWithIds.put(R.id.fl_download, 8);
        sViewsWithIds.put(R.id.fl_recover, 9);
    }

    public FragmentCloudAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentCloudAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Links the root view back to this binding, so a later lookup of the binding from that
        // view finds it.
        setRootTag(root);
        // Requests the first pass, which sets the five listeners from whatever clickListener is
        // held at that time, possibly null.
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The new listener reaches the views only when the requested pass runs executeBindings.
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
        // The binding has no observed fields (the local field count is 0), so this never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null listener removes click handling from all five views instead of leaving the
        // previous listener in place.
        appBar.setOnClickListener(clickListener);
        tvClear.setOnClickListener(clickListener);
        flDelete.setOnClickListener(clickListener);
        flDownload.setOnClickListener(clickListener);
        flRecover.setOnClickListener(clickListener);
    }
}
