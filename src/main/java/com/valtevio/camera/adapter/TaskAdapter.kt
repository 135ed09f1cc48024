/*
 * Lists capacity tiers with divider rows between them. Only tier rows (type 0) are bound: a title
 * from userNum and zoneSize, a progress count, and a state label with its color.
 */
package com.valtevio.camera.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.TaskBean

/**
 * The team capacity tiers: each tier's goal, reward and progress, and a line before the received ones.
 */
class TaskAdapter(data: MutableList<TaskBean>?) : BaseMultiItemQuickAdapter<TaskBean, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_task)
        addItemType(1, R.layout.item_task_divider)
    }

    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        // Divider rows have nothing to bind.
        if (item.itemType != 0) return
        // Progress is capped at the tier's goal; 12 valid members on a tier of 10 shows 10/10.
        val done = minOf(item.validMemberNum, item.userNum)
        holder.setText(R.id.tv_title, context.getString(R.string.task_title, item.userNum, item.zoneSize))
            .setText(R.id.tv_progress, "$done/${item.userNum}")
            .setText(R.id.tv_state, context.getString(when (item.state) {
                0 -> R.string.task_state_current
                1 -> R.string.task_state_later
                else -> R.string.task_state_received
            }))
            .setTextColor(R.id.tv_state, if (item.state == 0) 0xFF356DFE.toInt() else 0xFF9E9E9E.toInt())
    }
}
