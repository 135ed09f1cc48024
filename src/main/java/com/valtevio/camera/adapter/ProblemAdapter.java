/*
 * Renders numbered rows of a title and a subtitle; tapping a title flips that item's expand flag
 * and rebinds only that row.
 */
package com.valtevio.camera.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.Problem;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<Problem, BaseViewHolder> {

    public ProblemAdapter(@Nullable List<Problem> data) {
        super(R.layout.item_common_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Problem item) {
        // Numbers start at 1 from the adapter position, e.g. the third row shows "3、".
        helper.setText(R.id.tv_num, helper.getAdapterPosition() + 1 + "、")
                .setText(R.id.tv_main_title, item.mainTitle)
                .setText(R.id.tv_sub_title, item.subTitle)
                .setGone(R.id.tv_sub_title, item.expand);
        helper.getView(R.id.tv_main_title).setOnClickListener(v -> {
            item.expand = !item.expand;
            notifyItemChanged(helper.getAdapterPosition());
        });
    }
}
