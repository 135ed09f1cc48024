/*
 * Gives typed access to the edit text and the count text view of the dialog_input layout and
 * provides static factories. The inflateView overloads inflate R.layout.dialog_input, and the
 * bindView overloads wrap a tree that is already inflated. Overloads without a component argument
 * fall back to DataBindingUtil's default component. No bindable variable is declared, so the
 * binding serves only to look up views.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

public abstract class DialogInputBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvCount;

    /**
     * Both view references are final and set once here from the views the subclass has already
     * looked up.
     */
    protected DialogInputBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        EditText etContent,
        TextView tvCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.tvCount = tvCount;
    }

    @Deprecated
    @NonNull
    public static DialogInputBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding registered for
        // R.layout.dialog_input.
        return (DialogInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_input, container, attachToParent, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogInputBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null container with attach set to false returns a detached root that the caller must
        // add somewhere.
        return (DialogInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_input, null, false, bindingComponent);
    }
    @NonNull
    public static DialogInputBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflateView(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInputBinding inflateView(@NonNull LayoutInflater inflater) {
        // The single-argument form uses the default component and no container.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static DialogInputBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogInputBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // bind uses the layout id to build the matching binding over an existing view.
        return (DialogInputBinding)bind(bindingComponent, view, R.layout.dialog_input);
    }

}
