/*
 * Concrete binding for activity_setting. It gathers the layout's 62 view slots, passes them to
 * ActivitySettingBinding in that constructor's order, and attaches one shared click listener to
 * the 19 views in slots 1 to 19. Setting the listener, directly or by setVariable with id 1,
 * stores it, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the bits under the object lock and rebinds every clickable view
 * if either bit was set. Views reached by id fill slots 20 to 61 and are never given the listener.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps forty-two ids to slots 20 to 61; slots 0 to 19 are found through the views' tags. For
     * example, R.id.et_remark goes to slot 44, which the constructor casts to EditText and passes
     * as etRemark.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valtevio.camera.R.id.title_bar, 20);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_water, 21);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_name_code, 22);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_logo, 23);
        sViewsWithIds.put(com.valtevio.camera.R.id.rl_logo, 24);
        sViewsWithIds.put(com.valtevio.camera.R.id.img_logo, 25);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_logo_hint, 26);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_image, 27);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_autograph, 28);
        sViewsWithIds.put(com.valtevio.camera.R.id.rl_sign, 29);
        sViewsWithIds.put(com.valtevio.camera.R.id.img_sign, 30);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_autograph, 31);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_sign, 32);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_typeface, 33);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_font, 34);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_txt, 35);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_text_color, 36);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_txt_color, 37);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_txt_color, 38);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_text_gps_type, 39);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_gps_type, 40);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_gps_type, 41);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_water_txt, 42);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_remark_title, 43);
        sViewsWithIds.put(com.valtevio.camera.R.id.et_remark, 44);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_remark, 45);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_show_time, 46);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_time, 47);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_gps, 48);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_gps, 49);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_yin, 50);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_yin, 51);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_haiba, 52);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_haiba, 53);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_tianqi, 54);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_tianqi, 55);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_phone_switch, 56);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_phone_number, 57);
        sViewsWithIds.put(com.valtevio.camera.R.id.v_phone, 58);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_failed_imei, 59);
        sViewsWithIds.put(com.valtevio.camera.R.id.sw_phone, 60);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_version, 61);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * 62 is one more than the highest slot, 61.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * The order of slots must follow ActivitySettingBinding's constructor parameters; for example,
     * slot 6 becomes btnLoginOut and slot 4 becomes btnOther. Passing 0 observable fields is why
     * onFieldChange returns false.
     */
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[44]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[49]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[53]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[22]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[60]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[57]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[45]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[55]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[47]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[51]
            , (com.valtevio.camera.widget.TitleBar) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[61]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[50]
            );
        // Clears the tags that mapBindings used to find the views in slots 0 to 19; the id-mapped
        // views are left as they are.
        this.btnLoginOut.setTag(null);
        this.btnOther.setTag(null);
        this.rlItem2.setTag(null);
        // The root CoordinatorLayout in slot 0 is used here only to clear its tag; it takes no
        // listener.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlItem16.setTag(null);
        this.rlItem12.setTag(null);
        this.rlItem8.setTag(null);
        this.rlItem9.setTag(null);
        this.rlItem14.setTag(null);
        this.rlItem13.setTag(null);
        this.rlItem3.setTag(null);
        this.llItem17.setTag(null);
        this.rlItem5.setTag(null);
        this.rlItem10.setTag(null);
        this.rlItem15.setTag(null);
        this.rlItem11.setTag(null);
        this.rlItem7.setTag(null);
        this.tvItem19.setTag(null);
        this.tvItem18.setTag(null);
        this.tvItem1.setTag(null);
        // Stores this binding on the root view so a later lookup from that root can find it.
        setRootTag(root);
        // Sets the invalidate-all bit and requests the first pass, which attaches the current
        // listener, null until one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with just the invalidate-all bit, which
                // executeBindings treats the same as a listener change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings.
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
        // Id 1 matches the property id that setOnClickListener announces. Other ids return false,
        // and a non-listener object for id 1 throws ClassCastException.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Example: if flags are 0 after a pass, this makes them 0x1, and the next executeBindings
        // clears them and rebinds all 19 views with the new listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so a change made during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Runs when the flags are 0x1, 0x2 or 0x3. All 19 views get the same listener with
        // interval 0, even when only the listener changed, and a null listener is passed through.
        if ((dirtyFlags & 0x3L) != 0) {
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.btnLoginOut, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.btnOther, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem2, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem16, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem12, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem8, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem9, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem14, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem13, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem3, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem17, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem5, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem10, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem15, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem11, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.rlItem7, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvItem19, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvItem18, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvItem1, onClickListener, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
