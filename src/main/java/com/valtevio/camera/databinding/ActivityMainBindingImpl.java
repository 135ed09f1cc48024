/*
 * Implements the activity_main binding. The constructor walks the inflated view tree into a
 * 55-slot array, passes the slots to the parent in its parameter order, clears the binding tags
 * and schedules a first pass. setClickListener and setVariable store the listener and set a dirty
 * bit under the instance lock. executeBindings takes and clears that mask and, when a relevant bit
 * is set, attaches the listener to the eight tagged views through ViewBindingAdapters. No
 * observable fields are tracked, so the listener is the only input that changes what gets bound.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.widget.ViewBindingAdapters;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lists the 46 views found by id, at slots 9 to 54; slot 0 is the root and slots 1 to 8
        // are the views found by binding tag. Fields are linked by slot, not by name. For example,
        // R.id.arrow at 31 becomes ivArrow, R.id.ll_account at 23 becomes rlAccount,
        // R.id.tv_media_change at 39 becomes clMediaChange, and R.id.view1 and R.id.view2 at 52
        // and 53 become viewDivider and viewSecondDivider.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valtevio.camera.R.id.viewpager, 9);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_mark, 10);
        sViewsWithIds.put(com.valtevio.camera.R.id.recycler_view_watermark, 11);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_sign, 12);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_water_logo, 13);
        sViewsWithIds.put(com.valtevio.camera.R.id.view_anti_theft, 14);
        sViewsWithIds.put(com.valtevio.camera.R.id.cl_top, 15);
        sViewsWithIds.put(com.valtevio.camera.R.id.view_status_bar, 16);
        sViewsWithIds.put(com.valtevio.camera.R.id.fl_flash_light, 17);
        sViewsWithIds.put(com.valtevio.camera.R.id.rv_flash_light, 18);
        sViewsWithIds.put(com.valtevio.camera.R.id.fl_change_camera, 19);
        sViewsWithIds.put(com.valtevio.camera.R.id.change_camera, 20);
        sViewsWithIds.put(com.valtevio.camera.R.id.fl_more, 21);
        sViewsWithIds.put(com.valtevio.camera.R.id.menu_more, 22);
        sViewsWithIds.put(com.valtevio.camera.R.id.ll_account, 23);
        sViewsWithIds.put(com.valtevio.camera.R.id.user_layout_parent, 24);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_account, 25);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_account, 26);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_pdf, 27);
        sViewsWithIds.put(com.valtevio.camera.R.id.cl_bottom, 28);
        sViewsWithIds.put(com.valtevio.camera.R.id.upload_tips, 29);
        sViewsWithIds.put(com.valtevio.camera.R.id.upload_address, 30);
        sViewsWithIds.put(com.valtevio.camera.R.id.arrow, 31);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_cache, 32);
        sViewsWithIds.put(com.valtevio.camera.R.id.ll_record, 33);
        sViewsWithIds.put(com.valtevio.camera.R.id.ct_record_time, 34);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_thumb_name, 35);
        sViewsWithIds.put(com.valtevio.camera.R.id.take_video, 36);
        sViewsWithIds.put(com.valtevio.camera.R.id.view_watermark_notice, 37);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_setting_name, 38);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_media_change, 39);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_video, 40);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_photo, 41);
        sViewsWithIds.put(com.valtevio.camera.R.id.cl_more, 42);
        sViewsWithIds.put(com.valtevio.camera.R.id.fl_count_down, 43);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_count_down, 44);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_count_down, 45);
        sViewsWithIds.put(com.valtevio.camera.R.id.fl_bili, 46);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_bili, 47);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_bili, 48);
        sViewsWithIds.put(com.valtevio.camera.R.id.camera_setting, 49);
        sViewsWithIds.put(com.valtevio.camera.R.id.iv_came_setting, 50);
        sViewsWithIds.put(com.valtevio.camera.R.id.tv_came_setting, 51);
        sViewsWithIds.put(com.valtevio.camera.R.id.view1, 52);
        sViewsWithIds.put(com.valtevio.camera.R.id.view2, 53);
        sViewsWithIds.put(com.valtevio.camera.R.id.view_splash, 54);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is one more than the highest slot, 54. Mapping a new id to slot 55 or above requires
        // raising this count, or mapBindings has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parent fields by position: ivTopLeft comes from slot 2, ivPreview from slot
        // 1 and viewPager from slot 9. The order here must match the parent constructor's
        // parameters exactly.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[49]
            , (com.valtevio.camera.widget.RotateView2) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Chronometer) bindings[34]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[25]
            , (com.valtevio.camera.widget.RotateView2) bindings[47]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.valtevio.camera.widget.RotateView2) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (com.valtevio.camera.widget.CircleProgressView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[53]
            , (com.valtevio.camera.widget.AntiTheftView) bindings[14]
            , (com.valtevio.camera.widget.CustomViewPager) bindings[9]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[37]
            );
        // These eight views, at slots 1 to 8, are the tagged views. Clearing their tags after
        // mapping leaves them untagged, and they are exactly the views that executeBindings wires.
        this.ivTopLeft.setTag(null);
        this.ivExtra.setTag(null);
        this.clMain.setTag(null);
        this.ivPreview.setTag(null);
        this.ivSecond.setTag(null);
        this.civAvatar.setTag(null);
        // The root is kept in a private field rather than exposed by the parent, and its tag is
        // cleared like the others.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivFifth.setTag(null);
        this.tvSeventh.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x2, so the first pass binds the listener,
        // which is still null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR: a full invalidate overwrites any pending 0x1,
                // because 0x2 already forces every binding.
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
        // 3 is the property id shared with notifyPropertyChanged below. Unknown ids return false,
        // so callers can tell that the variable does not belong to this layout.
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
            // Bit 0x1 marks only the listener, and OR keeps any pending 0x2 intact.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind request. They can read the new value from
        // mClickListener at once, while the views are updated on the next pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered 0 observed fields and so no field
        // change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under one lock lets a setter that runs mid-pass set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: after the constructor the mask is 0x2, and 0x2 & 0x3 = 2, so all eight views
        // are wired. After a later setClickListener with no full invalidate the mask is 0x1, which
        // also passes. Each call receives the same listener and a third argument of 0.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindThrottledClickWithInterval(this.ivTopLeft, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.ivExtra, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.clMain, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.ivPreview, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.ivSecond, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.civAvatar, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.ivFifth, clickListener, 0);
            ViewBindingAdapters.bindThrottledClickWithInterval(this.tvSeventh, clickListener, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
