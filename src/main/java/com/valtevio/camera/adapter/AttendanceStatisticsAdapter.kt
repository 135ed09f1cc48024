/*
 * Binds a list of attendance statistics rows, each shown with one of eight view-type layouts, for
 * a list that also supports load-more. convert switches on the holder's view type and reads the
 * matching nested object from the item: a category summary, a person header, a clock record, a
 * not-found message, the user's own daily record with week and month totals, or a fixed message.
 * The public today flag changes the text, colours and icons chosen for clock records and for the
 * daily status. convert reads it when each row is bound, so it must be set before the data is
 * bound or refreshed. The time and percent formatters are built once in init and shared by all
 * rows.
 */
package com.valtevio.camera.adapter

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.AttendanceStatistics
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.getString2
import com.valtevio.camera.utils.loadImageSafely
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * mActivity is passed to the image loader as the context for each avatar and photo request; data
 * may be null, which the base adapter accepts.
 */
class AttendanceStatisticsAdapter(
    val mActivity: Activity,
    data: MutableList<AttendanceStatistics>?
) :
    BaseMultiItemQuickAdapter<AttendanceStatistics, BaseViewHolder>(data), LoadMoreModule {
    /**
     * Formats clock timestamps as 24-hour hours, minutes and seconds for the own-record status
     * lines built by getWorkStatus.
     */
    private val format: SimpleDateFormat
    /**
     * Percent formatter for the week and month attendance rates, so a rate of 0.85 is shown as 85
     * percent in the device locale's style.
     */
    private val numberFormat: NumberFormat
    /**
     * When true, a clock record with status 3 reads as still in progress rather than missed, and
     * category 1 daily results are checked against the start and end statuses.
     */
    var today: Boolean = false

    /**
     * Registers each view type with its layout. Types 4 and 6 share one layout and differ only in
     * the text convert writes. Types 1 and 7 have no branch in convert, so their rows show only
     * what their layouts contain.
     */
    init {
        addItemType(0, R.layout.item_statistics_classification)
        addItemType(1, R.layout.item_statistics_line)
        addItemType(2, R.layout.item_statistics_header)
        addItemType(3, R.layout.item_statistics_content)
        addItemType(4, R.layout.item_statistics_content_empty)
        addItemType(5, R.layout.item_statistics_content_self)
        addItemType(6, R.layout.item_statistics_content_empty)
        addItemType(7, R.layout.item_statistics_nothing)
        format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        numberFormat = NumberFormat.getPercentInstance()
    }

    /**
     * Each branch binds only when its nested object is non-null. Type 6 needs no item data at all.
     */
    protected override fun convert(holder: BaseViewHolder, item: AttendanceStatistics) {
        when (holder.getItemViewType()) {
            0 -> {
                val classification = item.getAttendanceClassification()
                if (classification != null) {
                    val radioGroup = holder.getView<RadioGroup>(R.id.rg)
                    // Category is compared as a string. A value other than "1" to "4" leaves the
                    // radio group's check unchanged.
                    when (classification.getCategory()) {
                        "1" -> radioGroup.check(R.id.rg_normal)
                        "2" -> radioGroup.check(R.id.rg_late)
                        "3" -> radioGroup.check(R.id.rg_error)
                        "4" -> radioGroup.check(R.id.rg_not)

                    }
                    // Each radio button's own text holds its count above its category name, built
                    // by setNumbers.
                    setNumbers(
                        holder.getView<TextView>(R.id.rg_normal),
                        classification.getNormalMember(),
                        getString2(R.string.attendance_normal)
                    )
                    setNumbers(
                        holder.getView<TextView>(R.id.rg_late),
                        classification.getLateMember(),
                        getString2(R.string.attendance_later)
                    )
                    setNumbers(
                        holder.getView<TextView>(R.id.rg_error),
                        classification.getErrorMember(),
                        getString2(R.string.attendance_error)
                    )
                    setNumbers(
                        holder.getView<TextView>(R.id.rg_not),
                        classification.getNotMember(),
                        getString2(R.string.attendance_no)
                    )
                }
            }

            2 -> {
                val label = item.getAttendanceLabel()
                if (label != null) {
                    // setGone hides the attendance view when getAttendance() returns true and
                    // shows it when false.
                    holder.setText(R.id.tv_user_name, label.getName())
                        .setText(R.id.tv_group_name, label.getGroup()).setGone(
                            R.id.tv_attendance,
                            label.getAttendance()
                        )
                    // The avatar URL asks for the small size variant, and the default user icon is
                    // given for both fallback drawable arguments.
                    loadImageSafely(
                        mActivity,
                        ServerUrls.getResizedImageUrl(
                            label.getHeaderImg(),
                            ServerUrls.imageSize50
                        ),
                        holder.getView<ImageView>(R.id.iv_person),
                        true,
                        R.drawable.icon_default_user,
                        R.drawable.icon_default_user
                    )
                }
            }

            3 -> {
                val content = item.getAttendanceRecord()
                if (content != null) {
                    val status = content.status
                    var text: String?
                    var clockColor: Int
                    // Status 1 or 2 is a red warning: for category 2 it reads as late arrival or
                    // early leave depending on start, and otherwise as abnormal hours. Status 3 is
                    // grey and reads as in progress today or missed on other days. Every other
                    // status is a normal blue clock-in or clock-out.
                    when (status) {
                        1, 2 -> {
                            if (content.category == 2) {
                                if (content.start) text = "上班迟到" else text = "下班早退"
                            } else {
                                text = "工时异常"
                            }
                            clockColor = R.color.color_FF4C4C
                        }

                        3 -> {
                            clockColor = R.color.color_333333
                            if (today) text = "出勤中" else text = "未打卡"
                        }

                        else -> {
                            clockColor = R.color.color_356DFE
                            if (content.start) text = "上班打卡" else text = "下班打卡"
                        }
                    }

                    // Red is the default and is switched to grey only in the else branch. For
                    // example, status 4 with start true gives a blue clock-in label over a red
                    // out-of-range address.
                    var addressColor = R.color.color_FF4C4C
                    val address = when (status) {
                        3 -> ""
                        4 -> "未在指定范围"
                        5 -> "未获取到地址信息"
                        else -> {
                            addressColor = R.color.color_999999
                            content.location
                        }
                    }

                    // A time of 0 means no clock time. It is shown as empty text, and
                    // setVisible(false) makes the view invisible while it keeps its layout space.
                    holder.setText(
                        R.id.tv_time,
                        if (content.time != 0L)
                            TimeUtils.millis2String(content.time, "HH:mm:ss")
                        else "",
                    )
                        .setVisible(R.id.tv_time, content.time != 0L)
                        .setText(R.id.tv_clock, text)
                        .setTextColor(R.id.tv_clock, getColor(clockColor))
                        .setText(R.id.tv_address, address)
                        .setTextColor(R.id.tv_address, getColor(addressColor))
                    // A record still in progress today has no photo yet, so a fixed in-progress
                    // icon replaces the remote image load.
                    if (today && content.status == 3) {
                        holder.setImageResource(R.id.iv_picture, R.drawable.icon_attendancing)
                    } else {
                        // placeholder and error images keep their defaults
                        loadImageSafely(
                            mActivity,
                            ServerUrls.getResizedImageUrl(
                                content.picUrl,
                                ServerUrls.imageSize300,
                            ),
                            holder.getView<ImageView>(R.id.iv_picture)
                        )
                    }
                }
            }

            4 -> {
                val empty = item.getAttendanceEmpty()
                if (empty != null) {
                    // The string resource is a format template, and the searched name is inserted
                    // into it.
                    holder.setText(
                        R.id.tv_search_name,
                        String.format(
                            getString2(R.string.attendance_not_found),
                            empty.searchName
                        )
                    )
                }
            }

            5 -> {
                val self = item.getAttendanceSelfRecord()
                if (self != null) {
                    // The record can be null while the week and month totals below are still
                    // bound.
                    val record = self.getAttendanceRecord()
                    if (record != null) {
                        // Mode 1 labels the times as fixed go-to-work and off-work times. Mode 2
                        // labels them as the earliest and latest times. Any other mode leaves both
                        // labels empty.
                        holder.setText(R.id.tv_mode, getAttendanceMode(record.type))
                            .setText(R.id.tv_start_label, getStartLabel(record.type))
                            .setText(R.id.tv_start_time, record.clockStartTime)
                            .setText(R.id.tv_start_state, getState(record.workStartStatus))
                            .setTextColor(
                                R.id.tv_start_state,
                                getStateColor(record.workStartStatus)
                            )
                            .setText(R.id.tv_end_label, getEndLabel(record.type))
                            .setText(R.id.tv_end_time, record.clockEndTime)
                            .setText(R.id.tv_end_state, getState(record.workEndStatus))
                            .setTextColor(R.id.tv_end_state, getStateColor(record.workEndStatus))
                            .setText(
                                R.id.tv_status,
                                getAttendanceStatus(
                                    record.category,
                                    record.workStartStatus,
                                    record.workEndStatus
                                )
                            )
                            .setText(
                                R.id.tv_start_status,
                                getWorkStatus(record.workStartStatus, record.workStartTime, "早")
                            )
                            .setText(
                                R.id.tv_end_status,
                                getWorkStatus(record.workEndStatus, record.workEndTime, "晚")
                            )
                        // getAttendanceRes mirrors getAttendanceStatus branch for branch, so the
                        // icon and the status text always describe the same case.
                        val res =
                            getAttendanceRes(record.category, record.workStartStatus, record.workEndStatus)
                        // -1 marks an unknown category. In that case the image view is not touched
                        // and keeps whatever it last showed.
                        if (res != -1) {
                            holder.setImageResource(R.id.iv_status, res)
                        }
                    }
                    val week = self.getWeekStatistics()
                    // The %d patterns need attendanceCount and workingHour to be integer types, or
                    // String.format throws.
                    holder.setText(R.id.tv_week_days, String.format("%d天", week.attendanceCount))
                        .setText(R.id.tv_week_hour, String.format("%d小时", week.workingHour))
                        .setText(R.id.tv_week_rate, numberFormat.format(week.attendanceRate))
                    val month = self.getMonthStatistics()
                    holder.setText(R.id.tv_month_days, String.format("%d天", month.attendanceCount))
                        .setText(R.id.tv_month_hour, String.format("%d小时", month.workingHour))
                        .setText(R.id.tv_month_rate, numberFormat.format(month.attendanceRate))
                }
            }

            6 -> {
                holder.setText(R.id.tv_search_name, "您当前日期还未加入考勤组")
            }
        }
    }

    /**
     * setFontSize and setBold apply only to the span appended just before them, so the count line
     * is bold at 18 sp while the category name keeps the view's default style.
     */
    private fun setNumbers(textView: TextView, number: Int, attendanceType: String) {
        textView.setText(
            SpanUtils().append("${number}人\n")
                .setFontSize(18, true).setBold().append(attendanceType).create()
        )
        // A link movement method lets clickable spans respond, and the transparent highlight
        // colour hides the press highlight on those spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.setHighlightColor(getColor(android.R.color.transparent))
    }

    /**
     * 根据考勤模式获取文字
     */
    private fun getAttendanceMode(mode: Int): String {
        return when (mode) {
            1 -> getString2(R.string.attendance_mode_fixed)
            2 -> getString2(R.string.attendance_mode_elasticity)
            else -> ""
        }
    }

    /**
     * 根据考勤模式获取上班文字
     */
    private fun getStartLabel(mode: Int): String {
        return when (mode) {
            1 -> getString2(R.string.attendance_gowork_time)
            2 -> getString2(R.string.attendance_earliest_time)
            else -> ""
        }
    }

    /**
     * 根据考勤模式获取下班文字
     */
    private fun getEndLabel(mode: Int): String {
        return when (mode) {
            1 -> getString2(R.string.attendance_offwork_time)
            2 -> getString2(R.string.attendance_latest_time)
            else -> ""
        }
    }

    /**
     * 获取完成状态的文字
     */
    private fun getState(status: Int): String {
        // Only status 3 counts as not clocked; any other value, including 0, reads as clocked.
        return if (status == 3) "未打卡" else "已打卡"
    }

    /**
     * 获取打卡状态文字颜色
     */
    private fun getStateColor(status: Int): Int {
        // Uses the same status 3 test as getState, so the red colour always goes with the
        // not-clocked text.
        return getColor(if (status == 3) R.color.color_FF4C4C else R.color.color_0D86FF)
    }

    /**
     * 获取今日考勤状态文字
     */
    private fun getAttendanceStatus(category: Int, workStartStatus: Int, workEndStatus: Int): String {
        // Only category 1 looks at the start and end statuses, and only when today is true. If
        // both are 3 the day reads as not clocked. If either is non-zero it reads as abnormal. For
        // example, start 0 and end 3 gives the abnormal text. When today is false, category 1
        // always reads as normal.
        return when (category) {
            1 -> {
                if (today && workStartStatus == 3 && workEndStatus == 3) {
                    // This return leaves the function directly rather than giving a value to the
                    // when expression.
                    return "今日未打卡"
                }
                if (today && !(workStartStatus == 0 && workEndStatus == 0)) {
                    return "今日考勤异常"
                }
                return "今日打卡正常"
            }
            2 -> {
                "今日迟到早退"
            }
            3 -> {
                "今日考勤异常"
            }
            4 -> {
                "今日未打卡"
            }
            else -> ""
        }
    }

    /**
     * 获取上下班打卡完成情况文字
     */
    private fun getWorkStatus(status: Int, timeTemp: Long?, label: String): String {
        // A null time becomes 0, which the formatter shows as the epoch's clock time in the device
        // time zone. It is used only when status is not 3. For example, status 1 with a time at
        // 08:59:30 and label 早 gives 已于08:59:30完成早打卡.
        val time = timeTemp ?: 0L
        return if (status == 3)
            "没有完成${label}打卡"
        else
            "已于${format.format(time)}完成${label}打卡"
    }

    /**
     * 获取今日考勤状态图标，无对应图标时返回 -1
     */
    private fun getAttendanceRes(category: Int, workStartStatus: Int, workEndStatus: Int): Int {
        return when (category) {
            1 -> {
                // Uses the same conditions as getAttendanceStatus: both statuses 3 give the failed
                // icon, and any non-zero status today gives the error icon.
                if (today && workStartStatus == 3 && workEndStatus == 3) {
                    return R.drawable.icon_attendance_failed
                }
                if (today && !(workStartStatus == 0 && workEndStatus == 0)) {
                    return R.drawable.icon_attendance_error
                }
                return R.drawable.icon_attendance_success
            }
            2 -> {
                R.drawable.icon_attendance_late
            }
            3 -> {
                R.drawable.icon_attendance_error
            }
            4 -> {
                R.drawable.icon_attendance_failed
            }
            else -> {
                -1
            }
        }
    }
}
