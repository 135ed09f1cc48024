/*
 * Shows one date's team photos as a three-column grid, fetched 20 at a time, with a header row
 * inserted wherever the uploader changes. getData fetches a page and setAdapterData turns it into
 * header rows (type 1) and photo rows (type 0), keeping page and userId across loads so later
 * pages continue the grouping. Long press starts selection mode, and the selected photo rows feed
 * delete, recover and download. The view model's belongEvent reports finished deletes or
 * recoveries, and EventBus NameIdEvents remove photos by path. Both paths end in deleteSingleData,
 * which drops a header whose group becomes empty.
 */
package com.valtevio.camera.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.activity.CloudAlbumBrowserActivity
import com.valtevio.camera.activity.HomeActivity
import com.valtevio.camera.adapter.TeamDayViewAdapter
import com.valtevio.camera.base.BaseMvvmFragment
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.AlbumBean
import com.valtevio.camera.bean.TeamDayViewBean
import com.valtevio.camera.callback.DefaultUploadListener
import com.valtevio.camera.callback.EmptyContentListener
import com.valtevio.camera.databinding.FragmentTeamDayViewBinding
import com.valtevio.camera.dialog.CommonDialogFragment
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.FileViewModel
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import com.valtevio.camera.utils.BitmapUtils
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.utils.download.DownloadManager
import com.valtevio.camera.widget.WrapContentGridLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList

class TeamDayReviewFragment : BaseMvvmFragment<FragmentTeamDayViewBinding, FileViewModel>() {
    private var isTeam = false
    private var adapter: TeamDayViewAdapter? = null
    private var delete = false

    /**
     * Once the adapter exists, this reports whether any row is selected rather than whether
     * selection mode is on; the edit flag is only the fallback before initView creates the
     * adapter.
     */
    fun isEdit(): Boolean {
        val adapter = adapter
        if (adapter != null) {
            return adapter.hasSelected()
        }
        return edit
    }

    /**
     * Mirrors the adapter's edit mode after each long press; setOperateState reads it, but only
     * once, during initView.
     */
    private var edit: Boolean = false
    private val downloadManager: DownloadManager = DownloadManager.getInstance()
    /**
     * Passed unchanged to the photo browser and to every delete or recover request.
     */
    private var picType = 2

    /**
     * page is the next page to fetch and is rolled back on a failed load-more; userId is the
     * uploader of the last row built, and -1 forces a header before the first photo.
     */
    private var page = 1
    private var userId = -1
    private var date = ""

    override fun onBindViewModel(): Class<FileViewModel> {
        return FileViewModel::class.java
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    /**
     * Loads without the loading callback; page, userId and date must already be set by the caller.
     */
    override fun initData() {
        getData(false)
    }

    override fun initListener() {
        super.initListener()
        // Long press on a photo row toggles selection mode. Turning it on preselects the pressed
        // photo, and turning it off clears every selection. Header rows are ignored.
        adapter?.setOnItemLongClickListener(OnItemLongClickListener { _, _, position ->
            val adapter = adapter
            if (adapter != null) {
                val albumBean = adapter.getItem(position)
                if (this.adapter?.getItemViewType(position) == 0) {
                    adapter.setEdit(!adapter.isEdit())
                    if (!adapter.isEdit()) {
                        adapter.clearSelected()
                    } else {
                        albumBean.selected = true
                    }
                    edit = adapter.isEdit()
                    adapter.notifyDataSetChanged()
                    (mActivity as HomeActivity).updateOperateState(adapter.isEdit())
                }
            }
            true
        })

        // Taps on header rows do nothing. In selection mode a tap toggles that photo; otherwise it
        // opens the browser.
        adapter?.setOnItemClickListener(OnItemClickListener { _, view, position ->
            val adapter = adapter
            if (adapter != null) {
                if (adapter.getItemViewType(position) == 0) {
                    if (adapter.isEdit()) {
                        val albumBean = adapter.getItem(position)
                        albumBean.setSelected(!albumBean.selected)
                        adapter.notifyItemChanged(position)
                        (mActivity as HomeActivity).updateOperateState(adapter.hasSelected())
                    } else {
                        // The browser opens only when arguments exist, which newInstance always
                        // provides. It gets the whole adapter list, headers included, so position
                        // is the adapter index.
                        val bundle = arguments
                        if (bundle != null) {
                            val delPic = bundle.getInt("delPic", -1)
                            CloudAlbumBrowserActivity.start(
                                mActivity,
                                position,
                                adapter.data,
                                picType,
                                view.findViewById<View>(R.id.iv_photo),
                                delPic = delPic,
                                isAdmin = isAdmin()
                            )
                        }
                    }
                }
            }
        })
        val loadMoreModule = adapter?.loadMoreModule
        if (loadMoreModule != null) {
            // The page is advanced before fetching; getData's onFailure takes it back so a retry
            // asks for the same page.
            loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
                page++
                initData()
            })
        }
        // Pull-to-refresh restarts from page 1, and the -1 uploader makes the first row a header
        // again.
        mBinding.srlRefresh.setOnRefreshListener {
            page = 1
            userId = -1
            initData()
        }
        mBinding.setClickListener(View.OnClickListener { v ->
            when (v.id) {
                R.id.tv_delete -> delete()
                R.id.tv_recover -> recover()
                R.id.tv_download -> download()
                else -> {}
            }
        })
    }

    override fun initView() {
        val bundle = arguments
        if (bundle != null) {
            date = bundle.getString("date", "")
        }
        isTeam = true
        // The adapter starts empty. Auto load-more is on, but it does not fire while the first
        // page still fits on screen.
        adapter = TeamDayViewAdapter(mActivity, null)
        val loadMoreModule = adapter?.loadMoreModule
        if (loadMoreModule != null) {
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }
        RecyclerViewHelper.initRecyclerView(
            mBinding.rvDayList,
            WrapContentGridLayoutManager(mActivity, 3),
            object : RecyclerView.ItemDecoration() {}
        )
        mBinding.rvDayList.setAdapter(adapter)
        // Pins rows of view type 1, the type setAdapterData gives uploader headers, so the current
        // uploader stays visible while scrolling.
        mBinding.rvDayList.addItemDecoration(
            PinnedHeaderItemDecoration.Builder(1).disableHeaderClick(false).create()
        )
        RecyclerViewHelper.initRefreshLayout(mBinding.srlRefresh)
        picType = 2
        // edit is still false here, so this hides the week header.
        setOperateState()
    }

    override fun initViewObservable() {
        // Fires after a delete or recover request finishes. The Int is the adapter position sent
        // by deleteOrRecoverFile: a single photo is removed in place, and -1 (a batch) reloads
        // from page 1.
        viewModel.uc.belongEvent.observe(this, Observer<Int> { integer ->
            EventBus.getDefault().post(CameraEvents.CountEvent(2))
            delete = false
            if (integer != -1) {
                deleteSingleData(integer)
            } else {
                page = 1
                userId = -1
                initData()
            }
        })
    }

    /**
     * The true branch shows the month, year and week header views and hides today; the false
     * branch only hides the week header.
     */
    private fun setOperateState() {
        if (edit) {
            mBinding.llWeekHeader.visibility = View.VISIBLE
            mBinding.tvMonth.visibility = View.VISIBLE
            mBinding.tvYear.visibility = View.VISIBLE
            mBinding.tvToday.visibility = View.GONE
        } else {
            mBinding.llWeekHeader.visibility = View.GONE
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_team_day_view
    }

    /**
     * position counts every adapter row, headers included, so each bean's stored position is its
     * adapter index. deleteSingleData depends on that when it removes a single photo locally.
     */
    private fun getSelectedList(hasSelected: Boolean): List<AlbumBean> {
        val selectList: MutableList<AlbumBean> = ArrayList()
        val adapter = adapter
        if (adapter != null) {
            var position = 0
            for (bean in adapter.data) {
                if (bean.selected && bean.type == 0) {
                    bean.position = position
                    selectList.add(bean)
                }
                position++
            }
        }
        // With hasSelected true, an empty selection raises a toast; both branches return the same
        // list.
        if (selectList.size == 0 && hasSelected) {
            ToastUtils.showShort("还未选择图片哦")
            return selectList
        }
        return selectList
    }

    /**
     * Non-admins are checked against the delPic rule before the confirmation dialog; admins, or a
     * missing arguments bundle, skip the check.
     */
    fun delete() {
        val albumBeans = getSelectedList(true)
        if (albumBeans.size == 0) return
        if (!isAdmin()) {
            val bundle = arguments
            if (bundle != null) {
                val delPic = bundle.getInt("delPic", -1)
                // delPic 0 allows only the user's own photos, 1 allows no deletes, 2 allows only
                // photos taken today, and any other value (including the -1 default) adds no
                // limit. One failing photo cancels the whole batch.
                when (delPic) {
                    0 -> for (albumBean in albumBeans) {
                        // Uploader ids are stored as strings in setAdapterData, so the current
                        // user's id is turned into a string before comparing.
                        if (albumBean.userId != App.currentUser.id.toString() + "") {
                            ToastUtils.showShort("您只可删除自己的文件")
                            return
                        }
                    }

                    1 -> {
                        ToastUtils.showShort("您没有文件删除权限")
                        return
                    }

                    2 -> {
                        val today =
                            SimpleDateFormat("yyyy-MM-dd")
                                .format(System.currentTimeMillis())
                        for (albumBean in albumBeans) {
                            val time = SimpleDateFormat("yyyy-MM-dd").format(
                                albumBean.getPicTime()
                            )
                            // Both values are yyyy-MM-dd strings, so contains matches only when
                            // the photo's calendar day equals today's.
                            if (!today.contains(time)) {
                                ToastUtils.showShort("只可删除您今日上传的文件")
                                return
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
        // The dialog only asks for confirmation; the request goes out only when the user confirms
        // and onContent runs.
        CommonDialogFragment.newInstance(
            "是否确认删除？\n删除后照片将移入回收站",
            "取消",
            "确定",
            "删除照片"
        )
            .setContentListener(object : EmptyContentListener() {
                override fun onContent(content: String) {
                    super.onContent(content)
                    deleteOrRecoverFile(albumBeans, true)
                }
            })
            .show(mActivity.getSupportFragmentManager(), "")
    }

    /**
     * An explicit isAdmin argument takes priority. Without one, the answer comes from a
     * TeamParentFragment parent, and any other parent gives false.
     */
    private fun isAdmin(): Boolean {
        var isAdmin = false
        val bundle = arguments
        if (bundle != null && bundle.containsKey("isAdmin")) {
            isAdmin = bundle.getBoolean("isAdmin", false)
        } else {
            val fragment = getParentFragment() as? TeamParentFragment
            isAdmin = fragment?.isAdmin() ?: false
        }
        return isAdmin
    }

    /**
     * Unlike delete, recover applies no delPic rule and shows its dialog on the child fragment
     * manager.
     */
    private fun recover() {
        val albumBeans = getSelectedList(true)
        if (albumBeans.size == 0) return
        CommonDialogFragment.newInstance(
            "是否恢复所选照片?",
            "取消",
            "确定"
        )
            .setContentListener(object : EmptyContentListener() {
                override fun onContent(content: String) {
                    super.onContent(content)
                    deleteOrRecoverFile(albumBeans, false)
                }
            })
            .show(getChildFragmentManager(), "")
    }

    /**
     * Each selected photo is saved under its URL's file name in the download directory. A photo is
     * skipped and counted as invalid if that file already exists or its URL is already being
     * downloaded.
     */
    fun download() {
        val albumBeans = getSelectedList(true)
        if (albumBeans.size == 0) return
        var index = 0
        var invalid = 0
        for (albumBean in albumBeans) {
            val url = albumBean.getPath()
            val fileName = BitmapUtils.getFileName(url)
            val targetDirection =
                File(BitmapUtils.DOWNLOAD_DIR)
            if (!targetDirection.exists()) targetDirection.mkdirs()
            val targetFile = File(targetDirection, fileName)
            // checkInvalid runs for every photo so the duplicate toast appears once, at the last
            // index. Example with three photos where only the first exists: invalid becomes 1 at
            // index 0, and the toast shows at index 2.
            if (targetFile.exists()) checkInvalid(++invalid, index, albumBeans.size - 1)
            else if (downloadManager.isDownloading(url)) checkInvalid(
                ++invalid,
                index,
                albumBeans.size - 1
            )
            else {
                // A new download still passes the running invalid count, so earlier skips are
                // reported even when the last photo starts downloading.
                checkInvalid(invalid, index, albumBeans.size - 1)
                ToastUtils.showShort("已加入下载")
                downloadManager.startDownload(
                    targetFile, 0L, url,
                    object : DefaultUploadListener() {
                        override fun onError(
                            stateCode: Int,
                            exception: Exception?,
                            url: String?
                        ) {
                            super.onError(stateCode, exception, url)
                            // A failed download deletes the file built from the same directory and
                            // file-name rule, so the exists check will not skip it next time.
                            if (url != null) {
                                BitmapUtils.deleteFileIfExists(
                                    File(
                                        BitmapUtils.DOWNLOAD_DIR,
                                        BitmapUtils.getFileName(url)
                                    )
                                )
                            }
                        }

                        override fun onFinish(file: File?) {
                            super.onFinish(file)
                            if (file != null) {
                                ToastUtils.showShort("下载完成")
                                // 通知媒体库更新
                                val uri: Uri = Uri.fromFile(file)
                                // Asks the media scanner to index the finished file so it appears
                                // in the gallery.
                                mActivity.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        uri
                                    )
                                )
                            }
                        }
                    })
            }
            index++
        }
    }

    /**
     * Shows the toast only when at least one photo was skipped and position is the last index.
     */
    private fun checkInvalid(invalid: Int, position: Int, maxPosition: Int) {
        if (invalid >= 1 && position == maxPosition) ToastUtils.showShort("请不要重复下载或存在正在排队下载中的文件")
    }

    /**
     * Requests the current page of 20 for date. Responses arrive on the main thread and go through
     * applyRetry before the callbacks run.
     */
    private fun getData(showLoading: Boolean) {
        if (showLoading) showLoadingCallback()
        RetrofitClient.getInstance().fileService
            .getDayView(date, page, 20)
            .compose(RxTransformers.ioToMain())
            .compose(RxTransformers.applyRetry())
            .subscribe(object : BaseObserver<List<TeamDayViewBean>>() {
                override fun onFinish() {
                    super.onFinish()
                    mBinding.srlRefresh.setRefreshing(false)
                    (mActivity as HomeActivity).updateOperateState(adapter?.hasSelected() ?: false)
                }

                override fun onFailure(
                    ts: List<TeamDayViewBean>?,
                    message: String?,
                    code: Int
                ) {
                    super.onFailure(ts, message, code)
                    // Only a failed load-more moves the page back; a failed first page just shows
                    // the error callback.
                    if (page > 1) {
                        page--
                        adapter?.loadMoreModule?.loadMoreFail()
                    }
                    showErrorCallback()
                }

                override fun onSuccess(data: List<TeamDayViewBean>?, message: String?) {
                    super.onSuccess(data, message)
                    resetToSuccess()
                    // hasNext is false only for an empty list. A short final page still reports
                    // more, and the next, empty page ends loading.
                    setAdapterData(data, data == null || data.size != 0)
                }
            })
    }

    /**
     * The count line appears only for admins, and only when both counts are positive.
     */
    private fun setUploadInfo(data: List<AlbumBean>) {
        if (isAdmin()) {
            val userIds: MutableList<String> = ArrayList()
            if (data != null) {
                for (albumBean in data) {
                    val uploaderId = albumBean.userId
                    if (uploaderId != null) {
                        if (!userIds.contains(uploaderId)) {
                            userIds.add(uploaderId)
                        }
                    }
                }
            }
            // Distinct non-null uploader ids become the people count, and pictures are total rows
            // minus that count. Example: two uploaders, each with one header row, and 5 photos
            // give 7 rows, 7 - 2 = 5.
            val personalCount = userIds.size
            val picCount = data.size - personalCount
            if (personalCount > 0 && picCount > 0) {
                mBinding.tvDate.visibility = View.VISIBLE
                mBinding.tvDate.text = mActivity.getResources()
                    .getString(R.string.team_image_count, personalCount.toString(), picCount.toString())
            } else mBinding.tvDate.visibility = View.GONE
        } else {
            mBinding.tvDate.visibility = View.GONE
        }
    }

    private fun setAdapterData(items: List<TeamDayViewBean>?, hasNext: Boolean) {
        mBinding.srlRefresh.setRefreshing(false)
        if (items != null) {
            // A first page replaces the list, so its first uploader gets a header again.
            if (page == 1) userId = -1
            val albumBeans: MutableList<AlbumBean> = ArrayList()
            for (bean in items) {
                // 上传者变化时先插入一个分组头
                if (userId != bean.userId) {
                    val albumBean = AlbumBean(1)
                    albumBean.personal = if (bean.teamNickName == null) "" else bean.teamNickName
                    albumBean.path = if (bean.headPath == null) "" else bean.headPath
                    albumBeans.add(albumBean)
                    userId = bean.userId
                }
                // 将picTime格式化为"HH:mm"格式的字符串
                val picTime = dateFormat.format(bean.picTime)
                val albumBean = AlbumBean(0)
                albumBean.setPath(bean.picPath)
                albumBean.setUserId(bean.userId.toString() + "")
                albumBean.setId(bean.id.toString() + "")
                albumBean.setFormatTime(picTime)
                albumBean.setPicTime(bean.picTime)
                albumBeans.add(albumBean)
            }
            // Page 1 replaces the list and counts only the new rows. Later pages append and
            // recount over the whole list.
            val currentAdapter = adapter
            if (currentAdapter != null) {
                if (page == 1) {
                    currentAdapter.setList(albumBeans)
                    setUploadInfo(albumBeans)
                } else {
                    currentAdapter.addData(albumBeans)
                    val list = currentAdapter.data
                    if (list != null) setUploadInfo(list)
                }
            }
        }
        val currentAdapter = adapter
        if (currentAdapter != null) {
            val selectData = currentAdapter.data
            // The empty layout is set only when the adapter holds no rows after the load.
            if (selectData != null && selectData.size == 0) {
                adapter?.setEmptyView(R.layout.common_layout_empty)
            }
        }
        val loadMoreModule = adapter?.loadMoreModule
        if (loadMoreModule != null) {
            // Completing lets the next scroll trigger another page; ending stops load-more until a
            // refresh or new date resets page.
            if (hasNext) loadMoreModule.loadMoreComplete()
            else loadMoreModule.loadMoreEnd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteData(event: CameraEvents.NameIdEvent) {
        val adapter = adapter
        if (adapter != null) {
            val data = adapter.data
            if (data == null) return
            var deleteIndex = -1
            for ((index, albumBean) in data.withIndex()) {
                if (albumBean.getPath() == event.name) {
                    deleteIndex = index
                    break
                }
            }
            deleteSingleData(deleteIndex)
        }
    }

    /**
     * Formats each photo's picTime into the short time label stored on the row.
     */
    private val dateFormat = SimpleDateFormat("HH:mm")

    /**
     * deleteIndex is an adapter index, so header rows count. -1 means nothing to remove.
     */
    private fun deleteSingleData(deleteIndex: Int) {
        if (deleteIndex == -1) {
            return
        }

        val adapter = adapter
        if (adapter != null) {
            // 该分组只剩这一张时，连同分组头一起移除
            if (isHeaderType(deleteIndex - 1)) {
                // The photo is alone in its group if a header comes right before it and a header
                // or the list end comes right after. Example: in [H, P, H, P], removing 1 also
                // removes header 0 and reports range (0, 2).
                if (isHeaderType(deleteIndex + 1) || deleteIndex == adapter.data.size - 1) {
                    adapter.data.removeAt(deleteIndex)
                    // The photo goes first, so deleteIndex - 1 still points at its header.
                    adapter.data.removeAt(deleteIndex - 1)
                    adapter.notifyItemRangeRemoved(deleteIndex - 1, 2)
                } else {
                    adapter.data.removeAt(deleteIndex)
                    adapter.notifyItemRemoved(deleteIndex)
                }
            } else {
                adapter.data.removeAt(deleteIndex)
                adapter.notifyItemRemoved(deleteIndex)
            }
            // Removing the last row switches to the empty callback rather than the adapter's empty
            // view.
            if (adapter.data.size == 0) {
                showEmptyCallback()
            }
            (mActivity as HomeActivity).updateOperateState(adapter.hasSelected())
        }
    }

    /**
     * Indexes at or past the end count as not a header, so the last photo's next neighbour reads
     * as no header.
     */
    private fun isHeaderType(position: Int): Boolean {
        val adapter = adapter
        if (position >= (if (adapter == null) 0 else adapter.data.size)) {
            return false
        }
        val bean = if (adapter == null) null else adapter.getItem(position)
        return if (bean == null) {
            false
        } else {
            bean.type == 1
        }
    }

    /**
     * One photo sends its adapter position so the belongEvent observer can remove it in place.
     * Several send comma-joined ids with position -1, and the observer then reloads.
     */
    private fun deleteOrRecoverFile(albumBeans: List<AlbumBean>, isDelete: Boolean) {
        delete = isDelete
        if (albumBeans.size == 1) {
            val bean = albumBeans[0]
            viewModel.deleteOrRecoverFile(bean.id, picType, bean.position, isDelete)
        } else {
            val ids = StringBuilder()
            for (albumBean in albumBeans) {
                ids.append(albumBean.id).append(",")
            }
            // Trims the trailing comma: ids 12 and 15 build "12,15," and are sent as "12,15".
            viewModel.deleteOrRecoverFile(
                ids.substring(0, ids.lastIndexOf(",")),
                picType,
                -1,
                isDelete
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the shared download manager's downloads when the fragment is destroyed, ending
        // the listeners that use mActivity.
        downloadManager.cancelAll()
    }

    /**
     * 1 runs delete and 2 runs download; any other value does nothing.
     */
    fun operationAlbum(type: Int) {
        if (type == 1) {
            delete()
        } else if (type == 2) {
            download()
        }
    }

    /**
     * Switching the date resets paging and grouping, as a refresh does, before loading the new
     * day.
     */
    fun setDate(date: String) {
        userId = -1
        page = 1
        this.date = date
        initData()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Only date and delPic are stored, so isAdmin() asks the parent TeamParentFragment.
         */
        fun newInstance(date: String, delPic: Int): TeamDayReviewFragment {
            val fragment = TeamDayReviewFragment()
            val bundle = Bundle()
            bundle.putString("date", date)
            bundle.putInt("delPic", delPic)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
