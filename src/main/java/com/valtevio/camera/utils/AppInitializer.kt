package com.valtevio.camera.utils

import com.blankj.utilcode.util.Utils
import com.valtevio.camera.App

/**
 * Start-up run by the launcher screen before it routes: hands the application to blankj's
 * utilities, so their activity stack (ActivityUtils.getTopActivity, isActivityExistsInStack)
 * and toasts see every screen from the first one on.
 */
object AppInitializer {
    @JvmStatic
    fun init() {
        Utils.init(App.getInstance())
    }
}
