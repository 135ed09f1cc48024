package com.valtevio.camera.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the capacity task list: type 0 a tier (members so far, members needed, the capacity it
 * gives, state 0 current, 1 later, 2 received), type 1 the line between unreceived and received tiers.
 */
class TaskBean(
    private val type: Int,
    val validMemberNum: Int = 0,
    val userNum: Int = 0,
    val zoneSize: String = "",
    val state: Int = 0
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
