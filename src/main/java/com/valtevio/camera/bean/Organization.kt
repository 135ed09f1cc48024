package com.valtevio.camera.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the organization tree: 0 the team itself, 1 a department, 2 a member.
 */
class Organization(
    override val itemType: Int,
    val department: Department? = null,
    val member: Member? = null
) : MultiItemEntity {

    class Department(val name: String, val memberCount: Int)

    /** self marks the signed-in user's own row. */
    class Member(val headPath: String, val nickName: String, val role: String = "", val self: Boolean = false)
}
