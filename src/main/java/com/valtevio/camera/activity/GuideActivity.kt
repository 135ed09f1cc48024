/*
 * Builds a three-page onboarding pager with a matching row of dot indicators, and lets the user
 * leave for the main screen from the last page. initView clears the first-install flag, inflates
 * one page view and one dot per index, and hands the pages to the pager adapter. Position i in
 * pageView matches child i of indexPage, and onPageSelected relies on that pairing being filled by
 * initView before any page change arrives.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.valtevio.camera.MainActivity
import com.valtevio.camera.R
import com.valtevio.camera.adapter.GuidePageAdapter
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.databinding.ActivityGuideBinding
import com.valtevio.camera.utils.AppInitializer
import com.valtevio.camera.utils.PrefsHelper
import com.valtevio.camera.utils.startActivityWithExtras

class GuideActivity : BaseActivityWithBinding<ActivityGuideBinding>() {

    /**
     * Pages in display order; the index is both the pager position and the dot's child index.
     */
    var pageView: MutableList<View> = ArrayList()

    /**
     * Its size sets the page count in onPageSelected, while initView loops over a fixed 0..2, so
     * this list and indexImgBg need exactly three entries.
     */
    var indexImg: List<Int> = listOf(
        R.drawable.index_1,
        R.drawable.index_2,
        R.drawable.index_3
    )

    var indexImgBg: List<Int> = listOf(
        R.drawable.index_bg_1,
        R.drawable.index_bg_2,
        R.drawable.index_bg_3
    )

    override fun onBindLayout(): Int {
        return R.layout.activity_guide
    }

    override fun initData() {
    }

    override fun initView() {
        // The flag is cleared as soon as the guide is built, not when the user reaches the last
        // page.
        PrefsHelper.putBoolean("first_install", false)
        for (i in 0..2) {

            val view: View = View.inflate(this, R.layout.guide_pager_view_item, null)
            view.setBackgroundResource(indexImgBg[i])
            val contentImg: ImageView = view.findViewById(R.id.content_img)
            val bigTips: TextView = view.findViewById(R.id.big_tips)
            val goPage: TextView = view.findViewById(R.id.click_go)
            val smallTips: TextView = view.findViewById(R.id.small_tips)
            // Both tip views stay hidden, so the texts assigned below are not shown.
            bigTips.visibility = GONE
            smallTips.visibility = GONE

            when (i) {
                0 -> {
                    goPage.visibility = GONE
                    bigTips.text = "现场拍照 真实水印"
                    smallTips.text = "真实信息，一拍既得 \r\n 多种模板 满足不同工作场景"
                }
                1 -> {
                    goPage.visibility = GONE
                    bigTips.text = "个人独立空间"
                    smallTips.text = "独立个人云空间，工作生活轻松分开"
                }
                2 -> {
                    goPage.visibility = VISIBLE
                    bigTips.text = "团队空间"
                    smallTips.text = "多人照片轻松管理,让工作更高效"
                }
            }
            contentImg.setImageResource(indexImg[i])
            val iv: View = View.inflate(this, R.layout.dot_index, null)
            mBinding.indexPage.addView(iv)
            // Only the first dot starts selected, matching the pager's initial page 0.
            if (i == 0) {
                iv.isSelected = true
            }
            pageView.add(view)
        }
        mBinding.viewPager.adapter = GuidePageAdapter(pageView)
    }

    override fun setStatusBar() {
        AppInitializer.init()
    }

    override fun initListener() {
        super.initListener()
        mBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            override fun onPageSelected(arg0: Int) {
                // Clears every dot; the newly selected one is set again after the loop.
                for (i in 0 until indexImg.size) {
                    mBinding.indexPage.getChildAt(i).isSelected = false;
                    val clickGo: TextView = pageView[arg0].findViewById(R.id.click_go)
                    // only the last page shows the entry button
                    if (arg0 == indexImg.size - 1) {
                        clickGo.visibility = VISIBLE
                        // Tapping opens the main screen and finishes the guide, so going back does
                        // not return here.
                        clickGo.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                MainActivity.launch(hostActivity)
                                finish()
                            }
                        })
                    } else {
                        // INVISIBLE keeps the button's space in the layout, unlike the GONE set in
                        // initView.
                        clickGo.visibility = INVISIBLE
                    }
                }

                mBinding.indexPage.getChildAt(arg0).isSelected = true;
            }

            override fun onPageScrollStateChanged(arg0: Int) {
            }
        })
    }

    companion object {
        /**
         * Entry point for other screens to open the guide from a given activity.
         */
        fun start(activity: Activity) {
            startActivityWithExtras(activity, GuideActivity::class)
        }
    }
}
