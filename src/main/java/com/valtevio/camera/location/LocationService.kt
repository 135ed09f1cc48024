/*
 * Defines the lifecycle a location source exposes, from setup through starting and stopping to
 * release.
 */
package com.valtevio.camera.location

import android.content.Context

interface LocationService {
    fun setup(context: Context)

    fun release()

    fun init(context: Context)

    fun setListener(listener: LocationListener2)

    fun startLocation()

    fun stopLocation()
}
