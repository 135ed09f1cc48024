/*
 * Rejects an insertion that is exactly one space; longer text that contains spaces, such as a
 * paste, passes unchanged.
 */
package com.valtevio.camera.utils

import android.text.InputFilter
import android.text.Spanned

internal class SpaceFilter : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        if (source?.toString() == " ") { //不允许输入空格
            return ""
        }
        return source
    }
}
