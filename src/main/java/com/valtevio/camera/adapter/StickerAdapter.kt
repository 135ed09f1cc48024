/*
 * Shows watermark styles as a preview image with a name, and highlights the style whose
 * watermarkType equals selectedType while selectable is on. Both values are read only at bind
 * time, so the caller refreshes the list after changing them.
 */
package com.valtevio.camera.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.StickerInfo

/**
 * The watermark styles as a grid of previews with their names. When selectable, the item whose
 * type is selectedType is framed; -1 selects none.
 */
class StickerAdapter(data: MutableList<StickerInfo>?) :
    BaseQuickAdapter<StickerInfo, BaseViewHolder>(R.layout.item_sticker, data) {

    /**
     * -1 matches no type, so nothing is framed until a type is set.
     */
    var selectedType = -1
    private var selectable = false

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    override fun convert(holder: BaseViewHolder, item: StickerInfo) {
        val names = context.resources.getStringArray(R.array.watermark_type_names)
        holder.setImageResource(R.id.iv_sticker, item.res)
            .setText(R.id.tv_name, item.name ?: names.getOrNull(item.watermarkType) ?: "")
        val selected = selectable && item.watermarkType == selectedType
        holder.itemView.isSelected = selected
        // Both the selected state and the background are set on every bind, so a reused view never
        // keeps another style's frame.
        holder.itemView.setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.sticker_selected) else Color.TRANSPARENT)
    }
}
