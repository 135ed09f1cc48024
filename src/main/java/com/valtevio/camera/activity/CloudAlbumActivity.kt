/*
 * Hosts the personal cloud album screen. The companion start helper logs the entry through
 * Analytics and then launches the activity. initView fills a ViewPager with one
 * CloudAlbumParentFragment through CommonFragmentPagerAdapter, so that fragment carries all the
 * album content.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.databinding.ActivityCloudAlbumParentBinding
import com.valtevio.camera.fragment.CloudAlbumParentFragment
import com.valtevio.camera.utils.CommonFragmentPagerAdapter
import com.valtevio.camera.utils.Analytics
import com.valtevio.camera.utils.startActivityWithExtras

/**
 * 个人-个人云相册
 */
class CloudAlbumActivity : BaseActivityWithBinding<ActivityCloudAlbumParentBinding>() {

    companion object {
        fun start(activity: Activity) {
            // Tracking comes before the launch, so it is recorded on every call of start.
            Analytics.trackMyAlbumEntrance(activity)
            startActivityWithExtras(activity, CloudAlbumActivity::class)
        }
    }

    override fun enableSimpleBar() = true

    override fun onBindBarTitleText() = "个人云相册"

    override fun onBindLayout() = R.layout.activity_cloud_album_parent

    override fun initView() {
        mutableListOf<Fragment>().also { fragments ->
            fragments.add(CloudAlbumParentFragment.newInstance())
            // The limit equals the list size, here 1, so the only page is kept; any fragment added
            // above raises the limit with it.
            mBinding.viewPager.offscreenPageLimit = fragments.size
            mBinding.viewPager.adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments, null)
        }

        //隐藏回收站文本
        mBinding.tvRecycleInfo.visibility = View.GONE
    }

    override fun initData() {
    }

}
