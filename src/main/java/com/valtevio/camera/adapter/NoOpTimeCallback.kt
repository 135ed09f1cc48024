/*
 * Does nothing with a time value; setTimeTask's default callback.
 */
package com.valtevio.camera.adapter

internal object NoOpTimeCallback : Function1<Long, Unit> {

    override fun invoke(value: Long) {
    }
}
