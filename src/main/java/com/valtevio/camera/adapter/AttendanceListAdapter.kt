package com.valtevio.camera.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.AttendanceList
import com.valtevio.camera.utils.loadImageSafely

/**
 * The attendance group list: the team header (type 0), one row per group (type 1) and the members
 * in no group with the add button (type 2). In edit state each group row shows its delete icon.
 */
class AttendanceListAdapter(private val activity: Activity, data: MutableList<AttendanceList>?) :
    BaseMultiItemQuickAdapter<AttendanceList, BaseViewHolder>(data) {
    private var editState = false

    init {
        addItemType(0, R.layout.item_attendance_company)
        addItemType(1, R.layout.item_attendance_group)
        addItemType(2, R.layout.item_attendance_unclassified)
    }

    fun setEditState(editState: Boolean) {
        this.editState = editState
    }

    override fun convert(holder: BaseViewHolder, item: AttendanceList) {
        when (item.itemType) {
            0 -> item.companyInfo?.let {
                holder.setText(R.id.tv_name, it.name).setText(R.id.tv_total, "${it.total}人")
                loadImageSafely(activity, it.logo, holder.getView(R.id.iv_logo), true,
                    R.drawable.icon_default_team, R.drawable.icon_default_team)
            }
            1 -> item.group?.let {
                holder.setText(R.id.tv_name, it.name).setText(R.id.tv_total, "${it.memberNum}人")
                    .setText(R.id.tv_time, it.time).setGone(R.id.iv_delete, !editState)
            }
            2 -> item.unclassified?.let { holder.setText(R.id.tv_total, "未分组 ${it.noGroupNum}人") }
        }
    }
}
