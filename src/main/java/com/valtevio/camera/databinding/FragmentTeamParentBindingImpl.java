/*
 * Connects the team parent layout to its views and gives one click listener to fifteen of them.
 * The constructor fills a 43-slot array: slot 0 is the root and slots 1 to 42 go to the parent's
 * 42 view fields. It then clears the tags on the sixteen views found by tag and marks the binding
 * dirty. setClickListener and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits under the lock, and when either is set it hands the
 * current listener to ViewBindingAdapters for each clickable view.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

public class FragmentTeamParentBindingImpl extends FragmentTeamParentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 16 to 42 are located through this resource-id table. Slots 0 to 15 are found by
        // mapBindings through their tags instead. Each id maps to exactly one slot; for example,
        // cl_attendance_notice fills slot 41, which becomes attendanceNoticeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.team_title_parent, 16);
        sViewsWithIds.put(R.id.tv_nick_name, 17);
        sViewsWithIds.put(R.id.tv_invitation_code, 18);
        // setting_img goes to slot 19, which the constructor passes as memberIcon.
        sViewsWithIds.put(R.id.setting_img, 19);
        sViewsWithIds.put(R.id.line, 20);
        sViewsWithIds.put(R.id.tv_use_instruction, 21);
        sViewsWithIds.put(R.id.tv_use_instruction_tip, 22);
        sViewsWithIds.put(R.id.tv_team_report, 23);
        sViewsWithIds.put(R.id.tv_team_report_tip, 24);
        sViewsWithIds.put(R.id.tv_team_folder, 25);
        sViewsWithIds.put(R.id.tv_team_folder_tip, 26);
        sViewsWithIds.put(R.id.tv_team_organization, 27);
        sViewsWithIds.put(R.id.tv_team_organization_tip, 28);
        sViewsWithIds.put(R.id.tv_team_member_count_title, 29);
        sViewsWithIds.put(R.id.tv_team_member_count, 30);
        sViewsWithIds.put(R.id.cl_capacity_notice, 31);
        sViewsWithIds.put(R.id.triangle, 32);
        sViewsWithIds.put(R.id.select_title, 33);
        sViewsWithIds.put(R.id.day_view, 34);
        sViewsWithIds.put(R.id.line1, 35);
        sViewsWithIds.put(R.id.folder_view, 36);
        sViewsWithIds.put(R.id.line2, 37);
        sViewsWithIds.put(R.id.date_text, 38);
        sViewsWithIds.put(R.id.create_folder, 39);
        sViewsWithIds.put(R.id.view_pager, 40);
        sViewsWithIds.put(R.id.cl_attendance_notice, 41);
        sViewsWithIds.put(R.id.triangle_attendance, 42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTeamParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 43 covers slot indices 0 to 42; a smaller size would leave the higher slots,
        // such as view_pager at 40, out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentTeamParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are given in the parent's parameter order, not slot order. The first argument is
        // slot 41, then slot 31, then slot 6. Each cast fails with ClassCastException if the
        // layout's view at that slot has a different class.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.viewpager.widget.ViewPager) bindings[40]
            );
        // The views that mapBindings found by tag (slots 0 to 15) have their tags cleared
        // afterwards, so the tags no longer carry the lookup marker.
        this.reportLayout.setTag(null);
        this.folderLayout.setTag(null);
        this.organizationLayout.setTag(null);
        this.memberLayout.setTag(null);
        this.teamHeaderLayout.setTag(null);
        this.teamInfoLayout.setTag(null);
        this.teamMemberLayout.setTag(null);
        this.reportIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.folderIcon.setTag(null);
        this.organizationIcon.setTag(null);
        // The root ConstraintLayout has no field in the parent class, so it is kept privately
        // here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardLayout.setTag(null);
        this.topLayout.setTag(null);
        this.useInstructionText.setTag(null);
        this.capacityNoticeText.setTag(null);
        setRootTag(root);
        // Marking the binding dirty in the constructor ensures the first binding pass attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 on its own still passes the 0x3 mask in executeBindings, so every
                // clickable view is rebound.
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
        // Only variable id 3 is accepted; any other id returns false. A value of another type
        // throws ClassCastException.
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
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The lock pairs with the read-and-clear in executeBindings, so a bit set during a
            // pass is not wiped out.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged uses the same id 3 that setVariable accepts, so observers of this
        // binding see the change.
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
            // The flags are copied and zeroed in one locked step. Any later setClickListener sets
            // fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // For example, after setClickListener the flags are 0x1, and 0x1 & 0x3 = 1, so all fifteen
        // views below get the listener. With flags at 0, nothing is rebound.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets the same listener with 0 as the last argument. The root view and
            // views such as the ViewPager get no listener here.
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.reportLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.folderLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.organizationLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.memberLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.teamHeaderLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.teamInfoLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.teamMemberLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.reportIcon, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.avatarImage, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.folderIcon, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.organizationIcon, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.cardLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.topLayout, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.useInstructionText, clickListener, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.capacityNoticeText, clickListener, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
