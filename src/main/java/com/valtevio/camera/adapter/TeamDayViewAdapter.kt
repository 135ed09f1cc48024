package com.valtevio.camera.adapter

import android.content.Context
import com.valtevio.camera.bean.AlbumBean

/**
 * The team's day: the album grid with a header per uploader (type 1: nickname) and that uploader's photos (type 0).
 */
class TeamDayViewAdapter(host: Context, data: MutableList<AlbumBean>?) : AlbumAdapter(host, data) {

    init {
        // An uploader's header takes the whole row of the grid.
        setGridSpanSizeLookup { manager, viewType, _ -> if (viewType == 1) manager.spanCount else 1 }
    }

    fun setEdit(edit: Boolean) = setEditable(edit)

    fun isEdit() = isEditable()

    fun clearSelected() = data.forEach { it.selected = false }

    override fun headerText(item: AlbumBean): String? = item.personal
}
