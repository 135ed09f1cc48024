/*
 * Binds the watermark dialog: the constructor maps nine view slots, creates three
 * PositionClickListener callbacks with ids 1 to 3, and schedules the first pass with
 * invalidateAll. executeBindings hangs those callbacks on the ImageView mboundView1 and the
 * RelativeLayouts mboundView2 and mboundView3, but only on a full invalidation. Clicks return
 * through onClick2, which reads dialogListener at click time and turns id 1 into onClose and ids 2
 * and 3 into onTabClick with 0 and 1. Replacing the listener therefore needs no rewiring.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.dialog.WatermarkDialogFragment;
import com.valtevio.camera.click.PositionClickListener;
import com.valtevio.camera.widget.CustomViewPager;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class DialogWatermarkBindingImpl extends DialogWatermarkBinding implements PositionClickListener.OnPositionClick {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 come from ids; slots 0 to 3 are tagged views whose tags the constructor
        // clears after casting.
        sViewsWithIds.put(R.id.tv_team, 4);
        sViewsWithIds.put(R.id.view_team_notice, 5);
        sViewsWithIds.put(R.id.tv_self, 6);
        sViewsWithIds.put(R.id.view_personal_notice, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public DialogWatermarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 9 is one more than the highest index used, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogWatermarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (CustomViewPager) bindings[8]
            , (View) bindings[7]
            , (View) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // mCallback1, mCallback2 and mCallback3 carry ids 1, 2 and 3 and go to mboundView1,
        // mboundView2 and mboundView3 in that order, so each view's index equals the id onClick2
        // dispatches on.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one executeBindings tests, so this is what attaches the three
                // callbacks.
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
            setDialogListener((WatermarkDialogFragment.DialogListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogListener(@Nullable WatermarkDialogFragment.DialogListener DialogListener) {
        // The 0x1 bit set below is not tested by executeBindings; the new listener is used on the
        // next click because onClick2 reads this field then.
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
        // Testing 0x2 alone keeps the attached callbacks in place when only the listener changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.bindThrottledClickWithInterval(this.mboundView1, this.mCallback1, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.mboundView2, this.mCallback2, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.mboundView3, this.mCallback3, 0);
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
            // Cases appear as 2, 3, 1, which does not affect dispatch; a null listener or an id
            // outside 1 to 3 makes the click do nothing.
            switch(sourceId) {
                case  2: {
                    // A local copy keeps the null check and the call on the same object if
                    // setDialogListener runs meanwhile.
                    WatermarkDialogFragment.DialogListener dialogListener = this.dialogListener;
                    // dialogListener != null
                    boolean dialogListenerJavaLangObjectNull = false;
                    dialogListenerJavaLangObjectNull = (dialogListener) != (null);
                    if (dialogListenerJavaLangObjectNull) {
                        dialogListener.onTabClick(0);
                    }
                    break;
                }
                case  3: {
                    WatermarkDialogFragment.DialogListener dialogListener = this.dialogListener;
                    // dialogListener != null
                    boolean dialogListenerJavaLangObjectNull = false;
                    dialogListenerJavaLangObjectNull = (dialogListener) != (null);
                    if (dialogListenerJavaLangObjectNull) {
                        dialogListener.onTabClick(1);
                    }
                    break;
                }
                case  1: {
                    WatermarkDialogFragment.DialogListener dialogListener = this.dialogListener;
                    // dialogListener != null
                    boolean dialogListenerJavaLangObjectNull = false;
                    dialogListenerJavaLangObjectNull = (dialogListener) != (null);
                    if (dialogListenerJavaLangObjectNull) {
                        dialogListener.onClose();
                    }
                    break;
                }
            }
    }
}
