/*
 * Binds the team logo setting dialog: the constructor maps the inflated views, creates three
 * PositionClickListener callbacks that each hold this binding and a fixed id, and calls
 * invalidateAll to schedule the first pass. executeBindings attaches those callbacks to
 * mboundView3, textPrimary and textSecondary only on a full invalidation, since the final
 * callbacks never change. A click comes back through onClick2, which reads dialogListener at that
 * moment and calls the matching method on it. Because of this, a listener set later takes effect
 * without any views being rewired.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.valtevio.camera.R;
import com.valtevio.camera.dialog.TeamLogoSettingDialogFragment;
import com.valtevio.camera.click.PositionClickListener;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class DialogTeamLogoSettingBindingImpl extends DialogTeamLogoSettingBinding implements PositionClickListener.OnPositionClick {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are found by id in a 7-slot array; slots 0 to 3 are tagged views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.tv_label, 4);
        sViewsWithIds.put(R.id.switch_button, 5);
        sViewsWithIds.put(R.id.line, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;

    public DialogTeamLogoSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogTeamLogoSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (SwitchButton) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textPrimary.setTag(null);
        this.textSecondary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 3);
        // Pairings are mCallback4 (id 3) on mboundView3, mCallback5 (id 1) on textPrimary and
        // mCallback6 (id 2) on textSecondary; the name suffixes do not match the ids, so trace
        // onClick2 by id.
        mCallback5 = new PositionClickListener(this, 1);
        mCallback6 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is tested in executeBindings, so this is the bit that attaches the
                // three click callbacks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the dialog listener; any other id returns false and stores nothing.
        if (2 == variableId) {
            setDialogListener((TeamLogoSettingDialogFragment.c) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogListener(@Nullable TeamLogoSettingDialogFragment.c DialogListener) {
        // The bit set below is 0x1, which executeBindings does not test, so no view is rewired;
        // onClick2 reads this field at click time and picks up the new value.
        this.dialogListener = DialogListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Testing 0x2 alone leaves the attached callbacks in place when only the listener changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.bindThrottledClickWithInterval(this.mboundView3, this.mCallback4, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.textPrimary, this.mCallback5, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.textSecondary, this.mCallback6, 0);
        }
    }
    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogListener
        flag 1 (0x2L): null
    flag mapping end*/

    // Routes a click to the listener by the id its callback was created with.
    @Override
    public final void onClick2(int sourceId , View callbackArg_0) {
            // Id 1 (textPrimary) calls b(), id 2 (textSecondary) calls c(), id 3 (mboundView3)
            // calls a(); a null listener makes the click a no-op, and an id outside 1 to 3 matches
            // no case.
            switch(sourceId) {
                case  1: {
                    // Copying into a local makes the null check and the call use the same object
                    // even if setDialogListener runs in between.
                    TeamLogoSettingDialogFragment.c dialogListener = this.dialogListener;
                    // dialogListener != null
                    boolean dialogListenerJavaLangObjectNull = false;
                    dialogListenerJavaLangObjectNull = (dialogListener) != (null);
                    if (dialogListenerJavaLangObjectNull) {
                        dialogListener.b();
                    }
                    break;
                }
                case  2: {
                    TeamLogoSettingDialogFragment.c dialogListener = this.dialogListener;
                    // dialogListener != null
                    boolean dialogListenerJavaLangObjectNull = false;
                    dialogListenerJavaLangObjectNull = (dialogListener) != (null);
                    if (dialogListenerJavaLangObjectNull) {
                        dialogListener.c();
                    }
                    break;
                }
                case  3: {
                    TeamLogoSettingDialogFragment.c dialogListener = this.dialogListener;
                    // dialogListener != null
                    boolean dialogListenerJavaLangObjectNull = false;
                    dialogListenerJavaLangObjectNull = (dialogListener) != (null);
                    if (dialogListenerJavaLangObjectNull) {
                        dialogListener.a();
                    }
                    break;
                }
            }
    }
}
