/*
 * Holds typed references to fifteen views of the dialog_file_up_folder layout, among them a
 * SwitchButton, a RecyclerView, a SwipeRefreshLayout, several text views and relative layouts, and
 * plain divider views. It also holds a bindable click listener. The static inflateView overloads
 * inflate the layout and bindView wraps an existing tree. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated ones. The subclass implements
 * setClickListener, and getClickListener returns whatever it stored.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.valtevio.camera.R;

public abstract class DialogFileUpFolderBinding extends ViewDataBinding {

    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final RelativeLayout llOk;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final RelativeLayout rlTabs;
    @NonNull
    public final TextView loginTxt;
    @NonNull
    public final TextView personUpload;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlSync;
    @NonNull
    public final SwitchButton sbUpload;
    @NonNull
    public final TextView showTips;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final TextView teamUpload;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final View viewLine;
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * All fifteen view fields are final and set only here, so every binding keeps the same view
     * instances. The subclass supplies them already cast to these types.
     */
    protected DialogFileUpFolderBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        View line1,
        View line2,
        RelativeLayout llOk,
        LinearLayout llTab,
        RelativeLayout rlTabs,
        TextView loginTxt,
        TextView personUpload,
        RecyclerView recyclerView,
        RelativeLayout rlSync,
        SwitchButton sbUpload,
        TextView showTips,
        SwipeRefreshLayout swipeLayout,
        TextView teamUpload,
        TextView tvNotice,
        View viewLine
    ) {
        // _localFieldCount is the number of observed fields the parent tracks; the implementing
        // class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.line1 = line1;
        this.line2 = line2;
        this.llOk = llOk;
        this.llTab = llTab;
        this.rlTabs = rlTabs;
        this.loginTxt = loginTxt;
        this.personUpload = personUpload;
        this.recyclerView = recyclerView;
        this.rlSync = rlSync;
        this.sbUpload = sbUpload;
        this.showTips = showTips;
        this.swipeLayout = swipeLayout;
        this.teamUpload = teamUpload;
        this.tvNotice = tvNotice;
        this.viewLine = viewLine;
    }

    @Deprecated
    @NonNull
    public static DialogFileUpFolderBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding registered for
        // R.layout.dialog_file_up_folder.
        return (DialogFileUpFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_file_up_folder, container, attachToParent, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogFileUpFolderBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent or attaching, so the caller must place the returned root view
        // itself.
        return (DialogFileUpFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_file_up_folder, null, false, bindingComponent);
    }
    @NonNull
    public static DialogFileUpFolderBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Forwards to the four-argument form with the default component.
        return inflateView(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFileUpFolderBinding inflateView(@NonNull LayoutInflater inflater) {
        // The shortest form is equivalent to inflating with no container and no attach.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Wraps a view that was inflated elsewhere, using the default component.
     */
    public static DialogFileUpFolderBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFileUpFolderBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // bind uses the layout id to choose the binding class for the given root.
        return (DialogFileUpFolderBinding)bind(bindingComponent, view, R.layout.dialog_file_up_folder);
    }

    /**
     * Abstract, so the implementing class decides whether a new listener marks the binding dirty
     * and which views receive it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

}
