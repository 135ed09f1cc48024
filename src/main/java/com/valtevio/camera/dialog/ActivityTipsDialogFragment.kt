/*
 * Shows a promotional image whose URL and click-through link come from the arguments that
 * newInstance sets. initData picks a Glide pipeline by a substring test on the URL. GIFs go
 * straight into firstImage, and anything else is decoded to a Bitmap and set by hand. Both paths
 * resize firstImage to a fixed fraction of the screen once the image is ready. initView saves the
 * link and wires the images: secondImage closes the dialog and firstImage opens the link.
 */
package com.valtevio.camera.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.valtevio.camera.R
import com.valtevio.camera.activity.CommonWebActivity
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.ActivityTipDialogBinding
import com.valtevio.camera.utils.PrefsHelper

class ActivityTipsDialogFragment : BaseDialogFragment<ActivityTipDialogBinding>() {


    companion object {
        /**
         * Both values go into the arguments Bundle, not fields, so they survive when the system
         * recreates the fragment. initData and initView read them back under the same keys.
         */
        fun newInstance(imgUrl: String, link: String) =
            ActivityTipsDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("imgUrl", imgUrl)
                    putString("link", link)
                }
            }
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun onBindLayout() = R.layout.activity_tip_dialog
    override fun initData() {

        arguments?.apply {
            val activitiesThree = getString("imgUrl", "")
            // The test is case-sensitive and matches "gif" anywhere in the URL, not just the
            // extension. A missing key gives the empty default, which takes the bitmap branch.
            if (activitiesThree.contains("gif")){
                // 判断是否为gif图片

                //比如加载一个网络gif动图
                Glide.with(mActivity)//context也可以是Activity,Fragment
                    .asGif()
                    .load(activitiesThree)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true tells Glide the failure is handled here, so the
                            // ImageView target is not notified and no error drawable is applied.
                            return true
                        }

                        override fun onResourceReady(
                            resource: GifDrawable,
                            model: Any,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            //监听设置宽高
                            resource?.let { drawable ->
                                val layoutParams = mBinding.firstImage.layoutParams as ConstraintLayout.LayoutParams
                                // Width is 5.5/7 of the screen width, truncated, so a 1080 px wide
                                // screen gives 848 px. Height is 3/5 of the screen height, so 2340
                                // px gives 1404.
                                layoutParams.width = (ScreenUtils.getScreenWidth() * 5.5 / 7).toInt()
                                layoutParams.height = (ScreenUtils.getScreenHeight() * 3.0 / 5).toInt()
                                mBinding.firstImage.layoutParams = layoutParams
                            }
                            // Returning false lets Glide put the GifDrawable into firstImage
                            // itself, which also starts the animation.
                            return false
                        }
                    })
                    .into(mBinding.firstImage)
            }else{
                Glide.with(mActivity)//context也可以是Activity,Fragment
                    .asBitmap()
                    .load(activitiesThree)
                    .into(object :CustomTarget<Bitmap>() {
                        // A custom target skips Glide's ImageView handling, so this callback must
                        // apply both the new size and the bitmap.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val layoutParams = mBinding.firstImage.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.width = (ScreenUtils.getScreenWidth() * 5.5 / 7).toInt()
                            layoutParams.height = (ScreenUtils.getScreenHeight() * 3.0 / 5).toInt()
                            mBinding.firstImage.layoutParams = layoutParams
                            mBinding.firstImage.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

        }

    }

    override fun initView() {
        val link = arguments?.getString("link", "")
        mBinding.secondImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
        if (arguments != null) {
            // The link is saved as soon as the view is set up, whether or not the user taps the
            // image.
            PrefsHelper.putString("show_activity_three", link)
            mBinding.firstImage.setOnClickListener {
                CommonWebActivity.start(mActivity, link ?: "")
            }
        }



    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
