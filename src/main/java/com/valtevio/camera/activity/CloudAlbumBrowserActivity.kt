/*
 * Opens a full-screen viewer that pages horizontally over the photos of an album list. start drops
 * every non-photo entry, maps the tapped position into the filtered list and passes both as
 * extras. initView reads them back, binds one page per photo and scrolls to the starting one. The
 * title shows the one-based place and is updated each time a swipe settles.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.bean.AlbumBean
import com.valtevio.camera.databinding.ActivityAlbumBrowserBinding

/**
 * Shows the album's photos one at a time, starting at the one tapped; the title counts the place in the album.
 */
class CloudAlbumBrowserActivity : BaseActivityWithBinding<ActivityAlbumBrowserBinding>() {

    companion object AlbumBrowser {
        /** position indexes albumList, which may hold date headers; only photos are shown. */
        @JvmStatic
        @JvmOverloads
        fun start(
            activity: Activity,
            position: Int,
            albumList: List<AlbumBean>,
            operateType: Int,
            view: View?,
            picType: Int = 2,
            isRecycleBin: Boolean = false,
            delPic: Int = -1,
            isAdmin: Boolean = false
        ) {
            // Only TYPE_DATA entries are kept, and they go into an ArrayList so the list can
            // travel as a serializable extra.
            val photos = ArrayList(albumList.filter { it.type == AlbumBean.TYPE_DATA })
            // The tapped entry is found again by equality in the filtered list. For [header, a, b,
            // header, c] and position 4, c sits at index 2. A tap on a header, or a position
            // outside albumList, gives -1, which coerceAtLeast turns into the first photo.
            val index = photos.indexOf(albumList.getOrNull(position)).coerceAtLeast(0)
            activity.startActivity(
                Intent(activity, CloudAlbumBrowserActivity::class.java)
                    .putExtra("albumList", photos)
                    .putExtra("position", index)
                    .putExtra("operateType", operateType)
                    .putExtra("picType", picType)
                    .putExtra("isRecycleBin", isRecycleBin)
                    .putExtra("delPic", delPic)
                    .putExtra("isAdmin", isAdmin)
            )
        }
    }

    private var photos: List<AlbumBean> = emptyList()

    override fun onBindLayout() = R.layout.activity_album_browser

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        // A missing or wrongly typed extra leaves an empty album instead of a crash.
        photos = intent.getSerializableExtra("albumList") as? List<AlbumBean> ?: emptyList()
        mBinding.llOperate.visibility = View.GONE
        mBinding.ivPlay.visibility = View.GONE
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvPhotos.layoutManager = layoutManager
        // With the snap helper each fling settles on exactly one photo, which is what makes the
        // first fully visible item the current one.
        PagerSnapHelper().attachToRecyclerView(mBinding.rvPhotos)
        mBinding.rvPhotos.adapter = object : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_album_browser, photos.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: AlbumBean) {
                Glide.with(this@CloudAlbumBrowserActivity).load(item.path).into(holder.getView<ImageView>(R.id.iv_photo))
            }
        }
        mBinding.rvPhotos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The position is read only when scrolling stops. While a snap is in progress no
                // item may be fully visible, the method then returns -1, and showIndex ignores it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) showIndex(layoutManager.findFirstCompletelyVisibleItemPosition())
            }
        })
        val position = intent.getIntExtra("position", 0)
        mBinding.rvPhotos.scrollToPosition(position)
        showIndex(position)
    }

    private fun showIndex(position: Int) {
        // Index 0 of 5 photos shows 1/5, and a negative position leaves the title unchanged.
        if (position >= 0) mBinding.titleBar.setCenterText("${position + 1}/${photos.size}")
    }

    override fun initData() {
    }
}
