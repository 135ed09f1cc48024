/*
 * Displays either an attendance photo or a text message, chosen by the "url" and "msg" extras.
 * start opens it with a shared-element scene transition that pairs the caller's view with the
 * transition_logo name. afterLayout makes the title bar's left button close the screen. When a url
 * is given, the notice text is hidden and a resized image loads into photoView; otherwise the
 * photo view is hidden and only the message shows.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.callback.TitleBarClickListener
import com.valtevio.camera.databinding.ActivityAttendanceViewerBinding
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.utils.getString2
import com.valtevio.camera.utils.loadImageSafely
import com.valtevio.camera.utils.startActivityWithExtras
import com.valtevio.camera.widget.TransitionUtils

class AttendanceViewerActivity : BaseActivityWithBinding<ActivityAttendanceViewerBinding>() {
    override fun afterLayout() {
        super.afterLayout()
        mBinding.titleBar.setTitleBarOnClickListener(object : TitleBarClickListener() {
            override fun onLeftClicked(v: View?) {
                super.onLeftClicked(v)
                finish()
            }
        })
    }

    override fun initView() {
        val intent = intent
        // Missing extras become empty strings, so a launch without a url falls into the
        // message-only branch.
        val url = intent?.getStringExtra("url") ?: ""
        val msg = intent?.getStringExtra("msg") ?: ""
        mBinding.tvNotice.text = msg
        if (!TextUtils.isEmpty(url)) {
            mBinding.tvNotice.visibility = View.GONE
            // Requests the server's resized form of url at ServerUrls.imageSize800 rather than the
            // url as given.
            loadImageSafely(
                mActivity,
                ServerUrls.getResizedImageUrl(url, ServerUrls.imageSize800),
                mBinding.photoView,
                false
            )
        } else {
            mBinding.photoView.visibility = View.GONE
        }
    }

    override fun initImmersionBar(){
        mImmersionBar.init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_attendance_viewer
    }

    override fun initData() {
    }

    companion object ViewerLauncher {
        fun start(activity: Activity, url: String, msg: String, transView: View) {
            // Pairs transView with the transition_logo name. The shared-element animation matches
            // only if the target layout uses that same transition name.
            val args = TransitionUtils
                .createTransitionPairs(
                    activity,
                    false,
                    Pair(transView, getString2(com.valtevio.camera.R.string.transition_logo))
                )
            // The pairs are spread into makeSceneTransitionAnimation, which supplies the launch
            // options for the shared-element animation.
            startActivityWithExtras(
                activity,
                AttendanceViewerActivity::class,
                arrayOf("url" to url, "msg" to msg),
                flag = true,
                options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, *args)
            )
        }
    }
}
