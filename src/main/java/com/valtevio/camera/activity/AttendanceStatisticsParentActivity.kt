/*
 * Shows attendance statistics pages in a pager whose layout depends on the "admin" boolean extra.
 * Admins get two AttendanceStatisticsFragment pages, created with true and then false, plus a
 * visible tab row and a right-hand title text that opens AttendanceGroupSettingActivity. Everyone
 * else gets one page, created with false, and no tabs. Swiping is turned off, so pages change only
 * through ProxyClick.selectTab, which the binding receives as its handler and which keeps the two
 * tab views' selected state matched to the pager.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.databinding.ActivityAttendanceParentBinding
import com.valtevio.camera.fragment.AttendanceStatisticsFragment
import com.valtevio.camera.utils.CommonFragmentPagerAdapter
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.startActivityWithExtras

class AttendanceStatisticsParentActivity : BaseActivityWithBinding<ActivityAttendanceParentBinding>() {
    override fun getRightTextColor(): Int {
        return getColor(R.color.color_0090FF)
    }

    override fun initView() {
        // A missing intent and a missing extra both fall back to false, so the single-page layout
        // is the default.
        val isAdmin = intent?.getBooleanExtra("admin", false) ?: false
        val proxyClick = ProxyClick()
        mBinding.handler = proxyClick
        if (isAdmin) {
            titleText = getString(R.string.attendance_statistics)
            rightText = getString(R.string.attendance_group_setting)
            proxyClick.selectTab(1)
            mBinding.llTabs.visibility = View.VISIBLE
        } else {
            titleText = getString(R.string.attendance_statistics_personal)
            mBinding.llTabs.visibility = View.GONE
        }
        val fragments: List<Fragment> = if (isAdmin) {
            listOf(
                AttendanceStatisticsFragment.newInstance(true),
                AttendanceStatisticsFragment.newInstance(false)
            )
        } else {
            listOf(
                AttendanceStatisticsFragment.newInstance(false)
            )
        }
        // The limit equals the page count, so no page is dropped while off screen. For admins this
        // is 2, so both pages stay attached.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        val fragmentPagerAdapter = CommonFragmentPagerAdapter(
            supportFragmentManager, fragments,
            null
        )
        mBinding.viewPager.adapter = fragmentPagerAdapter
        mBinding.viewPager.currentItem = fragments.size - 1
        // With swiping off, tab taps through selectTab are the only way to switch pages.
        mBinding.viewPager.setPagingEnabled(false)
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // The right text that leads here is set only in the admin branch of initView.
        AttendanceGroupSettingActivity.start(mActivity)
    }

    override fun isSimpleBarEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_attendance_parent
    }

    override fun initData() {

    }

    inner class ProxyClick {
        /**
         * Index 0 selects the first tab. Any other value selects the second, and the same index
         * goes to the pager.
         */
        fun selectTab(index: Int) {
            if (index == 0) {
                mBinding.tvTabOne.isSelected = true
                mBinding.tvTabTwo.isSelected = false
            } else {
                mBinding.tvTabOne.isSelected = false
                mBinding.tvTabTwo.isSelected = true
            }
            mBinding.viewPager.currentItem = index
        }
    }

    companion object {
        /**
         * Stores isAdmin under "admin", the key that initView reads back.
         */
        fun start(activity: Activity, isAdmin: Boolean) {
            startActivityWithExtras(
                activity,
                AttendanceStatisticsParentActivity::class,
                arrayOf("admin" to isAdmin)
            )
        }
    }
}
