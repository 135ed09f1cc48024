/*
 * Shows a millisecond time in a row's tv_day view. Zero shows 未获取; any other value is formatted,
 * stored in the shared reference so the caller sees the same text, then displayed.
 */
package com.valtevio.camera.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

internal open class TimeTextCallback(
    private val holder: BaseViewHolder,
    private val time: Ref.ObjectRef<String>,
    private val format: SimpleDateFormat
) : Function1<Long, Unit> {

    override fun invoke(value: Long) {
        if (value == 0L) {
            holder.getView<TextView>(R.id.tv_day).text = "未获取"
        } else {
            time.element = format.format(value)

            holder.getView<TextView>(R.id.tv_day).text = time.element
        }
    }
}
