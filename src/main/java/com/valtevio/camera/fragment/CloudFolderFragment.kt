/*
 * Shows a paged, pull-to-refresh list of cloud folders and lets the user select, create, rename
 * and delete them through FileViewModel. initData requests the current page, and the
 * folderListEvent observer either replaces or appends rows depending on that page, then sets the
 * load-more state. Selection lives in each FolderBean's isSelected flag inside the adapter data.
 * After every selection or list change, edit is recomputed from that selection, the operate bar's
 * visibility is updated and cloudProxy.onFinished is called. A refreshEvent or a matching
 * CountEvent resets paging to page 1 and reloads.
 */
package com.valtevio.camera.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.R
import com.valtevio.camera.activity.CloudAlbumParentActivity
import com.valtevio.camera.adapter.FolderAdapter
import com.valtevio.camera.base.BaseMvvmFragment
import com.valtevio.camera.bean.FolderBean
import com.valtevio.camera.callback.ActionListener
import com.valtevio.camera.callback.EmptyContentListener
import com.valtevio.camera.databinding.FragmentCloudFolderBinding
import com.valtevio.camera.dialog.CommonDialogFragment
import com.valtevio.camera.dialog.CommonEditDialogFragment
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.FileViewModel
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.widget.DividerFactory
import com.valtevio.camera.widget.WrapContentLinearLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern

class CloudFolderFragment : BaseMvvmFragment<FragmentCloudFolderBinding, FileViewModel>() {

    /**
     * True while at least one folder is selected (or after cancelEdit, whatever the adapter's edit
     * mode reports); together with fromHome it decides whether the operate bar is shown.
     */
    var edit = false
    private var fromHome = false
    private var adapter: FolderAdapter? = null
    /**
     * Notified through onFinished each time the selection or the list changes, so the holder can
     * re-read edit.
     */
    var cloudProxy: ActionListener? = null
    /**
     * 1-based page index; the list observer treats page 1 as a full replacement and any other page
     * as an append.
     */
    private var page = 1

    companion object {
        fun newInstance(fromHome: Boolean = false) = CloudFolderFragment().apply {
            arguments = Bundle().apply {
                putBoolean("fromHome", fromHome)
            }
        }
    }

    override fun useEventBus(): Boolean = true

    override fun onBindLayout(): Int = R.layout.fragment_cloud_folder

    override fun onBindViewModel(): Class<FileViewModel> = FileViewModel::class.java

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun initData() {
        viewModel.getFolderList(false, page)
    }

    /**
     * Unselects every row and turns off adapter edit mode, then syncs edit, the operate bar and
     * cloudProxy in the same order the other selection paths use.
     */
    fun cancelEdit() {
        adapter?.apply {
            setEditMode(false)
            for (i in data) {
                i.isSelected = false
            }
            notifyDataSetChanged()
            this@CloudFolderFragment.edit = this.isEditMode()
            setOperateState()
            cloudProxy?.onFinished()
        }
    }

    override fun initListener() {
        super.initListener()
        // Listeners are attached only if initView has already created the adapter; otherwise these
        // safe calls do nothing.
        adapter?.setOnItemClickListener { _, _, position ->
                this@CloudFolderFragment.adapter?.apply {
                    val folderBean = getItem(position)
                    CloudAlbumParentActivity.start(mActivity, false, false, folderBean)
                }
        }

        adapter?.setOnItemChildClickListener { _, view, position ->
                this@CloudFolderFragment.adapter?.apply {
                    val folderBean = getItem(position)
                    when (view.id) {
                        R.id.fl_select -> {
                            folderBean.isSelected = !folderBean.isSelected
                            notifyItemChanged(position)
                            // Recomputed with toast = false so toggling the last checkbox off
                            // doesn't show the "nothing selected" toast.
                            this@CloudFolderFragment.edit = getSelectedList(false).isNotEmpty()
                            setOperateState()
                            cloudProxy?.onFinished()
                        }
                    }
                }
        }

        adapter?.loadMoreModule?.setOnLoadMoreListener(object : com.chad.library.adapter.base.listener.OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before loading, so the observer sees page != 1 and appends
                // instead of replacing.
                page++
                initData()
            }
        })

        mBinding.swipeLayout.setOnRefreshListener {
            page = 1
            initData()
        }
        mBinding.clickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.fl_rename -> {
                        rename()
                    }
                    R.id.fl_delete -> {
                        delete()
                    }
                }
            }
        }
    }

    fun create() {
        CommonEditDialogFragment.newInstance(
            "新建文件夹",
            "请输入文件夹名称",
            "新建文件夹"
        ).setOnContentListener(object : EmptyContentListener() {
            override fun onContent(content: String) {
                super.onContent(content)
                viewModel.addFolder(false, content)
            }
        }).show(childFragmentManager, "")
    }

    override fun initView() {
        arguments?.let {
            fromHome = it.getBoolean("fromHome", false)
        }
        RecyclerViewHelper.initRecyclerView(
            mBinding.recyclerView,
            WrapContentLinearLayoutManager(mActivity),
            DividerFactory.create(mActivity)
        )
        RecyclerViewHelper.initSwipeRefresh(mBinding.swipeLayout)
        adapter = FolderAdapter(null).apply {
            addChildClickViewIds(R.id.fl_select)
        }
        mBinding.recyclerView.adapter = adapter
        adapter?.loadMoreModule?.let {
            it.isAutoLoadMore = true
            // Load-more is not triggered when the first page doesn't fill the screen.
            it.isEnableLoadMoreIfNotFullPage = false
        }
    }

    /**
     * Returns a folder name that does not clash with the existing ones by appending
     * or increasing a trailing "(n)" counter.
     */
    private fun checkFolderName(content: String): String {
        // Collects current names, then, if content equals one of them, derives a free name.
        // Example: with "A" and "A(1)" present, "A" becomes check(list, "A", 1) → "A(1)" taken →
        // "A(2)". With "B(3)" present, the trailing "(3)" is split off and counting starts at 3,
        // giving "B(4)".
        val folderNameList = mutableListOf<String>()
        adapter?.let {
            for (element in it.data) {
                folderNameList.add(element.folderName)
            }
        }
        folderNameList.sort()
        var newName = content;
        // Matches only a single digit in parentheses at the end, so "B(12)" is not split and would
        // become "B(12)(1)".
        val compile = Pattern.compile("""\(\d\)$""")
        val m = compile.matcher(newName)
        for (i in folderNameList.indices) {
            val s = folderNameList[i]
            if (s != newName) {
                continue
            }
            if (m.find()) {
                val sub = m.group()
                val count = sub.substring(sub.indexOf("(") + 1, sub.lastIndexOf(")")).toInt()
                // The base name is everything before the last occurrence of the matched "(n)".
                newName = check(
                    folderNameList,
                    newName.substring(0, newName.lastIndexOf(sub)),
                    count
                )
            } else {
                newName = check(folderNameList, newName, 1)
            }
            break
        }
        return newName
    }

    /**
     * Recursively increases num until "content(num)" isn't in list; each existing consecutive name
     * adds one level of recursion.
     */
    private fun check(list: List<String?>, content: String, num: Int): String {
        val newName = "${content}(${num})"
        if (list.contains(newName)) {
            return check(list, content, num + 1)
        }
        return newName
    }

    fun delete() {
        val list = getSelectedList()
        if (list.size == 0) {
            return
        }
        CommonDialogFragment.newInstance("是否确认删除？\n删除后照片将移入回收站","取消","确定","删除文件夹？")
            .setContentListener(object : EmptyContentListener() {
                override fun onContent(content: String) {
                    super.onContent(content)
                    // Builds a comma-joined id string such as "5,9,12"; list is known to be
                    // non-empty here, so a trailing comma always exists for the cut below.
                    var ids = StringBuilder()
                    for (i in list) {
                        ids.append("${i.id},")
                    }
                    ids = StringBuilder(ids.substring(0,ids.lastIndexOf(",")))
                    viewModel.deleteFolder(false,ids.toString())
                }
            }).show(childFragmentManager, "")
    }

    fun rename() {
        val list = getSelectedList()
        if (list.size == 0) {
            return
        }
        // Renaming works on exactly one folder; zero selections already toasted inside
        // getSelectedList.
        if (list.size != 1) {
            ToastUtils.showShort("不能批量修改哦")
            return
        }
        val preName = list[0].folderName;
        CommonEditDialogFragment.newInstance(
            "修改名称",
            "请输入文件夹名称",
            preName
        ).setOnContentListener(object : EmptyContentListener() {
            override fun onContent(content: String) {
                super.onContent(content)
                // list is captured by the dialog callback, so the id is the one selected when the
                // dialog opened.
                viewModel.updateFolder(false,content,list[0].id)
            }
        }).show(childFragmentManager, "")
    }

    override fun initViewObservable() {
        viewModel.uc.folderListEvent.observe(this) { bean ->
            mBinding.swipeLayout.isRefreshing = false
            // A null result leaves the current rows untouched but still ends paging below.
            bean?.let {
                if (page == 1) {
                    adapter?.setList(it.list)
                } else {
                    adapter?.addData(it.list)
                }
            }
            adapter?.loadMoreModule?.let {
                // More pages are offered only when a result arrived and reports a next page; a
                // null result or the last page ends load-more.
                if (bean != null && bean.isHasNextPage) {
                    it.loadMoreComplete()
                } else {
                    it.loadMoreEnd()
                }
            }
            // The empty layout is set only when the adapter has zero rows after this update.
            if (adapter != null && adapter!!.data != null && adapter!!.data.size == 0) {
                adapter?.setEmptyView(R.layout.common_layout_empty)
            }
            // Rows may have been replaced, so edit is re-derived from whatever selection flags the
            // new data carries.
            this@CloudFolderFragment.edit = getSelectedList(false).isNotEmpty()
            setOperateState()
            cloudProxy?.onFinished()
        }
        viewModel.uc.refreshEvent.observe(this) {
            page = 1
            initData()
        }
    }

    private fun setOperateState() {
        // When opened from home the operate bar stays hidden even while folders are selected.
        mBinding.llOperate.visibility = if (this@CloudFolderFragment.edit && !fromHome) View.VISIBLE else View.GONE
    }

    /**
     * Returns selected rows in adapter order. With toast = true, an empty result also shows a
     * hint.
     */
    fun getSelectedList(toast: Boolean = true): MutableList<FolderBean> {
        val list = mutableListOf<FolderBean>()
        adapter?.let { adapter ->
            for (i in adapter.data.indices) {
                val bean = adapter.data[i]
                if (bean.isSelected) {
                    // Stores each selected bean's current adapter index in its position field as a
                    // side effect.
                    bean.position = i
                    list.add(bean)
                }
            }
        }
        if (list.size == 0 && toast) {
            ToastUtils.showShort("还未选择文件夹哦")
        }
        return list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteOrRecoverFile(event: CameraEvents.CountEvent) {
        // Any count other than 3 resets to page 1 and reloads the first page.
        if (event.count != 3) {
            page = 1
            viewModel.getFolderList(false, 1, false)
        }
    }
}
