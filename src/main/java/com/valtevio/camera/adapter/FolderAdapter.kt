/*
 * Shows each folder's name and a selected or unselected mark taken from its isSelected flag.
 * setEditMode stores a flag that isEditMode reads back; convert does not read it, so the row
 * layout stays the same in both modes.
 */
package com.valtevio.camera.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.FolderBean

/**
 * The personal folders; the mark on each row selects it for rename or delete.
 */
class FolderAdapter(data: MutableList<FolderBean>?) :
    BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_folder, data), LoadMoreModule {

    private var editMode = false

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun isEditMode() = editMode

    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        // The mark is rebuilt from isSelected on each bind, so a toggled bean shows its new state
        // only once its row is refreshed.
        holder.setText(R.id.tv_name, item.folderName)
            .setImageResource(R.id.iv_select, if (item.isSelected) R.drawable.icon_selected else R.drawable.icon_unselected)
    }
}
