package com.valtevio.camera.callback

interface ContentListener {
    fun positive(content: String = "")

    /**
     * Default no-op, so implementers need only override positive and onCancel.
     */
    fun reset() {}

    fun onCancel()
}
