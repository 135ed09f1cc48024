/*
 * Delays [listener] by 410 ms after a touch release and drops releases that come too soon after
 * the previous one; the timer result is observed on the main thread.
 */
package com.valtevio.camera.callback

import android.view.MotionEvent
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Runs [listener] shortly after a touch is released; a release within 400 ms of the previous one schedules nothing.
 */
class DebouncedTouchListener(val listener: ClickAction?) : View.OnTouchListener {
    private var lastClickTime: Long = 0

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // The gap is measured from the last release whether or not it scheduled anything. With
            // releases at 0, 300 and 650 ms, only the first runs the action, at 410 ms, because
            // each later gap is under 400.
            if (System.currentTimeMillis() - lastClickTime >= 400) {
                Observable.timer(410, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Long> {
                        override fun accept(time: Long?) {
                            listener?.run()
                        }
                    })
            }
            lastClickTime = System.currentTimeMillis()
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false
    }

    interface ClickAction {
        fun run()
    }
}
