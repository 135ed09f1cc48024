/*
 * Binding type for the dialog_offline layout. It holds references to its four TextViews and
 * provides static inflate and bind entry points, which go through DataBindingUtil with a supplied
 * or default DataBindingComponent.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class DialogOfflineBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvLoginAgain;
    @NonNull
    public final TextView tvModifyPwd;

    /**
     * All four parameters are TextView, so only their order decides which view lands in which
     * field; a swap compiles without complaint.
     */
    protected DialogOfflineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView content
        , TextView title
        , TextView tvLoginAgain
        , TextView tvModifyPwd
    ) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.title = title;
        this.tvLoginAgain = tvLoginAgain;
        this.tvModifyPwd = tvModifyPwd;
    }

    @NonNull
    public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil; passing attachToRoot true adds the
        // inflated layout to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogOfflineBinding)DataBindingUtil.<DialogOfflineBinding>inflate(inflater, R.layout.dialog_offline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (DialogOfflineBinding)DataBindingUtil.<DialogOfflineBinding>inflate(inflater, R.layout.dialog_offline, null, false, bindingComponent);
    }
    public static DialogOfflineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogOfflineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for the view by the dialog_offline layout id and casts it to this
        // type.
        return (DialogOfflineBinding)bind(bindingComponent, view, R.layout.dialog_offline);
    }
}
