package com.valtevio.camera.utils

import java.util.Calendar
import java.util.Date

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

    /** Whole years from birth to today: a birthday not yet reached this year does not count. */
    @JvmStatic
    fun getAge(birth: Date): Int {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = birth }
        val age = now[Calendar.YEAR] - then[Calendar.YEAR]
        val before = now[Calendar.MONTH] * 100 + now[Calendar.DAY_OF_MONTH] < then[Calendar.MONTH] * 100 + then[Calendar.DAY_OF_MONTH]
        return if (before) age - 1 else age
    }
}
