/*
 * Maps twelve ids to slots 1 to 12 and binds the handler's two actions to the date and year text
 * views. All rebind state is one boolean. setHandler and invalidateAll set it and request a
 * rebind. executeBindings clears it and reinstalls both listeners from the current handler.
 */
package com.valtevio.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtevio.camera.R;
import com.valtevio.camera.fragment.AttendanceStatisticsFragment;

/**
 * Maps the views of fragment_attendance_statistics by id; slot 0 is the root. A tap on the month
 * opens or folds the calendar, the year scrolls the list past the categories.
 */
public class FragmentAttendanceStatisticsBindingImpl extends FragmentAttendanceStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * True from the time of invalidation until the next executeBindings; it is the entire answer
     * of hasPendingBindings.
     */
    private boolean dirty;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_year, 3);
        sViewsWithIds.put(R.id.calendar_layout, 4);
        sViewsWithIds.put(R.id.calendar_view, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.ll_self, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.tv_username, 9);
        sViewsWithIds.put(R.id.tv_group_name, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.tv_footer, 12);
    }

    public FragmentAttendanceStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root LinearLayout plus the twelve ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentAttendanceStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.haibin.calendarview.CalendarLayout) bindings[4]
            , (com.haibin.calendarview.CalendarView) bindings[5]
            , (com.valtevio.camera.widget.ClearTextEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Links the root view back to this binding, so a later lookup of the binding from that
        // view finds it.
        setRootTag(root);
        // Marks the binding dirty, so the first pass runs and sets both listeners. They are set to
        // null while no handler has been given.
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable AttendanceStatisticsFragment.ProxyClick handler) {
        this.handler = handler;
        // Reuses invalidateAll, so a new handler both marks the binding dirty and schedules the
        // pass that rewires the two views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the handler can only be set through setHandler and not
        // through the generic variable path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before rebinding, so a setHandler call made during this pass marks the binding
        // dirty again and is not lost.
        dirty = false;
        // Captures the handler in a local variable, so each lambda calls the handler that was
        // current at bind time; a later setHandler takes effect only after the next pass.
        AttendanceStatisticsFragment.ProxyClick h = handler;
        // A null handler removes the listener instead of installing one that would call through a
        // null reference.
        tvDate.setOnClickListener(h == null ? null : v -> h.toggleCalendarLayout());
        tvYear.setOnClickListener(h == null ? null : v -> h.scrollToTopIfNeeded());
    }
}
