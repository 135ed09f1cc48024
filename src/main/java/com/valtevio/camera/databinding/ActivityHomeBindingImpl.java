/*
 * Concrete home binding that resolves ten slots from the inflated tree and keeps rlHomeContent's
 * click handling in step with the clickListener variable. Construction maps the views, hands nine
 * of them to the parent, clears the tags on the root and rlHomeContent, registers on the root and
 * calls invalidateAll. Each later setClickListener raises a dirty bit, notifies id 3 and requests
 * a rebind. executeBindings then swaps the flags out under the object lock and, when either
 * relevant bit is set, passes the current listener with an interval of 0 to ViewBindingAdapters.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.widget.ViewBindingAdapters;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Pairs layout ids with array slots 2 to 9; slots 0 and 1, the root and rlHomeContent, are not
     * listed.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 marks the listener and 0x2 a full invalidation; -1 keeps every bit set until the
     * constructor's invalidateAll writes 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.frame_container, 2);
        viewIdMap.put(R.id.bottom_menu, 3);
        viewIdMap.put(R.id.file_operation, 4);
        viewIdMap.put(R.id.rb_change, 5);
        viewIdMap.put(R.id.rb_delete, 6);
        viewIdMap.put(R.id.radio_group, 7);
        viewIdMap.put(R.id.team_rb, 8);
        viewIdMap.put(R.id.me_rb, 9);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Ten slots: the root at 0, rlHomeContent at 1 and the eight mapped views at 2 to 9.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a listener change made during
            // the pass sets 0x1 again and is applied on a following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // For example, flags 0x1 after setClickListener give 0x1 & 3 = 1, and flags 0x2 after
        // invalidateAll give 2. Both are non-zero, so the current listener, possibly null, is
        // passed on.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingAdapters.bindThrottledClickWithInterval(rlHomeContent, clickListener, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full pass is not reduced to a
            // listener-only one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2; since mask 3 covers that bit, the listener is still
            // reapplied on the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Id 3 is the listener. Any other id returns false, and a value that is not a
        // View.OnClickListener fails the cast.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            result = false;
        }
        return result;
    }

    private ActivityHomeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The slot decides each cast: 3 bottomMenu, 4 fileOperation, 2 frameContainer, 9 meRadio,
        // 5 rbChange, 6 rbDelete, 7 radioGroup, 1 rlHomeContent and 8 teamRb, matching viewIdMap
        // for slots 2 to 9.
        super(dataBindingComponent, view, 0
            , (FrameLayout) objects[3], (LinearLayout) objects[4], (FrameLayout) objects[2]
            , (RadioButton) objects[9], (RadioButton) objects[5], (RadioButton) objects[6]
            , (RadioGroup) objects[7], (RelativeLayout) objects[1], (RadioButton) objects[8]
        );
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        // Like the root, rlHomeContent is absent from viewIdMap, and its tag is cleared once the
        // reference is held.
        this.rlHomeContent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
