package com.valtevio.camera.callback

interface ContentListener {
    fun onContent(content: String = "")

    /**
     * Default no-op, so implementers need only override onContent and onCancel.
     */
    fun reset() {}

    fun onCancel()
}
