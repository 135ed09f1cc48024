/*
 * Abstract binding that keeps the confirm button and message text as final fields assigned once by
 * the constructor; it declares no variables and no inflate or bind factories.
 */
package com.valtevio.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for msg_notifacation_dialog: the prompt text and the button that opens the settings. */
public abstract class MsgNotifacationDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView messageText;

    protected MsgNotifacationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView confirmButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }
}
