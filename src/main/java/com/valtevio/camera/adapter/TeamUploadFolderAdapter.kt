package com.valtevio.camera.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.FolderBean

/**
 * The team's folders, each with the mark that picks it as the upload folder.
 * type 1 lists folders to pick; admin and editable are kept for the rows an admin manages.
 */
class TeamUploadFolderAdapter(
    data: MutableList<FolderBean>?,
    val type: Int,
    private var admin: Boolean,
    private val editable: Boolean
) : BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_folder, data), LoadMoreModule {

    fun setAdmin(admin: Boolean) {
        this.admin = admin
    }

    fun isAdmin() = admin

    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        holder.setText(R.id.tv_name, item.folderName)
            .setImageResource(R.id.iv_select, if (item.isSelected) R.drawable.icon_selected else R.drawable.icon_unselected)
    }
}
