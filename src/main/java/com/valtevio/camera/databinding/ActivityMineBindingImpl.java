/*
 * Binds the ActivityMineBinding layout. It collects the layout's views into a 29-slot array, hands
 * them to ActivityMineBinding in that class's constructor order, and wires one shared click
 * listener onto the fifteen views in slots 2 to 16. A listener given to setOnClickListener,
 * directly or through setVariable, is stored, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings later takes and clears the bits under the
 * object lock and, if either bit was set, hands the listener to ViewBindingAdapters for every
 * clickable view. The dirty-flag long is the only state shared between the setters and the binding
 * pass.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.R;

public class ActivityMineBindingImpl extends ActivityMineBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 17 to 28 for views found by id rather than by tag; slots 0 to
     * 16 are filled from the views' tags. Each slot here must match the index the constructor
     * reads, e.g. R.id.pb_space goes to slot 25, which is cast to ProgressBar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 17);
        sViewsWithIds.put(R.id.swipe_layout, 18);
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(R.id.red_point, 20);
        sViewsWithIds.put(R.id.tv_bind_label, 21);
        sViewsWithIds.put(R.id.tv_wechat_nick, 22);
        sViewsWithIds.put(R.id.tv_cloud_address, 23);
        sViewsWithIds.put(R.id.ll_space, 24);
        sViewsWithIds.put(R.id.pb_space, 25);
        sViewsWithIds.put(R.id.tv_space, 26);
        sViewsWithIds.put(R.id.tv_phone, 27);
        sViewsWithIds.put(R.id.tv_nick_name, 28);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView0 (slot 0, the root) and mboundView1 (slot 1) take no listener; the shown code
     * uses them only to clear their tags in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * The array size 29 covers slots 0 to 28, one past the highest slot used by sViewsWithIds.
     */
    public ActivityMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor declares, in its parameter order.
     * localFieldCount is 0 because nothing observable is tracked, which is why onFieldChange
     * returns false. A wrong slot throws ClassCastException only when the types differ, so two
     * swapped LinearLayout slots would bind the wrong views silently.
     */
    private ActivityMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[25]
            , (android.view.View) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (com.valtevio.camera.widget.TitleBar) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the tags that mapBindings used to find the tagged views in slots 0 to 16, leaving
        // those tags free; views mapped through sViewsWithIds are left untouched.
        this.civItem15.setTag(null);
        this.llItem7.setTag(null);
        this.llItem13.setTag(null);
        this.llItem10.setTag(null);
        this.llItem2.setTag(null);
        this.llItem5.setTag(null);
        this.llItem9.setTag(null);
        this.llItem8.setTag(null);
        this.llItem4.setTag(null);
        this.llItem12.setTag(null);
        this.llItem3.setTag(null);
        this.llItem6.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvItem11.setTag(null);
        this.tvItem14.setTag(null);
        this.tvItem16.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from that root can
        // find it.
        setRootTag(root);
        // Sets the invalidate-all bit and requests the first pass, which attaches the current
        // listener, null until one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, overwriting the all-ones initial value; 0x2 alone is
                // enough because executeBindings tests the mask 0x3.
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
        // Id 1 is the same property id that setOnClickListener sends to notifyPropertyChanged. Any
        // other id returns false so the caller knows the variable was not taken; a non-listener
        // object for id 1 throws ClassCastException.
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
        // Example: on a fresh binding the flags are 0x2; this makes them 0x3, and the next
        // executeBindings resets them to 0 and binds every clickable view once.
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
        // Reads and clears the flags in one locked step, so a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Either bit (0x1 for a listener change, 0x2 for invalidate all) rebinds all fifteen views
        // together. Each view gets the same listener with interval 0, and a null listener is
        // passed through as is.
        if ((dirtyFlags & 0x3L) != 0) {
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.civItem15, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem7, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem13, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem10, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem2, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem5, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem9, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem8, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem4, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem12, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem3, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llItem6, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvItem11, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvItem14, onClickListener, 0);
                    com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvItem16, onClickListener, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
