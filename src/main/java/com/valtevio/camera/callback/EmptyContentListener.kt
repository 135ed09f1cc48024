/*
 * Open do-nothing ContentListener, so subclasses override only the callbacks they need.
 */
package com.valtevio.camera.callback

open class EmptyContentListener : ContentListener {
    override fun onContent(content: String) {

    }

    override fun reset() {
        super.reset()
    }

    override fun onCancel() {

    }
}
