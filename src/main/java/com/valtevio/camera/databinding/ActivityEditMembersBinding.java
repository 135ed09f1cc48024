/*
 * Keeps direct references to the title bar, super text view, recycler view and button view of
 * activity_edit_members, which the constructor assigns once. inflate creates a fresh detached view
 * tree and binding; bind wraps a view already inflated from that layout.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for activity_edit_members: the views found by id, no variables.
 */
public abstract class ActivityEditMembersBinding extends ViewDataBinding {
    @NonNull
    public final com.xuexiang.xui.widget.actionbar.TitleBar titleBar;

    @NonNull
    public final com.xuexiang.xui.widget.textview.supertextview.SuperTextView superTextView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.xuexiang.xui.widget.button.ButtonView buttonView;

    /**
     * The views arrive in slot order 1 to 4 from the subclass, and _localFieldCount is 0 there, as
     * no observable fields exist.
     */
    protected ActivityEditMembersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.xuexiang.xui.widget.actionbar.TitleBar titleBar, com.xuexiang.xui.widget.textview.supertextview.SuperTextView superTextView, androidx.recyclerview.widget.RecyclerView recyclerView, com.xuexiang.xui.widget.button.ButtonView buttonView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.superTextView = superTextView;
        this.recyclerView = recyclerView;
        this.buttonView = buttonView;
    }

    @NonNull
    public static ActivityEditMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must add getRoot() to a container, since no parent is given and attach is
        // false.
        return DataBindingUtil.inflate(inflater, R.layout.activity_edit_members, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditMembersBinding bind(@NonNull View view) {
        return (ActivityEditMembersBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_edit_members);
    }
}
