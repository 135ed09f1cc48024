/*
 * Binds each notice's title, content and send time into item_notice rows, and the load-more module
 * lets the list grow by further pages.
 */
package com.valtevio.camera.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.NoticeBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The notice list: title, content and the time it was sent, paged through the load-more module.
 */
class NoticeAdapter(data: MutableList<NoticeBean>?) :
    BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_notice, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: NoticeBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.createTim)))
    }
}
