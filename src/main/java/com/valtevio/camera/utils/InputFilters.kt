package com.valtevio.camera.utils

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import java.util.regex.Pattern

class InputFilters {
    companion object FilterFactory {
        val spaceFilter: InputFilter = SpaceFilter()
        val emojiFilter: InputFilter = EmojiFilter()
        val lengthFilter: LengthFilter = LengthFilter(40)

        /**
         * Assigning the array replaces every filter already on the EditText, so only this filter
         * stays active.
         */
        fun setLengthFilter(editText: EditText) {
            editText.filters = arrayOf(lengthFilter)
        }

        fun setSpaceFilter(editText: EditText) {
            editText.filters = arrayOf(spaceFilter)
        }

        class LengthFilter(var maxLength: Int) : InputFilter { //限制输入长度，中文字符按两个字符计算
            private var chineseCharRegex: String = "[\\u4e00-\\u9fa5]"

            private fun countChineseChars(s: String): Int {
                val pattern = Pattern.compile(chineseCharRegex)
                val matcher = pattern.matcher(s)
                var count = 0
                while (matcher.find()) {
                    // The pattern has no capturing groups, so groupCount() is 0 and the inner loop
                    // adds exactly one per match.
                    val matchCount = matcher.groupCount()
                    for (i in 0..matchCount) {
                        count++
                    }
                }
                return count
            }

            override fun filter(
                source: CharSequence, start: Int, end: Int,  //输入的字符
                dest: Spanned, dstart: Int, dend: Int
            ): CharSequence { //当前输入框里面的内容
                val kept = dest.toString().removeRange(dstart, dend)
                val CH = countChineseChars(kept)
                val SS = countChineseChars(source.toString())
                // Example with maxLength 40: kept text of 18 characters, 5 of them ideographs,
                // plus 8 typed characters with 2 ideographs gives 18+5+8+2 = 33, which is
                // accepted. Any overflow rejects the whole insertion instead of trimming it.
                if (kept.length + CH+source.toString().length+SS > maxLength || source.toString() == " ") {
                    return ""
                }
                return source
            }

        }
    }
}
