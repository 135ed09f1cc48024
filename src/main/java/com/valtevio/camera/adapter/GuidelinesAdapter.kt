/*
 * Binds each guide entry into a row with a number, main title and subtitle, giving the base
 * adapter a mutable copy of the entries.
 */
package com.valtevio.camera.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.Guidelines

class GuidelinesAdapter(data: List<Guidelines>) :
    BaseQuickAdapter<Guidelines, BaseViewHolder>(R.layout.item_guidelines, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: Guidelines) {
        // Position 0 displays as "1" plus a separator.
        helper.setText(R.id.tv_num, "${helper.adapterPosition + 1}\u3001")
            .setText(R.id.tv_main_title, item.mainTitle)
            .setText(R.id.tv_sub_title, item.subTitle)
    }
}
