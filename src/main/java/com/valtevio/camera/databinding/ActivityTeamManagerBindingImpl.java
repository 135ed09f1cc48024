/*
 * Binds the team-manager screen's views to a TeamBean and a shared click listener. The public
 * constructor has mapBindings collect 23 views into an array. The private constructor hands them
 * to the superclass in its parameter order, clears their binding tags and calls invalidateAll.
 * Setters record which input changed as a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the object lock and updates only the dependent views: the
 * invitation code text for the bean, and ten clickable views for the listener.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

public class ActivityTeamManagerBindingImpl extends ActivityTeamManagerBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 to 22 of the bindings array; slots 0 to 13 are not in this map and
     * are filled by mapBindings from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_team_space, 14);
        sViewsWithIds.put(R.id.iv_sign_logo, 15);
        sViewsWithIds.put(R.id.switch_button, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.tv_quit_team, 18);
        sViewsWithIds.put(R.id.tv_quit_team_info, 19);
        sViewsWithIds.put(R.id.tv_contact_us, 20);
        sViewsWithIds.put(R.id.tv_contact_us_info, 21);
        sViewsWithIds.put(R.id.iv_right, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    /**
     * The array size of 23 must cover the highest slot, 22, or mapBindings could not store the
     * iv_right view.
     */
    public ActivityTeamManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast and its position must match the superclass constructor's parameters; for example
     * bindings[22] (iv_right) is passed first. The local field count of 0 matches onFieldChange,
     * which never reacts to anything.
     */
    private ActivityTeamManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[17]
            );
        // Clears the binding tag on each of the 14 tagged views once mapping has used it.
        this.llRowOne.setTag(null);
        this.llRowTwo.setTag(null);
        this.llRowThree.setTag(null);
        this.llRowFour.setTag(null);
        this.llRowFive.setTag(null);
        // The root ScrollView (slot 0) and the content LinearLayout (slot 1) are held as private
        // fields of this class.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.llRowSix.setTag(null);
        this.rlRowSeven.setTag(null);
        this.rlRowEight.setTag(null);
        this.tvInvitationCode.setTag(null);
        this.tvRowNine.setTag(null);
        this.tvRowTen.setTag(null);
        this.tvRowEleven.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then marks everything
        // dirty, so the first executeBindings pass fills every bound view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x4, which both masks in executeBindings (0x5 and 0x6) include, so
     * the next pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set; because executeBindings resets the flags to 0, it
     * turns false after a pass.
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
     * Routes a variable by its generated id: 4 goes to setTeamBean, 3 to setClickHandler, and any
     * other id is refused with false. A value of the wrong type fails the cast with
     * ClassCastException.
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
     * Stores the bean, sets bit 0x1, notifies property 4 and schedules a rebind. With flags at
     * 0x1, only the 0x5 branch runs, so only the invitation code is rewritten.
     */
    @Override
    public void setTeamBean(@Nullable com.valtevio.camera.bean.TeamBean teamBean) {
        this.teamBean = teamBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. With flags at 0x2, only the 0x6 branch runs (0x2 & 0x5 is 0), so the listener
     * is rebound on the ten views without touching the text.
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

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setter called during this pass sets fresh
     * bits for the next pass instead of having them lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valtevio.camera.bean.TeamBean teamBean = this.teamBean;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // Stays null when the bean is null, so the invitation code view is then given null text.
        java.lang.String teamBeanInvitationCode = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (teamBean != null) {
                    // read teamBean.invitationCode
                    teamBeanInvitationCode = teamBean.getInvitationCode();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Every view gets the same listener with an interval argument of 0; a null
            // clickHandler is passed through as is.
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowOne, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowTwo, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowThree, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowFour, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowFive, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlRowSeven, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlRowEight, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvRowNine, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvRowTen, clickHandler, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvRowEleven, clickHandler, 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitationCode, teamBeanInvitationCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teamBean
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
