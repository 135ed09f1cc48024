/*
 * Handles grid taps for a StickerAdapter by making the tapped sticker's watermarkType the selected
 * type.
 */
package com.valtevio.camera.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valtevio.camera.adapter.StickerAdapter
import com.valtevio.camera.bean.StickerInfo

internal class StickerClickListener(private val mAdapter: StickerAdapter) : OnItemClickListener {
    /**
     * Item被点击时，切换选中的水印类型
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val sticker: StickerInfo = mAdapter.getItem(position)
        // Tapping the item that is already selected does nothing. Otherwise notifyDataSetChanged
        // rebinds every row, so the old and new selections both redraw.
        if (mAdapter.selectedType != sticker.watermarkType) {
            mAdapter.selectedType = sticker.watermarkType
            mAdapter.notifyDataSetChanged()
        }
    }

}
