/*
 * Watches the accelerometer between onStart and onStop, and calls the callbacks once the device
 * has stayed still for more than SETTLE ms after a move. onSensorChanged compares each sample with
 * the previous one and keeps lastX/Y/Z, moved and stillSince between events. getInstance hands out
 * one shared helper; create makes a separate one with its own callbacks.
 */
package com.valtevio.camera.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.valtevio.camera.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a new focus when the phone comes to rest after being moved, from the accelerometer
 * while started.
 */
public class FocusHelper implements SensorEventListener {
    public interface Callback {
        void onFocus();
    }

    /** Change in acceleration (m/s²) that counts as a move. */
    private static final float MOVE = 1.5f;
    /** Time at rest after a move before focusing, in ms. */
    private static final long SETTLE = 500;
    private static FocusHelper instance;

    private final List<Callback> callbacks = new ArrayList<>();
    private float lastX, lastY, lastZ;
    private boolean hasLast, moved;
    private long stillSince;

    public static FocusHelper getInstance() {
        if (instance == null) {
            instance = new FocusHelper();
        }
        return instance;
    }

    public static FocusHelper create() {
        return new FocusHelper();
    }

    /** Replaces every callback with this one. */
    public void setFocusCallback(Callback callback) {
        callbacks.clear();
        callbacks.add(callback);
    }

    public void addFocusCallback(Callback callback) {
        callbacks.add(callback);
    }

    private SensorManager sensors() {
        return (SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE);
    }

    public void onStart() {
        // The first sample after a start only records a baseline, so a reading from an earlier
        // session cannot count as a move.
        hasLast = moved = false;
        Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer nothing is registered and no callback fires.
        if (accelerometer != null) {
            sensors().registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void onStop() {
        sensors().unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        long now = System.currentTimeMillis();
        // stillSince is moved forward on every moving sample, so it holds the time of the last
        // move.
        if (hasLast && (Math.abs(x - lastX) > MOVE || Math.abs(y - lastY) > MOVE || Math.abs(z - lastZ) > MOVE)) {
            moved = true;
            stillSince = now;
        } else if (moved && now - stillSince > SETTLE) {
            moved = false;
            // Iterates a copy so a callback may add or replace callbacks without breaking the
            // loop.
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onFocus();
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
