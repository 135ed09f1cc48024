/*
 * Declares the view fields and factory methods for the fragment_team_folder layout: a RecyclerView
 * inside a SwipeRefreshLayout, plus a bindable click listener. Callers get an instance either by
 * inflating the layout through inflateLayout or inflateLayoutWithRoot, or by wrapping an already
 * inflated view through bindLayout. Each of these delegates to the component-taking variant with
 * DataBindingUtil's default component. Concrete subclasses supply setClickListener and decide how
 * the listener reaches the views.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevio.camera.R;

public abstract class FragmentTeamFolderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected FragmentTeamFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // The local field count is forwarded to ViewDataBinding, which sizes its observable-field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static FragmentTeamFolderBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a container itself.
        return inflateLayoutWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTeamFolderBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root as part of inflation.
        return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTeamFolderBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot,
                                      @Nullable Object bindingComponent) {
        // The layout id fixes which layout is inflated. The cast holds only because the binding
        // registered for that layout is a subclass of this type.
        return ((FragmentTeamFolderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_team_folder, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static FragmentTeamFolderBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
                                            @Nullable Object bindingComponent) {
        return ((FragmentTeamFolderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_team_folder, null, false, bindingComponent));
    }

    public static FragmentTeamFolderBinding bindLayout(@NonNull View view) {
        return bindLayoutWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTeamFolderBinding bindLayoutWithComponent(@NonNull View view,
                                    @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from fragment_team_folder instead of inflating a
        // new one.
        return (FragmentTeamFolderBinding)bind(bindingComponent, view, R.layout.fragment_team_folder);
    }
}
