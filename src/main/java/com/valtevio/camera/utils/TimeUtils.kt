/*
 * Steps a date string one calendar day back.
 */
package com.valtevio.camera.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtils {
    /** The day before [date] (read with [pattern]), as yyyy-MM-dd. */
    @JvmStatic
    fun getBeforeTime(date: String, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat(pattern, Locale.US).parse(date)!!
        // Calendar rolls month and year, so the first of January gives the last day of the
        // previous December.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    }
}
