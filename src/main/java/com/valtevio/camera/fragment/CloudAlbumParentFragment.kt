/*
 * Hosts the cloud photo list and the folder list in a two-page pager and keeps one shared toolbar
 * in step with the current page. Both pages get this fragment as their proxy and call onFinished
 * when their selection changes. Page swipes and the select-all button also call it. onFinished
 * rereads the current page and that page's edit flag to set the tab highlight and the visibility
 * of the create, cancel and select-all buttons.
 */
package com.valtevio.camera.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.valtevio.camera.R
import com.valtevio.camera.activity.CloudAlbumParentActivity
import com.valtevio.camera.callback.ActionListener
import com.valtevio.camera.utils.CommonFragmentPagerAdapter

/**
 * The personal cloud album: its photos and its folders as two pages, the recycle bin, a new folder,
 * and select-all or cancel while a page has a selection.
 */
class CloudAlbumParentFragment : Fragment(), ActionListener {

    companion object {
        fun newInstance() = CloudAlbumParentFragment()
    }

    /**
     * Both pages are created together with this fragment, so the proxies can be set and the
     * adapter can be handed these same instances.
     */
    private val album = CloudAlbumFragment.newInstance()
    private val folders = CloudFolderFragment.newInstance()
    private lateinit var pager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cloud_album_parent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        album.setCloudProxy(this)
        folders.cloudProxy = this
        pager = view.findViewById(R.id.vp_cloud)
        // Order matters: album must be page 0 and folders page 1, because onFinished and the
        // cancel button use currentItem == 0 to tell them apart.
        pager.adapter = CommonFragmentPagerAdapter(childFragmentManager, mutableListOf<Fragment>(album, folders), null)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = onFinished()
        })
        view.findViewById<View>(R.id.tv_photo).setOnClickListener { pager.currentItem = 0 }
        view.findViewById<View>(R.id.tv_folder).setOnClickListener { pager.currentItem = 1 }
        view.findViewById<View>(R.id.tv_create).setOnClickListener { folders.create() }
        view.findViewById<View>(R.id.tv_recycle_bin).setOnClickListener {
            CloudAlbumParentActivity.start(requireActivity(), true, false, null)
        }
        view.findViewById<View>(R.id.tv_select_all).setOnClickListener {
            // Toggles the selection: selects everything unless everything is already selected,
            // otherwise clears it. onFinished then swaps the button text.
            album.selectAll(!album.selectedAll)
            onFinished()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            if (pager.currentItem == 0) album.cancelEdit() else folders.cancelEdit()
        }
        // Runs once after setup, so the toolbar matches page 0 before any page or child callback
        // arrives.
        onFinished()
    }

    /** A page's selection changed, or the page did. */
    override fun onFinished() {
        // A child page can call back after this view is gone, and returning here keeps it from
        // touching views that no longer exist.
        val root = view ?: return
        val photos = pager.currentItem == 0
        val edit = if (photos) album.edit else folders.edit
        root.findViewById<View>(R.id.tv_photo).isSelected = photos
        root.findViewById<View>(R.id.tv_folder).isSelected = !photos
        root.findViewById<View>(R.id.tv_create).visibility = if (photos) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.tv_cancel).visibility = if (edit) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tv_select_all).apply {
            // Select-all appears only while the photo page is in edit mode; the folder page's edit
            // mode gets cancel alone.
            visibility = if (edit && photos) View.VISIBLE else View.GONE
            setText(if (album.selectedAll) R.string.cloud_select_none else R.string.cloud_select_all)
        }
    }
}
