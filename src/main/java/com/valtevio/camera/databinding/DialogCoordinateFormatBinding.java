/*
 * Exposes the divider view, the two recycler views and the title of the dialog_coordinate_format
 * layout as final fields that are set once in the constructor. Static factories either inflate the
 * layout through ViewDataBinding.inflateInternal or wrap a view tree that is already inflated.
 * Overloads without a component argument delegate to the deprecated ones with DataBindingUtil's
 * default component. No bindable variable is declared, so the binding only gives typed access to
 * views.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

public abstract class DialogCoordinateFormatBinding extends ViewDataBinding {

    @NonNull
    public final View line;
    @NonNull
    public final RecyclerView recyclerViewLeft;
    @NonNull
    public final RecyclerView recyclerViewRight;
    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount tells the parent how many observed fields to track. A subclass passes the
     * views it has already looked up in the inflated layout.
     */
    protected DialogCoordinateFormatBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        View line,
        RecyclerView recyclerViewLeft,
        RecyclerView recyclerViewRight,
        TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.recyclerViewLeft = recyclerViewLeft;
        this.recyclerViewRight = recyclerViewRight;
        this.tvTitle = tvTitle;
    }

    @Deprecated
    @NonNull
    public static DialogCoordinateFormatBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding registered for
        // R.layout.dialog_coordinate_format.
        return (DialogCoordinateFormatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_coordinate_format, container, attachToParent, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogCoordinateFormatBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (DialogCoordinateFormatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_coordinate_format, null, false, bindingComponent);
    }
    @NonNull
    public static DialogCoordinateFormatBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Same as the four-argument form, with the default component filled in.
        return inflateView(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCoordinateFormatBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Asks the data binding library for this layout's binding over a view that is already
     * inflated, using the default component.
     */
    public static DialogCoordinateFormatBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCoordinateFormatBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells bind which binding class to build over the given root view.
        return (DialogCoordinateFormatBinding)bind(bindingComponent, view, R.layout.dialog_coordinate_format);
    }
}
