package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivity
import com.valtevio.camera.bean.AlbumBean
import com.valtevio.camera.utils.loadImageSafely

/**
 * Shows one photo of an album list: the one at "position" of "list", its place in the title.
 */
class CloudAlbumBrowserActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_image_look

    override fun isSimpleBarEnabled(): Boolean = true

    override fun initView() {
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra("list") as? List<AlbumBean> ?: return
        val position = intent.getIntExtra("position", 0)
        if (position !in list.indices) return
        titleBar.setCenterText("${position + 1}/${list.size}")
        loadImageSafely(this, list[position].path, findViewById<ImageView>(R.id.image))
    }

    companion object AlbumBrowser {
        @JvmStatic
        @JvmOverloads
        fun start(
            activity: Activity, position: Int, list: List<AlbumBean>, operateType: Int, view: View?,
            picType: Int = 2, isRecycleBin: Boolean = false, delPic: Int = -1, isAdmin: Boolean = false
        ) {
            activity.startActivity(
                Intent(activity, CloudAlbumBrowserActivity::class.java)
                    .putExtra("position", position).putExtra("list", ArrayList(list))
                    .putExtra("operateType", operateType).putExtra("picType", picType)
                    .putExtra("isRecycleBin", isRecycleBin).putExtra("delPic", delPic).putExtra("isAdmin", isAdmin)
            )
        }
    }
}
