/*
 * Declares the edit dialog's binding: final references to an input field and three text views,
 * plus a bindable click listener. Subclasses set the listener through the abstract setter, and
 * callers read it back through getClickListener.
 */
package com.valtevio.camera.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_common_edit: title, input, and the two buttons sharing clickListener.
 */
public abstract class DialogCommonEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The three TextView parameters share a type, so cancel, confirm and title must arrive in that
     * order; the component is accepted as a plain Object.
     */
    protected DialogCommonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etContent, TextView cancelButton, TextView confirmButton, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.tvTitle = tvTitle;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
