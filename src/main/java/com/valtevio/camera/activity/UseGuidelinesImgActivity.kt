/*
 * Loads one guide image from a remote address into a photo view. It picks the image from the
 * "position" extra, so launch() and initViews must use the same key.
 */
package com.valtevio.camera.activity

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valtevio.camera.R
import com.valtevio.camera.config.ImageUrls
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.databinding.ActivityImageLookBinding
import com.valtevio.camera.utils.startActivity

class UseGuidelinesImgActivity : BaseActivityWithBinding<ActivityImageLookBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_image_look
    override fun onPostCreateHook() {}
    override fun initViews() {
        // Each guide entry position has its own image
        val filePath = when (intent?.getIntExtra("position", 0) ?: 0) {
            // A missing intent or extra reads as 0. Positions 1 to 4 map to "two" through "five",
            // and 0 or any other value falls back to "one".
            1 -> "two"
            2 -> "three"
            3 -> "four"
            4 -> "five"
            else -> "one"
        }
        // The placeholder shows while the image loads and stays in place if the load fails.
        val options = RequestOptions().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder)
        Glide.with(this).load(ImageUrls.getUrl(filePath)).apply(options).into(binding.photoView)
    }

    override fun initLibrary() {
        immersionBar.init()
    }

    companion object Launcher {
        fun launch(activity: Activity,position:Int) {

            startActivity(
                activity, UseGuidelinesImgActivity::class,
                "position" to position
            )
        }
    }
}
