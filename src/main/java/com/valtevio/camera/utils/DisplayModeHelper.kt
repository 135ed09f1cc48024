/*
 * Asks the given activity's window to use the display mode with the highest refresh rate. On API
 * 26 and up it sorts the display's supported modes in ascending order with the private comparator.
 * It then takes the last mode and writes that mode's id into the window attributes.
 */
package com.valtevio.camera.utils

import android.app.Activity
import android.os.Build
import android.view.Display

class DisplayModeHelper {

    companion object {
    fun setHighestRefreshMode(activity: Activity) {
        val msg = "checkFrame:${activity.javaClass.simpleName},SDK_INT:${Build.VERSION.SDK_INT}"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val window = activity.window
            val display = window.windowManager.defaultDisplay

            val modeSupport = display.supportedModes
            modeSupport.forEach {
                val item = "item:${it.refreshRate},${it.modeId}," +
                        "${it.physicalHeight},${it.physicalWidth}"
            }

            // The sort is ascending, so the highest rate ends up last: for modes of 60 and 90 Hz,
            // the 90 Hz mode is picked.
            if (modeSupport.size > 1) {
                modeSupport.sortWith(RefreshRateComparator())
            }

            val winParameters = window.attributes
            // 设置刷新率为列表中最高的值

            winParameters.preferredDisplayModeId = modeSupport.last().modeId
            // Reassigning the attributes is what makes the window apply the new preferred mode id.
            window.attributes = winParameters
        }
    }
    private class RefreshRateComparator : Comparator<Display.Mode> {
        override fun compare(o1: Display.Mode, o2: Display.Mode): Int {
            return o1.refreshRate.compareTo(o2.refreshRate)
        }
    }}
}
