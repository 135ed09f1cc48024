/*
 * Turns accelerometer and magnetometer readings into a compass heading and reports it as
 * whole-degree text, such as "270°", through a single callback. get creates the shared instance
 * once and looks up both sensors. setCallback registers the sensor listener if needed and replaces
 * the callback, and unregisterListeners stops delivery until setCallback is called again. Each
 * sensor event stores the latest readings of that sensor and recomputes the heading, with output
 * limited to one update per 200 ms.
 */
package com.valtevio.camera.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationManager private constructor() {

    inner class SensorListener : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }

        /**
         * Both value arrays start as zeros, so until each sensor has reported once, the rotation
         * matrix is built from a zero array and may be rejected.
         */
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type != Sensor.TYPE_ACCELEROMETER
                    && event.sensor.type != Sensor.TYPE_MAGNETIC_FIELD) {
                return
            }
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER)
                accelerometerValues = event.values

            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD)
                magneticValues = event.values

            computeAzimuth(accelerometerValues, magneticValues)
        }
    }

    private lateinit var sensorListener: SensorListener
    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    private var lastUpdateTime: Long = 0
    private var registered: Boolean = false
    private var magneticValues: FloatArray = FloatArray(3)
    private var accelerometerValues: FloatArray = FloatArray(3)

    private var callback: (String) -> Unit = {}

    private fun computeAzimuth(aValues: FloatArray, mValues: FloatArray) {

        // 更新频率控制在200ms
        val cur = System.currentTimeMillis()
        // lastUpdateTime moves only after a heading is sent, so a rejected matrix does not delay
        // the next attempt; after a send at 1000 ms, an event at 1150 is dropped and one at 1210
        // is computed.
        if (cur - lastUpdateTime < 200) {
            return
        }

        val values = FloatArray(3)
        val R = FloatArray(9)
        if (!SensorManager.getRotationMatrix(R, null, aValues, mValues)) {
            return
        }
        SensorManager.getOrientation(R, values)

        // getOrientation gives the azimuth in radians between -π and π; after conversion, a
        // reading of -90 degrees becomes 270.
        values[0] = Math.toDegrees(values[0].toDouble()).toFloat()

        var result = values[0]
        if (result < 0) {
            result += 360f
        }

        if (result > 360) {
            result -= 360f
        }

        // %.0f rounds to whole degrees in the default locale, so 45.6 gives "46°".
        this.callback("${String.format("%.0f", result)}°")

        lastUpdateTime = System.currentTimeMillis()
    }

    private fun initSensors(context: Context) {

        sensorListener = SensorListener()

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    private fun registerListeners() {
        if (registered) {
            return
        }
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_UI)
        registered = true
    }

    /**
     * Only one callback is kept; a new one replaces the previous one.
     */
    fun setCallback(callback: (String) -> Unit) {
        if (!registered) {
            this.registerListeners()
        }
        this.callback = callback
    }

    /**
     * Clearing registered lets the next setCallback register the sensors again.
     */
    fun unregisterListeners() {
        if (!registered) {
            return
        }
        sensorManager.unregisterListener(sensorListener)
        sensorManager.unregisterListener(sensorListener)
        registered = false
    }

    companion object {
        @JvmField
        var instance: OrientationManager? = null

        @JvmStatic
        fun get(context: Context): OrientationManager {
            if (instance == null) {
                instance = OrientationManager()
                instance?.initSensors(context.applicationContext)
            }
            return instance!!
        }
    }
}
