/*
 * Concrete binding for the team-manager change screen that wires one click listener to four views.
 * The public constructor maps 17 views: slots 0 to 4 by binding tag, 5 to 16 by id. The private
 * constructor passes them to the superclass, clears tags and invalidates. setClickHandler sets a
 * dirty bit and asks for a rebind, after which executeBindings reattaches the listener.
 * setTeamBean only stores the bean, since no binding here reads it.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

public class ActivityTeamManagerChangeBindingImpl extends ActivityTeamManagerChangeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 5 through 16; slots 0 to 4 are the root, the two rows, and the label and
     * title texts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.manager_head, 5);
        sViewsWithIds.put(R.id.manager_name, 6);
        sViewsWithIds.put(R.id.tv_super_manager, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.tv_team_group_name, 9);
        sViewsWithIds.put(R.id.tv_team_member_count, 10);
        sViewsWithIds.put(R.id.tv_team_industry, 11);
        sViewsWithIds.put(R.id.tv_change_phone_info, 12);
        sViewsWithIds.put(R.id.tv_phone, 13);
        sViewsWithIds.put(R.id.ll_captcha, 14);
        sViewsWithIds.put(R.id.et_captcha, 15);
        sViewsWithIds.put(R.id.view, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityTeamManagerChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Positions must follow the superclass parameter order: bindings[4] becomes titleText,
     * bindings[15] captchaInput, and bindings[1] and bindings[2] the two rows.
     */
    private ActivityTeamManagerChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.valtevio.camera.widget.CleanableEditText) bindings[15]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears tags on the five tagged views; views found by id are left as they are.
        this.titleText.setTag(null);
        // The root LinearLayout in slot 0 is held privately by this class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        setRootTag(root);
        // The first pass binds the listener even if no handler has been set yet, in which case
        // null is passed.
        invalidateAll();
    }

    /**
     * Sets only 0x4, which the 0x6 mask in executeBindings picks up.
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
     * Id 4 goes to setTeamBean and id 3 to setClickHandler; other ids return false.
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
     * Writes the team field without marking a dirty bit, notifying or requesting a rebind, so no
     * view update follows from it.
     */
    @Override
    public void setTeamBean(@Nullable com.valtevio.camera.bean.TeamBean teamBean) {
        this.team = teamBean;
    }
    /**
     * Sets bit 0x2, notifies property 3 and schedules a pass; because 0x2 & 0x6 is nonzero, the
     * four views get the new listener.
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
     * Takes and clears the flags under the lock. Whenever bit 0x2 or 0x4 was set, it reattaches
     * the current listener to titleText, labelText and both rows; with no bits set it does
     * nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        if ((dirtyFlags & 0x6L) != 0) {

            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.titleText, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.labelText, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rowOne, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rowTwo, clickHandler, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
