/*
 * Connects the attendance group edit layout to a handler through seven click listeners, each built
 * with a fixed position id. The constructor maps sixteen view slots, keeps the row and value views
 * it needs, creates the listeners, and calls invalidateAll. executeBindings attaches the listeners
 * to their views only on a full refresh. When onClick2 is called with a position id, it reads the
 * current handler and calls the matching action. Because the handler is read at click time,
 * replacing it needs no rebinding.
 */
package com.valtevio.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.click.PositionClickListener;

public class ActivityAttendanceGroupModifyBindingImpl extends ActivityAttendanceGroupModifyBinding implements PositionClickListener.OnPositionClick {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 15 are reached by view id. Slots 0 to 7 are the six rows and two value views,
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_member_count, 8);
        sViewsWithIds.put(R.id.et_attendance_name, 9);
        sViewsWithIds.put(R.id.tv_attendance_mode, 10);
        sViewsWithIds.put(R.id.tv_start_label, 11);
        sViewsWithIds.put(R.id.tv_start_time, 12);
        sViewsWithIds.put(R.id.tv_end_label, 13);
        sViewsWithIds.put(R.id.tv_end_time, 14);
        sViewsWithIds.put(R.id.tv_attendance_work_time, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llRowOne;
    /**
     * Rows two to six and both value views get listeners in executeBindings. The first row is kept
     * but gets none.
     */
    @NonNull
    private final android.widget.LinearLayout llRowTwo;
    @NonNull
    private final android.widget.LinearLayout llRowThree;
    @NonNull
    private final android.widget.LinearLayout llRowFour;
    @NonNull
    private final android.widget.LinearLayout llRowFive;
    @NonNull
    private final android.widget.LinearLayout llRowSix;
    @NonNull
    private final android.widget.TextView tvValueOne;
    @NonNull
    private final android.widget.TextView tvValueTwo;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Each listener's number is the position id it was built with, and it matches a case in
     * onClick2. The numbers follow that switch, not the order of these fields.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityAttendanceGroupModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAttendanceGroupModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor arguments follow the parent's parameter order, so slots are taken out of
        // order: etAttendanceName from 9, tvAttendanceMode from 10, tvMemberCount from 8.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.llRowOne = (android.widget.LinearLayout) bindings[0];
        this.llRowOne.setTag(null);
        this.llRowTwo = (android.widget.LinearLayout) bindings[1];
        this.llRowTwo.setTag(null);
        this.llRowThree = (android.widget.LinearLayout) bindings[2];
        this.llRowThree.setTag(null);
        this.llRowFour = (android.widget.LinearLayout) bindings[3];
        this.llRowFour.setTag(null);
        this.llRowFive = (android.widget.LinearLayout) bindings[4];
        this.llRowFive.setTag(null);
        this.llRowSix = (android.widget.LinearLayout) bindings[5];
        this.llRowSix.setTag(null);
        this.tvValueOne = (android.widget.TextView) bindings[6];
        this.tvValueOne.setTag(null);
        this.tvValueTwo = (android.widget.TextView) bindings[7];
        this.tvValueTwo.setTag(null);
        // Records this binding on the root view once the mapping tags have been cleared.
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 7);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        // The listeners are assigned before invalidateAll, so any binding pass it triggers finds
        // them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and is the only bit that makes executeBindings
                // attach listeners.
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
        // Id 2 is the only variable taken here. Other ids return false and leave the handler
        // unchanged.
        if (2 == variableId) {
            setHandler((com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x1 records the handler change. executeBindings tests only 0x2, so this rebind
            // attaches nothing new; the listeners reach the handler through onClick2 at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 are notified before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 local fields, so no observed field can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a change made while this runs
        // sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: right after the constructor the flags are 0x2, so all seven listeners are
        // attached. After a later setHandler alone the flags are 0x1, 0x1 & 0x2 is 0, and nothing
        // is called here.
        if ((dirtyFlags & 0x2L) != 0) {
            // Row two gets position 1, row three 2, and so on up to row six with 5. The two value
            // views take 6 and 7. Every call passes interval 0.
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowTwo, mCallback1, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowThree, mCallback2, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowFour, mCallback3, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowFive, mCallback4, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.llRowSix, mCallback5, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvValueOne, mCallback6, 0);
            com.valtevio.camera.widget.ViewBindingAdapters.bindThrottledClickWithInterval(this.tvValueTwo, mCallback7, 0);
        }
    }

    // Dispatches the click of each bound view, by its callback id, to the handler
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Positions map to actions as follows: 1 chooseMembers, 2 chooseAttendanceMode, 3 and 4
        // chooseTime with true and false, 5 chooseWorkTime, 6 deleteGroup, 7 saveGroup. The
        // handler is copied to a local once per click, and a null handler makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler handler = this.handler;
                if (handler != null) {
                    handler.chooseMembers();
                }
                break;
            }
            case 2: {
                com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler handler = this.handler;
                if (handler != null) {
                    handler.chooseAttendanceMode();
                }
                break;
            }
            case 3: {
                com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler handler = this.handler;
                if (handler != null) {
                    // Position 3 comes from row four and passes true; row five's position 4 passes
                    // false.
                    handler.chooseTime(true);
                }
                break;
            }
            case 4: {
                com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler handler = this.handler;
                if (handler != null) {
                    handler.chooseTime(false);
                }
                break;
            }
            case 5: {
                com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler handler = this.handler;
                if (handler != null) {
                    handler.chooseWorkTime();
                }
                break;
            }
            case 6: {
                com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler handler = this.handler;
                if (handler != null) {
                    handler.deleteGroup();
                }
                break;
            }
            case 7: {
                com.valtevio.camera.activity.AttendanceGroupModifyActivity.GroupModifyHandler handler = this.handler;
                if (handler != null) {
                    handler.saveGroup();
                }
                break;
            }
            // Ids outside 1 to 7 fall through silently; none of the listeners built in the
            // constructor uses one.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
