/*
 * Holds the dialog's WeChat number and tip text views and its QR code image, each set once by the
 * subclass constructor. Static factories inflate or bind the layout through DataBindingUtil, using
 * the default binding component.
 */
package com.valtevio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;

/**
 * Binding for dialog_wechat_customer_service: the views found by id, no variables.
 */
public abstract class DialogWechatCustomerServiceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvWechatNumber;

    @NonNull
    public final android.widget.TextView wechatTip;

    @NonNull
    public final android.widget.ImageView ivQrcode;

    /**
     * Views arrive in the slot order defined by the subclass's id map, and the local field count
     * is passed straight to ViewDataBinding.
     */
    protected DialogWechatCustomerServiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvWechatNumber, android.widget.TextView wechatTip, android.widget.ImageView ivQrcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWechatNumber = tvWechatNumber;
        this.wechatTip = wechatTip;
        this.ivQrcode = ivQrcode;
    }

    @NonNull
    public static DialogWechatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_wechat_customer_service, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWechatCustomerServiceBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout; the layout id tells
        // DataBindingUtil which binding class to build for it.
        return (DialogWechatCustomerServiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_wechat_customer_service);
    }
}
