/*
 * Concrete binding for the activity_team_member_power_manager layout that attaches one click
 * listener to its five rows. The public constructor has mapBindings fill 22 slots: 0 to 6 from the
 * layout's binding tags and 7 to 21 from the id table. The private constructor passes them to the
 * superclass, clears tags and invalidates. setClickHandler marks bit 0x2 and schedules a rebind,
 * after which executeBindings clears the flags under the lock and rebinds the listener.
 * setTeamBean only stores the bean, as no binding reads it.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

public class ActivityTeamMemberPowerManagerBindingImpl extends ActivityTeamMemberPowerManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps slots 7 to 21 in groups of three, each a text, its tip and a radio button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_all_allow, 7);
        sViewsWithIds.put(R.id.tv_all_allow_tip, 8);
        sViewsWithIds.put(R.id.cb_tv_all_allow, 9);
        sViewsWithIds.put(R.id.tv_view_self_pic, 10);
        sViewsWithIds.put(R.id.tv_view_self_pic_tip, 11);
        sViewsWithIds.put(R.id.cb_view_self_pic, 12);
        sViewsWithIds.put(R.id.tv_view_delete_pic, 13);
        sViewsWithIds.put(R.id.tv_view_delete_pic_tip, 14);
        sViewsWithIds.put(R.id.cb_view_delete_pic, 15);
        sViewsWithIds.put(R.id.tv_view_delete_self_pic, 16);
        sViewsWithIds.put(R.id.tv_view_delete_self_pic_tip, 17);
        sViewsWithIds.put(R.id.cb_view_delete_self_pic, 18);
        sViewsWithIds.put(R.id.tv_dis_delete_self_pic, 19);
        sViewsWithIds.put(R.id.tv_dis_delete_self_pic_tip, 20);
        sViewsWithIds.put(R.id.cb_dis_delete_self, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ActivityTeamMemberPowerManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover the highest index, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Order must match the superclass constructor: radio buttons from slots 21, 9, 15, 18 and 12,
     * then the ten texts, then the rows from slots 2, 4, 5, 6 and 3.
     */
    private ActivityTeamMemberPowerManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The ScrollView in slot 0 and the content LinearLayout in slot 1 are held privately by
        // this class.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Clears binding tags on the rows, which are the only superclass views taken from tagged
        // slots.
        this.allowAllRow.setTag(null);
        this.viewSelfPicRow.setTag(null);
        this.viewDeletePicRow.setTag(null);
        this.viewDeleteSelfPicRow.setTag(null);
        this.disDeleteSelfRow.setTag(null);
        setRootTag(root);
        // The first pass attaches the listener even before any is set, passing null in that case.
        invalidateAll();
    }

    /**
     * Writes 0x4, which the 0x6 mask in executeBindings catches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 routes to setTeamBean, id 3 to setClickHandler, and anything else returns false without
     * storing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setTeamBean((com.valtevio.camera.bean.TeamBean) variable);
        }
        else if (3 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field; no dirty bit, notification or rebind follows.
     */
    @Override
    public void setTeamBean(@Nullable com.valtevio.camera.bean.TeamBean teamBean) {
        this.team = teamBean;
    }
    /**
     * After this call the flags hold 0x2, and 0x2 & 0x6 = 0x2, so the next pass rebinds all five
     * rows with the new listener.
     */
    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so setters called during the pass mark bits
     * for a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // Runs when clickHandler changed or everything was invalidated; the interval argument is 0
        // for every row.
        if ((dirtyFlags & 0x6L) != 0) {

            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.allowAllRow, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.viewSelfPicRow, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.viewDeletePicRow, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.viewDeleteSelfPicRow, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.disDeleteSelfRow, clickHandler, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
