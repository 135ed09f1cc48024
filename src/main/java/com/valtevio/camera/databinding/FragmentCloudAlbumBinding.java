/*
 * Holds nine views of the cloud album screen, each filled once by the subclass constructor. It
 * also holds the shared clickListener that the subclass hands to its clickable views on each bind
 * pass. The field is protected so the subclass's executeBindings can read it. The abstract setter
 * lets the subclass request a rebind after storing the listener.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_cloud_album: the views found by id, and the clickListener its clickable views share.
 */
public abstract class FragmentCloudAlbumBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final android.widget.TextView tvFilter;

    @NonNull
    public final android.widget.TextView tvClear;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout llOperate;

    @NonNull
    public final android.widget.FrameLayout flDelete;

    @NonNull
    public final android.widget.FrameLayout flDownload;

    @NonNull
    public final android.widget.FrameLayout flRecover;

    /**
     * One listener serves several views, so it has to tell taps apart by the View argument it
     * receives.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Views arrive in the slot order defined by the subclass's id map, from appBar at slot 1 to
     * flRecover at slot 9.
     */
    protected FragmentCloudAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, android.widget.TextView tvFilter, android.widget.TextView tvClear, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout llOperate, android.widget.FrameLayout flDelete, android.widget.FrameLayout flDownload, android.widget.FrameLayout flRecover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tvFilter = tvFilter;
        this.tvClear = tvClear;
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
        this.llOperate = llOperate;
        this.flDelete = flDelete;
        this.flDownload = flDownload;
        this.flRecover = flRecover;
    }

    /**
     * Implementations store the listener and request a rebind; the views keep the previous
     * listener until that pass runs.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }
}
