package com.valtevio.camera.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * One row of the attendance group list: type 0 the team header, 1 a group, 2 the members in no
 * group.
 */
data class AttendanceList(
    val attendanceType: Int,
    val companyInfo: CompanyInfo? = null,
    val group: Group? = null,
    val unclassified: Unclassified? = null
) : MultiItemEntity {
    override val itemType: Int
        get() = attendanceType

    data class CompanyInfo(val name: String?, val total: Int, val logo: String)

    /** A group as attendanceGroup/listPage gives it; members are those of attendanceGroupMember/listPage. */
    data class Group(
        val id: Int,
        val name: String?,
        val type: Int,
        val time: String?,
        val clockInterval: Long,
        val locationFlag: Int,
        val location: String?,
        val memberNum: Int,
        val members: List<MemberBean2>?
    ) : Serializable

    data class Unclassified(val noGroupNum: Int)
}
