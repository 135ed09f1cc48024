package com.valtevio.camera.utils

import java.util.Calendar

/**
 * Calendar checks on epoch milliseconds, in local time.
 */
object DateUtils {
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        return now[Calendar.YEAR] == then[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == then[Calendar.DAY_OF_YEAR]
    }

    @JvmStatic
    fun isSameYear(millis: Long): Boolean =
        Calendar.getInstance()[Calendar.YEAR] == Calendar.getInstance().apply { timeInMillis = millis }[Calendar.YEAR]
}
