/*
 * Binds the team capacity layout: it formats the capacity text and the valid-member count into two
 * TextViews and routes five clickable views to the ProxyClick listener. Each setter stores its
 * value, ORs in its dirty bit under the lock, notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits in one locked step and updates only the views
 * whose bits, or the full-rebind bit 0x8, are set. Clicks reach onClick2 through five
 * PositionClickListener objects built once in the constructor with ids 1 to 5, and onClick2 reads
 * the current listener at click time.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

/**
 * Implements OnPositionClick so each PositionClickListener calls back into
 * onClick2 with the id it was built with.
 */
public class ActivityTeamCapacityBindingImpl extends ActivityTeamCapacityBinding implements com.valtevio.camera.click.PositionClickListener.OnPositionClick {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the RecyclerView is found by id, in slot 8; slots 1 to 7 hold the views that carry
        // binding expressions, which mapBindings locates from their tags.
        sViewsWithIds.put(R.id.rv_members, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Names and slots are offset: mboundView1 is read from slot 2 and mboundView5 from slot 7,
     * because ivBack and tvAction take slots 1 and 6.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * The five callbacks are fixed for the life of the binding: executeBindings decides which view
     * each one serves, and onClick2 picks the listener method by its id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityTeamCapacityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTeamCapacityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[7];
        this.mboundView5.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.valtevio.camera.click.PositionClickListener(this, 4);
        mCallback8 = new com.valtevio.camera.click.PositionClickListener(this, 5);
        mCallback5 = new com.valtevio.camera.click.PositionClickListener(this, 2);
        mCallback6 = new com.valtevio.camera.click.PositionClickListener(this, 3);
        mCallback4 = new com.valtevio.camera.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit: it alone triggers attaching the click callbacks and
                // also satisfies the 0x9 and 0xa masks, so the first pass fills both texts.
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setTeamCapacityNum((java.lang.String) variable);
        }
        else if (5 == variableId) {
            // The Integer is unboxed for the int setter, so a null value throws
            // NullPointerException; ids 1, 5 and 2 are the only ones treated as the three
            // variables.
            setValidMemberNum((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setListener((com.valtevio.camera.activity.TeamCapacityActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeamCapacityNum(@Nullable java.lang.String TeamCapacityNum) {
        this.teamCapacityNum = TeamCapacityNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.valtevio.camera.activity.TeamCapacityActivity.ProxyClick Listener) {
        // Bit 0x4 is raised, but no view update tests it: the callbacks read this.listener on each
        // click, so swapping listeners needs no view rebinding.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setValidMemberNum(int ValidMemberNum) {
        // For example, setValidMemberNum(3) with nothing else pending leaves the flags at 0x2, so
        // only the valid-member text is refreshed.
        this.validMemberNum = ValidMemberNum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Taking and clearing the flags under the lock means a setter racing with this pass
            // raises its bit again for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the format and setText steps use the same values
        // even if a setter runs meanwhile.
        java.lang.String teamCapacityNum = this.teamCapacityNum;
        int validMemberNum = this.validMemberNum;
        java.lang.String teamCapacityNumJavaLangObjectsNull = null;
        java.lang.String validMemberNumJavaLangObjectsNull = null;

        // 0x9 means the capacity changed (0x1) or a full rebind is due (0x8); the format string is
        // the team_capacity_num resource, looked up through mboundView3's resources.
        if ((dirtyFlags & 0x9L) != 0) {
                    teamCapacityNumJavaLangObjectsNull = (java.lang.String.format(this.mboundView3.getResources().getString(R.string.team_capacity_num), teamCapacityNum));
        }
        // 0xa means the member count changed (0x2) or a full rebind is due; with flags 0x2, 0x2 &
        // 0xa is 2 so this runs, while 0x2 & 0x9 is 0 so the capacity text is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                    validMemberNumJavaLangObjectsNull = (java.lang.String.format(this.mboundView1.getResources().getString(R.string.team_valid_member_num), validMemberNum));
        }
        // Callbacks are bound only on a full rebind because the callback objects never change;
        // every view gets the same interval of 0.
        if ((dirtyFlags & 0x8L) != 0) {
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.ivBack, mCallback4, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.mboundView2, mCallback5, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.mboundView4, mCallback6, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.mboundView5, mCallback8, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvAction, mCallback7, 0);
        }
        // setText runs under the same masks that produced the strings, so a string left null by a
        // skipped format step is never written.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, validMemberNumJavaLangObjectsNull);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, teamCapacityNumJavaLangObjectsNull);
        }
    }
    // callback impls
    // sourceId is the id each PositionClickListener was created with in the constructor
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the listener into a local before the null check, so a concurrent
        // setListener(null) cannot clear it between the check and the call; ids 3 and 4 both end
        // in onInvite.
        switch (sourceId) {
            case 1: {
                com.valtevio.camera.activity.TeamCapacityActivity.ProxyClick listener = this.listener;
                if (listener != null) {
                    listener.onBack();
                }
                break;
            }
            case 2: {
                com.valtevio.camera.activity.TeamCapacityActivity.ProxyClick listener = this.listener;
                if (listener != null) {
                    listener.onShowRules();
                }
                break;
            }
            case 3: {
                com.valtevio.camera.activity.TeamCapacityActivity.ProxyClick listener = this.listener;
                if (listener != null) {
                    listener.onInvite();
                }
                break;
            }
            case 4: {
                com.valtevio.camera.activity.TeamCapacityActivity.ProxyClick listener = this.listener;
                if (listener != null) {
                    listener.onInvite();
                }
                break;
            }
            case 5: {
                com.valtevio.camera.activity.TeamCapacityActivity.ProxyClick listener = this.listener;
                if (listener != null) {
                    listener.onContactService();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teamCapacityNum
        flag 1 (0x2L): validMemberNum
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
