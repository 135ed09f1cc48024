/*
 * Binds three kinds of Organization rows into the same item_organization layout and picks the
 * texts by itemType: the team row, department rows and member rows.
 */
package com.valtevio.camera.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.bean.Organization

/**
 * The organization tree: the team's name, its departments with their head count, its members with their role.
 */
class OrganizationAdapter(data: MutableList<Organization>?) :
    BaseMultiItemQuickAdapter<Organization, BaseViewHolder>(data) {

    /**
     * All three types share one layout; only the texts set in convert differ.
     */
    init {
        addItemType(0, R.layout.item_organization)
        addItemType(1, R.layout.item_organization)
        addItemType(2, R.layout.item_organization)
    }

    override fun convert(holder: BaseViewHolder, item: Organization) {
        when (item.itemType) {
            // The team name comes from the current user, not from the row, and is empty when there
            // is no user. The info line is cleared so a reused row shows nothing there.
            0 -> holder.setText(R.id.tv_name, App.currentUser?.teamName ?: "").setText(R.id.tv_info, "")
            1 -> holder.setText(R.id.tv_name, item.department?.name)
                .setText(R.id.tv_info, context.getString(R.string.organization_member_count, item.department?.memberCount ?: 0))
            else -> holder.setText(R.id.tv_name, item.member?.nickName + if (item.member?.self == true) context.getString(R.string.organization_me) else "")
                .setText(R.id.tv_info, item.member?.role)
        }
    }
}
