/*
 * Lets the user pick a watermark template from a fixed two-column grid and opens the style editor
 * for it. initView builds the StickerInfo list and installs a StickerAdapter whose selectedType
 * holds the current choice. It also attaches a StickerClickListener that changes that choice on
 * taps. The create button passes selectedType to WatermarkStyleActivity. When a
 * CameraEvents.WatermarkChange event arrives through EventBus on the main thread, this screen
 * finishes itself.
 */
package com.valtevio.camera.activity

import android.app.Activity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.R
import com.valtevio.camera.adapter.StickerAdapter
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.bean.StickerInfo
import com.valtevio.camera.databinding.ActivityCreateTemplateBinding
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.utils.startActivityWithResult
import com.valtevio.camera.widget.GridSpaceItemDecoration
import com.valtevio.camera.widget.WrapContentGridLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 创建模板页面
 */
class CreateTemplateActivity : BaseActivityWithBinding<ActivityCreateTemplateBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivityWithResult(CreateTemplateActivity::class)
        }
    }

    override fun enableSimpleBar() = true

    override fun onBindBarTitleText() = getString(R.string.create_template)

    /**
     * Returns true so onWatermarkChange below can receive events; that subscriber is the only way
     * this screen closes itself.
     */
    override fun useEventBus() = true

    override fun onBindLayout() = R.layout.activity_create_template

    override fun initData() {
    }

    override fun initView() {
        // List order sets the grid order, and each entry's first argument is the watermark type
        // later passed to WatermarkStyleActivity. The types are not in numeric order: 7 sits
        // second, and 5 and 10 are absent.
        val templatePickList = mutableListOf<StickerInfo>().apply {
            add(
                StickerInfo(
                    0,
                    R.drawable.icon_watermark_site
                )
            )
            add(
                StickerInfo(
                    7,
                    R.drawable.icon_watermark_epidemic_control
                )
            )
            add(
                StickerInfo(
                    1,
                    R.drawable.icon_watermark_attendance
                )
            )
            add(
                StickerInfo(
                    2,
                    R.drawable.icon_watermark_engineering
                )
            )
            add(
                StickerInfo(
                    11,
                    R.drawable.icon_watermark_green
                )
            )
            add(
                StickerInfo(
                    12,
                    R.drawable.icon_watermark_sanitation
                )
            )
            add(
                StickerInfo(
                    13,
                    R.drawable.icon_watermark_maintenance
                )
            )
            add(
                StickerInfo(
                    14,
                    R.drawable.icon_watermark_cleanup
                )
            )
            add(
                StickerInfo(
                    8,
                    R.drawable.icon_watermark_road_inspection
                )
            )
            add(
                StickerInfo(
                    9,
                    R.drawable.icon_watermark_cleaning_maintain
                )
            )
            // Entries 3 and 4 pass a third argument of true, which every other entry leaves out.
            add(
                StickerInfo(
                    3,
                    R.drawable.icon_watermark_brand,
                    true
                )
            )
            add(
                StickerInfo(
                    4,
                    R.drawable.icon_watermark_anti_theft,
                    true
                )
            )
            add(
                StickerInfo(
                    6,
                    R.drawable.icon_watermark_learn
                )
            )
        }

        // Sets up two columns, with the 13 dp spacing converted to pixels for the screen density
        // by SizeUtils.dp2px.
        RecyclerViewHelper.setup(
            mBinding.recyclerView,
            WrapContentGridLayoutManager(mActivity, 2),
            GridSpaceItemDecoration(
                SizeUtils.dp2px(13.0f),
                true,
                SizeUtils.dp2px(13.0f)
            )
        )
        val adapter = StickerAdapter(templatePickList)
        // Type 0 is the first entry, so it starts selected and the create button works without a
        // tap. Setting selectable lets the adapter show that choice.
        adapter.selectedType = 0
        adapter.setSelectable(true)
        mBinding.recyclerView.adapter = adapter
        // The listener gets this concrete StickerAdapter so it can read the tapped item and update
        // selectedType.
        adapter.setOnItemClickListener(StickerClickListener(adapter))
        mBinding.createTextView.setOnClickListener {
            // The value -1 means no template is chosen. In that case only a toast appears and
            // nothing is launched.
            if (adapter.selectedType == -1) {
                ToastUtils.showShort("请选择想要的模板样式")
            } else {
                // Passes the chosen type along with false and 0. This screen stays open until the
                // event handler below finishes it.
                WatermarkStyleActivity.start(
                    mActivity,
                    adapter.selectedType,
                    false,
                    0
                )
            }
        }
    }

    /**
     * Runs on the main thread and closes this screen whenever a WatermarkChange is posted,
     * whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatermarkChange(event: CameraEvents.WatermarkChange) {
        finish()
    }
}
