package com.valtevio.camera.activity

import android.app.Activity
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.databinding.ActivitySwitchOnlineBinding
import com.valtevio.camera.network.ServerUrls
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * 切换服务器: one radio per platform name ServerUrls knows; the checked one becomes App.platformName
 * and RetrofitUrlManager's global domain, so every request goes to its server.
 */
class SwitchOnLineActivity : BaseActivityWithBinding<ActivitySwitchOnlineBinding>() {

    companion object {
        fun start(activity: Activity) {
            com.valtevio.camera.utils.startActivity(activity, SwitchOnLineActivity::class)
        }
    }

    private val platforms by lazy {
        mapOf(
            R.id.rb_choose_online to "online", R.id.rb_choose_test to "TEST", R.id.rb_choose_test26 to "26",
            R.id.rb_choose_test77 to "77", R.id.rb_choose_test110 to "110", R.id.rb_choose_test65 to "65",
            R.id.rb_choose_test68 to "68", R.id.rb_choose_test121 to "121"
        )
    }

    override fun onBindLayout() = R.layout.activity_switch_online

    override fun enableSimpleBar() = true

    override fun onBindBarTitleText() = getString(R.string.switch_online)

    override fun initView() {
        // Any name ServerUrls does not list (the default "") is the online server.
        mBinding.rgSwitchOnline.check(platforms.entries.firstOrNull { it.value == App.platformName }?.key ?: R.id.rb_choose_online)
        mBinding.rgSwitchOnline.setOnCheckedChangeListener { _, checkedId ->
            platforms[checkedId]?.let {
                App.platformName = it
                RetrofitUrlManager.getInstance().setGlobalDomain(ServerUrls.getServerUrl())
            }
        }
    }
}
