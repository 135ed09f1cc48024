/*
 * Single-method callback; its defaults keep the keyboard shown and the page open.
 */
package com.valtevio.camera.callback

interface EditResultListener {
    fun editResult(text: String = "", subText: String = "", showKeyboard: Boolean = true, closePage: Boolean = false)
}
