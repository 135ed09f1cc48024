/*
 * Binds each PoiData's name and address into item_poi_data rows, with the load-more module for
 * further results.
 */
package com.valtevio.camera.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.location2.PoiData

/** Places near the fix: name and "distance·address", paged through the load-more module. */
class PoiDataAdapter(data: MutableList<PoiData>?) :
    BaseQuickAdapter<PoiData, BaseViewHolder>(R.layout.item_poi_data, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PoiData) {
        // The address line shows item.address as it is.
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_address, item.address)
    }
}
