/*
 * Binds the black login layout to one click listener. The constructor resolves the layout's views
 * into a 17-slot array, hands them to the parent binding and schedules a first pass.
 * setClickListener records the listener and marks it dirty, and executeBindings later attaches it
 * to eight views. A 64-bit dirty mask, read and written under the instance lock, links the setters
 * to the binding pass: bit 0x1 means the listener changed and bit 0x2 means everything must be
 * bound again.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.widget.ClickBindingAdapter;

public class ActivityLoginBlackBindingImpl extends ActivityLoginBlackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included sub-layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 to
        // 8 are views located through the layout's binding tags, so they do not appear here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_logo, 9);
        sViewsWithIds.put(com.valtevio.camera.R.id.ll_phone, 10);
        sViewsWithIds.put(com.valtevio.camera.R.id.et_account, 11);
        sViewsWithIds.put(com.valtevio.camera.R.id.ll_pwd, 12);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_password, 13);
        sViewsWithIds.put(com.valtevio.camera.R.id.et_pwd, 14);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_agreement, 15);
        sViewsWithIds.put(com.valtevio.camera.R.id.ll_login_label, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public ActivityLoginBlackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at 0, eight tagged views at 1 to 8 and eight id-mapped
        // views at 9 to 16. Any index added to the map must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBlackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the parent constructor's parameter order.
        // Several share a type, so a swapped index still compiles but wires the wrong view. The 0
        // is the number of observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.valtevio.camera.widget.CleanableEditText) bindings[14]
            , (com.valtevio.camera.widget.CleanableEditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags on the views found by tag, so they no longer carry them once
        // mapping is done.
        this.clearPasswordIcon.setTag(null);
        this.clearPhoneIcon.setTag(null);
        this.wechatIcon.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.loginText.setTag(null);
        this.logoText.setTag(null);
        this.registerText.setTag(null);
        this.thirdPartyText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones mask with 0x2 and
        // schedules the first pass that attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the listener's property id, the same one passed to notifyPropertyChanged. Any other
        // id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind is never downgraded to a listener-only one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask under one lock means a setter called during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 covers both causes. After construction the mask is 0x2, and 0x2 & 0x3 = 2;
        // after setClickListener it includes 0x1. In both cases all eight views receive the
        // current listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            ClickBindingAdapter.setOnClick(this.clearPasswordIcon, clickListener, 0);
            ClickBindingAdapter.setOnClick(this.clearPhoneIcon, clickListener, 0);
            ClickBindingAdapter.setOnClick(this.wechatIcon, clickListener, 0);
            ClickBindingAdapter.setOnClick(this.loginText, clickListener, 0);
            ClickBindingAdapter.setOnClick(this.logoText, clickListener, 0);
            ClickBindingAdapter.setOnClick(this.registerText, clickListener, 0);
            ClickBindingAdapter.setOnClick(this.thirdPartyText, clickListener, 0);
            ClickBindingAdapter.setOnClick(this.tipText, clickListener, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
