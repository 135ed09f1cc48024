/*
 * Shows a fixed list of title and content pairs as item_team_tip rows. The companion factory reads
 * five string-resource pairs from a Context and builds the list the adapter holds, and convert
 * fills each row's title and content views from its Info.
 */
package com.valtevio.camera.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R

class TeamTipsAdapter(data: MutableList<Info>) : BaseQuickAdapter<TeamTipsAdapter.Info, BaseViewHolder>(R.layout.item_team_tip, data) {

    /**
     * The base adapter calls this once per row, and the chained setText calls fill both views on
     * the same holder.
     */
    override fun convert(holder: BaseViewHolder, item: Info) {
        holder.setText(R.id.title, item.title).setText(R.id.content, item.content)
    }

    data class Info(val title: String, val content: String)

    companion object {
        /**
         * The strings are resolved once here, so the tips keep the text of the Context's resources
         * at creation time.
         */
        fun createDefaultAdapter(context: Context): TeamTipsAdapter {
            val tips = mutableListOf<Info>()
            tips.add(Info(context.getString(R.string.team_tips1), context.getString(R.string.team_tips1_content)))
            tips.add(Info(context.getString(R.string.team_tips2), context.getString(R.string.team_tips2_content)))
            tips.add(Info(context.getString(R.string.team_tips3), context.getString(R.string.team_tips3_content)))
            tips.add(Info(context.getString(R.string.team_tips4), context.getString(R.string.team_tips4_content)))
            tips.add(Info(context.getString(R.string.team_tips5), context.getString(R.string.team_tips5_content)))
            return TeamTipsAdapter(tips)
        }
    }
}
