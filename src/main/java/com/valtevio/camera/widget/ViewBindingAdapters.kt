/*
 * These data binding adapters throttle android:onClick. One uses RxBinding's throttleFirst with a
 * fixed window. The other keeps a two-slot timestamp history with an adjustable interval.
 */
package com.valtevio.camera.widget

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * BindingAdapter
 */
object ViewBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["android:onClick"])
    @SuppressLint("CheckResult")
    fun bindThrottledClick(view: View, listener: View.OnClickListener?) {
        // Only the first click in each 2000 ms window reaches the listener.
        view.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { unit: Unit ->
                listener?.onClick(
                    view
                )
            }
    }

    /**
     * intervalMillis时间内最多点击两次
     */
    @JvmStatic
    @BindingAdapter(value = ["android:onClick", "intervalMillis"], requireAll = false)
    fun bindThrottledClickWithInterval(
        view: View,
        listener: View.OnClickListener?,
        intervalMillis: Int
    ) {
        var intervalMillis = intervalMillis
        // With requireAll false, a layout that omits intervalMillis passes 0, which becomes 500.
        if (intervalMillis <= 0) {
            intervalMillis = 500
        }
        view.setOnClickListener(object : View.OnClickListener {
            var mHits =
                LongArray(2)

            override fun onClick(v: View) {
                // mHits[0] becomes the previous click, whether or not that click was ignored. With
                // 500 ms, clicks at 1000, 1300 and 1900 deliver only the first and third.
                System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
                // 为数组最后一位赋值
                mHits[mHits.size - 1] = SystemClock.uptimeMillis()
                // 如果数组第一位的时间仍在间隔之内则忽略本次点击
                if (mHits[0] >= SystemClock.uptimeMillis() - intervalMillis) {
                    return
                }
                listener?.onClick(view)
            }
        })
    }
}
