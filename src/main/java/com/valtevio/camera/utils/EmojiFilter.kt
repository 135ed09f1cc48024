/*
 * Rejects a whole typed or pasted insertion when any of its characters is a surrogate or an "other
 * symbol", the categories emoji fall into. Other input passes unchanged.
 */
package com.valtevio.camera.utils

import android.text.InputFilter
import android.text.Spanned

/**
 *
 * Description: 拦截代理字符和其他符号（如 Emoji 表情）
 */
internal class EmojiFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,   //输入的字符
        end: Int,
        dest: Spanned?,
        dstart: Int,  //当前输入框里面的内容
        dend: Int
    ): CharSequence? {
        var result = source
        for (i in start until end) {
            val type = Character.getType(source!![i])
            when (type) {
                // A single match empties the result, so a word pasted together with one emoji
                // inserts nothing at all.
                Character.SURROGATE.toInt(), Character.OTHER_SYMBOL.toInt() -> result = ""
            }
        }
        return result
    }
}
