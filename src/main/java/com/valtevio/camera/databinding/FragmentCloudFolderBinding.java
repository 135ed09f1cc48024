/*
 * Holds five views of the cloud folder screen, each filled once by the subclass constructor. It
 * also holds the shared clickListener that the subclass applies to the rename and delete frames on
 * each bind pass. The abstract setter lets the subclass request a rebind after storing a new
 * listener.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_cloud_folder: the views found by id, and the clickListener its clickable views share.
 */
public abstract class FragmentCloudFolderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout llOperate;

    @NonNull
    public final android.widget.FrameLayout flRename;

    @NonNull
    public final android.widget.FrameLayout flDelete;

    /**
     * Protected so the subclass can read it while binding. One listener serves both frames, so it
     * has to tell them apart by the View it receives.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    protected FragmentCloudFolderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout llOperate, android.widget.FrameLayout flRename, android.widget.FrameLayout flDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
        this.llOperate = llOperate;
        this.flRename = flRename;
        this.flDelete = flDelete;
    }

    /**
     * Implementations store the listener and request a rebind; the frames keep the previous
     * listener until that pass runs.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }
}
