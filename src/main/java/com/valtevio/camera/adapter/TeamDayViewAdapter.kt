package com.valtevio.camera.adapter

import android.content.Context
import com.valtevio.camera.bean.AlbumBean

/**
 * The team's day: the album grid with a header per uploader (type 1: nickname) and that uploader's photos (type 0).
 */
class TeamDayViewAdapter(host: Context, data: MutableList<AlbumBean>?) : AlbumAdapter(host, data) {

    fun setEdit(edit: Boolean) = setEditable(edit)

    fun isEdit() = isEditable()

    fun clearSelected() = data.forEach { it.selected = false }

    override fun headerText(item: AlbumBean): String? = item.personal
}
