/*
 * Hosts a single CloudAlbumFragment for one folder, or for the recycle bin, inside a view pager.
 * start puts the folder, the team and recycle-bin flags, and the delete and admin options into the
 * intent. The title and the fragment read them back with the same defaults start uses, and the
 * recycle note is shown only for the bin.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.bean.FolderBean
import com.valtevio.camera.databinding.ActivityCloudAlbumParentBinding
import com.valtevio.camera.fragment.CloudAlbumFragment
import com.valtevio.camera.utils.CommonFragmentPagerAdapter

/**
 * One folder's photos (or the recycle bin): the cloud album page for that folder.
 */
class CloudAlbumParentActivity : BaseActivityWithBinding<ActivityCloudAlbumParentBinding>() {

    companion object {
        fun start(
            activity: Activity,
            isRecycleBin: Boolean,
            isTeam: Boolean,
            folderBean: FolderBean?,
            delPic: Int = -1,
            isAdmin: Boolean = false
        ) {
            activity.startActivity(
                Intent(activity, CloudAlbumParentActivity::class.java)
                    .putExtra("isRecycleBin", isRecycleBin)
                    .putExtra("isTeam", isTeam)
                    .putExtra("folderBean", folderBean)
                    .putExtra("delPic", delPic)
                    .putExtra("isAdmin", isAdmin)
            )
        }
    }

    override fun enableSimpleBar() = true

    /**
     * The bin gets a fixed title. Otherwise the title is the folder's name, or empty when no
     * folder was passed.
     */
    override fun onBindBarTitleText(): String =
        if (intent.getBooleanExtra("isRecycleBin", false)) getString(R.string.cloud_recycle_bin)
        else (intent.getSerializableExtra("folderBean") as? FolderBean)?.folderName ?: ""

    override fun onBindLayout() = R.layout.activity_cloud_album_parent

    override fun initView() {
        // Each option is read from the intent again, so the fragment's arguments match what start
        // put in.
        val fragments = mutableListOf<Fragment>(
            CloudAlbumFragment.newInstance(
                intent.getBooleanExtra("isRecycleBin", false),
                intent.getBooleanExtra("isTeam", false),
                intent.getSerializableExtra("folderBean") as? FolderBean,
                false,
                intent.getIntExtra("delPic", -1),
                intent.getBooleanExtra("isAdmin", false)
            )
        )
        mBinding.viewPager.adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments, null)
        mBinding.tvRecycleInfo.visibility = if (intent.getBooleanExtra("isRecycleBin", false)) View.VISIBLE else View.GONE
    }

    override fun initData() {
    }
}
