/*
 * Lays out image cards from local files, either in a mode where each card takes its image's aspect
 * ratio or in a mode that fits the image inside a fixed 200 dp tall box. Card width is set only by
 * setDisplayMode, so it must run before the first bind; until then itemWidth is 0.
 */
package com.valtevio.camera.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.WorkSonicBean;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorkSonicAdapter extends BaseQuickAdapter<WorkSonicBean, BaseViewHolder> {
    public int displayMode = 1;//1表示 瀑布流 其他表示 固定高  1 2 3
    private int itemWidth = 0;

    public WorkSonicAdapter(@Nullable List<WorkSonicBean> data) {
        super(R.layout.work_sonic_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, WorkSonicBean item) {
        RelativeLayout rlLayout = (RelativeLayout) helper.getView(R.id.rl_image);
        ImageView imageView = (ImageView) helper.getView(R.id.imageview);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlLayout.getLayoutParams();
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        if (displayMode == 1) {
            layoutParams.width = itemWidth;
            // Height follows the image ratio, e.g. a 516 px column and ratio 0.5 give a 1032 px
            // tall card.
            layoutParams.height = (int) (layoutParams.width / item.getRatio());
            imgParams.width = layoutParams.width;
            imgParams.height = layoutParams.height;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            layoutParams.width = itemWidth;
            layoutParams.height = SizeUtils.dp2px(200f);
            // Wider-than-tall images fill the card width and shrink in height; others fill the 200
            // dp height and narrow, e.g. ratio 0.5 at 600 px height gives 300 px width.
            if (item.getRatio() > 1) {
                imgParams.width = layoutParams.width;
                imgParams.height = (int) (imgParams.width / item.getRatio());
            } else {
                imgParams.height = layoutParams.height;
                imgParams.width = (int) (imgParams.height * item.getRatio());
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        rlLayout.setLayoutParams(layoutParams);
        imageView.setLayoutParams(imgParams);

        Glide.with(imageView)
                .load(new File(item.getPath()))
                .into(imageView);
        helper.setText(R.id.tv_remark, item.getContent())
                .setGone(R.id.tv_remark, TextUtils.isEmpty(item.getContent()) || displayMode != 1);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        // Screen width less 16 dp, split evenly, e.g. 1080 px at density 3 in mode 2 gives (1080 -
        // 48) / 2 = 516 px.
        itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f)) / displayMode;
    }
}
