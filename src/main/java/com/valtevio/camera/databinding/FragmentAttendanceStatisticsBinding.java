/*
 * Exposes twelve views of the attendance statistics screen as final fields, each filled once by
 * the subclass constructor. It also holds the ProxyClick handler that the subclass turns into
 * click listeners. The handler field is protected so the subclass can read it in executeBindings.
 * Writes go through the abstract setHandler, so the subclass can schedule a rebind after storing
 * the handler.
 */
package com.valtevio.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.valtevio.camera.fragment.AttendanceStatisticsFragment;
import com.valtevio.camera.widget.ClearTextEditText;

/**
 * Typed access to the views of fragment_attendance_statistics: the month bar, the calendar, the
 * member search, the user's own header and the list. The handler is the bindable variable.
 */
public abstract class FragmentAttendanceStatisticsBinding extends ViewDataBinding {
    @NonNull public final RelativeLayout rlTop;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvYear;
    @NonNull public final CalendarLayout calendarLayout;
    @NonNull public final CalendarView calendarView;
    @NonNull public final ClearTextEditText etSearch;
    @NonNull public final LinearLayout llSelf;
    @NonNull public final ImageView ivHeader;
    @NonNull public final TextView tvUsername;
    @NonNull public final TextView tvGroupName;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvFooter;

    /**
     * Null until setHandler is called. While it is null, the subclass removes the click listeners
     * instead of installing them.
     */
    @Bindable
    protected AttendanceStatisticsFragment.ProxyClick handler;

    /**
     * Takes the binding component as Object, matching the ViewDataBinding constructor of that
     * type. The views arrive in the slot order defined by the subclass's id map, from rlTop at
     * slot 1 to tvFooter at slot 12.
     */
    protected FragmentAttendanceStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlTop, TextView tvDate, TextView tvYear, CalendarLayout calendarLayout,
            CalendarView calendarView, ClearTextEditText etSearch, LinearLayout llSelf, ImageView ivHeader,
            TextView tvUsername, TextView tvGroupName, RecyclerView recyclerView, TextView tvFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlTop = rlTop;
        this.tvDate = tvDate;
        this.tvYear = tvYear;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.etSearch = etSearch;
        this.llSelf = llSelf;
        this.ivHeader = ivHeader;
        this.tvUsername = tvUsername;
        this.tvGroupName = tvGroupName;
        this.recyclerView = recyclerView;
        this.tvFooter = tvFooter;
    }

    /**
     * Implementations must store the handler and request a rebind; otherwise the views keep their
     * old listeners.
     */
    public abstract void setHandler(@Nullable AttendanceStatisticsFragment.ProxyClick handler);

    @Nullable
    public AttendanceStatisticsFragment.ProxyClick getHandler() {
        return handler;
    }
}
