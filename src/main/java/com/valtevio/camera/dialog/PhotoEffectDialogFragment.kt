/*
 * Shows a bottom sheet with five tabbed pages of watermark choices, one WatermarkFragment per
 * category, each built from the same arguments Bundle and handed the same sticker listener. The
 * flow has to run in order: newInstance stores the arguments, then setStickerListener, then
 * setupFragments builds the pages, wires the ViewPager and TabLayout, and jumps to the requested
 * page after the first layout. Views are looked up through getCachedView, which keeps a
 * per-view-lifetime map that onDestroyView empties.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.valtevio.camera.R
import com.valtevio.camera.bean.StickerInfo
import com.valtevio.camera.dialog.base.sheetdialog.BaseViewPagerBottomSheetDialogFragment
import com.valtevio.camera.fragment.WatermarkFragment
import com.valtevio.camera.utils.CommonFragmentPagerAdapter
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * 贴纸选择 BottomSheet，展示不同分类的水印。
 */
class PhotoEffectDialogFragment : BaseViewPagerBottomSheetDialogFragment() {
    /**
     * These lateinit pages are assigned only in setupFragments, so the close button handler relies
     * on that having run first.
     */
    private lateinit var siteFragment: WatermarkFragment
    private lateinit var inspectionFragment: WatermarkFragment
    private lateinit var propertyFragment: WatermarkFragment
    private lateinit var otherFragment: WatermarkFragment
    private lateinit var allFragment: WatermarkFragment
    /**
     * Maps a view id to its found view. It is created lazily and cleared when the view hierarchy
     * is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var listener: StickerListener? = null
    /**
     * Titles are matched to pages by index, so this order must follow the order pages are added in
     * setupFragments.
     */
    private val tabTitles = listOf("全部", "现场拍照", "巡检维修", "物业管理", "其他")

    interface StickerListener {
        fun item(sticker: StickerInfo?, position: Int, finish: Boolean  = true, isHexi: Int =  1)
        fun onTabSelected(index: Int)
    }
    override fun setupListeners() {
        super.setupListeners()
        (getCachedView(R.id.view_pager) as ViewPager?)?.let { view ->
            view.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // The selected index is ignored here; the pager itself is passed so the current
                // page can be read from it.
                override fun onPageSelected(pos: Int) {
                    onPageChanged(getCachedView(R.id.view_pager) as ViewPager?)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        (getCachedView(R.id.fl_close) as FrameLayout?)?.setOnClickListener {
            // The null sticker and -1 position tell the listener to remove the sticker, using the
            // default finish and isHexi values, before every page drops its highlighted item.
            listener?.item(null, -1)
            allFragment.clearSelection()
            siteFragment.clearSelection()
            inspectionFragment.clearSelection()
            propertyFragment.clearSelection()
            otherFragment.clearSelection()
        }
    }
    override fun getDimAmount(): Float {
        return 0F
    }

    override fun getHeightRatio(): Float {

        // Worked example: a 1080 px wide screen at density 3 gives a 90 px margin and 990 px of
        // content, so 990 / 518 * 285 ≈ 544.7, plus 288 px gives ≈ 832.7 px, which on a 2340 px
        // tall screen returns ≈ 0.356.
        val dp30 = SizeUtils.dp2px(30f)
        val contentWidth = (ScreenUtils.getScreenWidth() - dp30).toFloat()
        // 内容高度按宽度 518:285 的比例换算，再加上固定部分
        val availableHeight =
            contentWidth / 518f * 285f + SizeUtils.dp2px(96f)
        return availableHeight / ScreenUtils.getScreenHeight()
    }
    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_photo_effect, container, false)
        return root
    }

    override fun setupFragments() {
        super.setupFragments()
        // These defaults apply when no arguments were set. They also match the fallbacks used when
        // a key is missing.
        var watermarkType = -1
        var isTeam = false
        var isAdmin  = false
        var siteId = -1
        var personalWatermark = false
        var stickerType = 1
        arguments?.let {
            watermarkType = it.getInt(ARG_WATERMARK_TYPE, -1)
            isTeam = it.getBoolean(ARG_IF_TEAM, false)
            isAdmin = it.getBoolean(ARG_IS_ADMIN, false)
            personalWatermark = it.getBoolean(ARG_PERSONAL_WATERMARK, false)
            siteId = it.getInt(ARG_TEMPLATE_ID, -1)
            stickerType = it.getInt(ARG_STICK_TYPE, 1)
        }

        val list: MutableList<WatermarkFragment> = mutableListOf()
        // Each page gets category 1 to 5 and the listener as it is now, so setStickerListener must
        // be called before this runs or the pages keep null.
        allFragment = WatermarkFragment.newInstance(1, watermarkType, isTeam, isAdmin, siteId)
            .setStickerListener(listener).setFragmentListener(fragmentListener)
        siteFragment =  WatermarkFragment.newInstance(2, watermarkType, isTeam, isAdmin, siteId)
            .setStickerListener(listener).setFragmentListener(fragmentListener)
        inspectionFragment =  WatermarkFragment.newInstance(3, watermarkType, isTeam,  isAdmin, siteId)
            .setStickerListener(listener).setFragmentListener(fragmentListener)
        propertyFragment =  WatermarkFragment.newInstance(4, watermarkType, isTeam,  isAdmin, siteId)
            .setStickerListener(listener).setFragmentListener(fragmentListener)
        otherFragment =   WatermarkFragment.newInstance(5, watermarkType, isTeam,  isAdmin, siteId)
            .setStickerListener(listener).setFragmentListener(fragmentListener)
        list.apply {
            add(allFragment)
            add(siteFragment)
            add(inspectionFragment)
            add(propertyFragment)
            add(otherFragment)
        }
        (getCachedView(R.id.view_pager) as ViewPager?)?.let { group ->
            group.offscreenPageLimit = list.size
            group.adapter = CommonFragmentPagerAdapter(childFragmentManager, list, tabTitles)
        }
        (getCachedView(R.id.tab_layout) as TabLayout?)?.let { tabLayout ->
            tabLayout.setupWithViewPager(getCachedView(R.id.view_pager) as ViewPager?)
        }
        (getCachedView(R.id.view_pager) as ViewPager?)?.let { group ->
            group.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself first, so the jump runs once, after the first layout
                // when the adapter's pages exist. For example, stickerType 3 opens the third page,
                // while 0 or 6 falls back to page 0.
                override fun onGlobalLayout() {
                    (getCachedView(R.id.view_pager) as ViewPager?)?.let { vp ->
                        vp.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                    // stickType 从 1 开始，越界时回到第一页
                    val pos = stickerType - 1
                        (getCachedView(R.id.view_pager) as ViewPager?)?.let { vp ->
                            vp.setCurrentItem(if(pos >= 0 && pos < list.size) stickerType - 1 else 0)
                        }
                }
            })
        }

    }
    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setStickerListener(listener: StickerListener): PhotoEffectDialogFragment {
        this.listener = listener
        return this
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
    /**
     * A miss stores null, so a missing id is looked up again on the next call. This returns null
     * whenever the fragment has no view.
     */
    fun getCachedView(id: Int): View? {
        val map = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = map[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            map[id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache stops views from the destroyed hierarchy being returned once a new
        // view is created.
        clearViewCache()
    }
    companion object {
        const val ARG_WATERMARK_TYPE = "watermarkType"
        const val ARG_IF_TEAM = "ifTeam"
        const val ARG_IS_ADMIN = "isAdmin"
        const val ARG_PERSONAL_WATERMARK = "personalWatermark"
        const val ARG_TEMPLATE_ID = "templateId"
        const val ARG_STICK_TYPE = "stickType"

        /**
         * Everything is passed through the arguments Bundle, so the values are restored when the
         * system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(
            watermarkType: Int, isTeam: Boolean,isAdmin: Boolean,
            personalWatermark : Boolean, siteId: Int, stickerType: Int) =
            PhotoEffectDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_WATERMARK_TYPE, watermarkType)
                    putBoolean(ARG_IF_TEAM, isTeam)
                    putBoolean(ARG_IS_ADMIN, isAdmin)
                    putBoolean(ARG_PERSONAL_WATERMARK, personalWatermark)
                    putInt(ARG_TEMPLATE_ID, siteId)
                    putInt(ARG_STICK_TYPE, stickerType)
                }
            }
    }
}
