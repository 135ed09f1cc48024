/*
 * True only for roleName teamLeader or teamAdmin; a null team gives false.
 */
package com.valtevio.camera.utils

import com.valtevio.camera.bean.TeamBean

fun isTeamManager(team: TeamBean?): Boolean {
    return when (team?.roleName) {
        "teamLeader", "teamAdmin" -> true
        else -> false
    }
}
