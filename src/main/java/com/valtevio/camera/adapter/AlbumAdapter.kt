/*
 * Binds AlbumBean rows into a grid with two layouts. Header rows show headerText; photo rows load
 * the image with Glide and carry a select icon. The edit flag and each bean's selected flag are
 * read only when a row is bound, so callers refresh the list after changing them. headerText is
 * open so that a subclass can choose the header text.
 */
package com.valtevio.camera.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.AlbumBean

/**
 * The cloud album grid: date headers (type 1) and photos (type 0); in edit mode each photo shows its check mark.
 */
open class AlbumAdapter(private val host: Context, data: MutableList<AlbumBean>?) :
    BaseMultiItemQuickAdapter<AlbumBean, BaseViewHolder>(data), LoadMoreModule {

    private var editable = false

    init {
        addItemType(AlbumBean.TYPE_DATA, R.layout.item_album_photo)
        addItemType(AlbumBean.TYPE_HEADER, R.layout.item_album_header)
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun isEditable() = editable

    /**
     * Counts only photo rows; an empty list, or one with only headers, gives false.
     */
    fun hasSelected() = data.any { it.type == AlbumBean.TYPE_DATA && it.selected }

    /** The text of a header row: its date. */
    protected open fun headerText(item: AlbumBean): String? = item.formatTime

    override fun convert(holder: BaseViewHolder, item: AlbumBean) {
        if (item.type == AlbumBean.TYPE_HEADER) {
            holder.setText(R.id.tv_time, headerText(item))
            // Header rows stop here; no image or select icon is bound for them.
            return
        }
        Glide.with(host).load(item.path).placeholder(R.drawable.icon_default_team).into(holder.getView<ImageView>(R.id.iv_photo))
        holder.getView<ImageView>(R.id.iv_select).visibility = if (editable) View.VISIBLE else View.GONE
        // The icon image follows selected even while hidden, so it is already right when edit mode
        // shows it.
        holder.setImageResource(R.id.iv_select, if (item.selected) R.drawable.icon_selected else R.drawable.icon_unselected)
    }
}
