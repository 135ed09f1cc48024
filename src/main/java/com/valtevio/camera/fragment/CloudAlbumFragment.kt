/*
 * Shows cloud photos in a paged three-column grid grouped under day headers, for a personal or
 * team album, a single folder, or the recycle bin, and lets the user select photos to delete,
 * download or recover. newInstance packs the options into arguments, initView reads them and
 * derives operateType and picType, initData observes the view model's list and result events, and
 * onAfterInit wires clicks, paging, pull-to-refresh and the date filter. loadData requests one
 * page, and setAdapterData turns each FileList record into header and photo AlbumBean rows.
 * Selection lives on the adapter's items, and cloudProxy.onFinished tells the host after each
 * change. EventBus events from other screens either remove one row or reload from page 1.
 */
package com.valtevio.camera.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.activity.CloudAlbumBrowserActivity
import com.valtevio.camera.adapter.AlbumAdapter
import com.valtevio.camera.base.BaseMvvmFragment
import com.valtevio.camera.bean.AlbumBean
import com.valtevio.camera.bean.FileList
import com.valtevio.camera.bean.FolderBean
import com.valtevio.camera.callback.ActionListener
import com.valtevio.camera.callback.DefaultUploadListener
import com.valtevio.camera.callback.EmptyContentListener
import com.valtevio.camera.databinding.FragmentCloudAlbumBinding
import com.valtevio.camera.dialog.CommonDialogFragment
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.FileViewModel
import com.valtevio.camera.utils.BitmapUtils
import com.valtevio.camera.utils.DateUtils
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.utils.download.DownloadManager
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.widget.WrapContentGridLayoutManager
import cn.qqtheme.framework.picker.DateTimePicker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CloudAlbumFragment : BaseMvvmFragment<FragmentCloudAlbumBinding, FileViewModel>() {
    /**
     * Today's date, filled in initView; mMonth is 1-based because Calendar.MONTH is 0-based and
     * gets 1 added. It is used as both the end of the picker range and its default selection.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0

    private var selected = false

    private var expanded = true//header默认不隐藏
    private var isRecycleBin = false//是否回收站展开的 默认false
    private var isTeam = false//是否是团队标记 true是  false个人云相册
    private var folderBean: FolderBean? = null//如果有文件夹id 查询此文件夹下的记录  默认值为null

    private var fromHome = false //是否从首页进入界面
    private var isAdmin = false
    private var adapter: AlbumAdapter? = null
    /**
     * True while the operate bar should be shown; updateOperateLayout reads it.
     */
    var edit = false
    var selectedAll = false
    private var cloudProxy: ActionListener? = null

    private val downloadManager = DownloadManager.getInstance()
    /**
     * Sent with every list and delete request: 1 for personal photos, 2 for team photos.
     */
    private var operateType = 1 //1个人图片 2团队图片
    /**
     * 1-based page index; page 1 replaces the list, any later page is appended.
     */
    private var page = 1
    /**
     * Label of the last header added. It is kept across pages so a day that spans two pages gets
     * only one header, and it must be cleared whenever page goes back to 1.
     */
    private var tempFormatTime = ""
    /**
     * Date filter in year-month-day form, from the picker; an empty string means no filter.
     */
    private var date = ""//搜索时间 默认空字符串
    /**
     * 1 for recycle bin, 3 for folder, 2 otherwise; also compared against CountEvent to tell this
     * screen's own broadcasts from others.
     */
    private var picType = 2
    /**
     * Delete-permission mode for non-admins, checked in delete(); -1 applies no restriction.
     */
    private var delPic = -1//删除权限

    companion object {
        /**
         * folderBean is only put into the bundle when non-null, so initView reads null back when
         * there is no folder.
         */
        fun newInstance(
            isRecycleBin: Boolean = false,
            isTeam: Boolean = false,
            folderBean: FolderBean? = null,
            fromHome: Boolean = false,
            delPic: Int = -1,
            isAdmin: Boolean = false
        ): CloudAlbumFragment {
            val cloudAlbumFragment =
                CloudAlbumFragment()
            val args = Bundle()
            args.putBoolean("isRecycleBin", isRecycleBin)
            args.putBoolean("isTeam", isTeam)
            args.putBoolean("isAdmin", isAdmin)
            args.putInt("delPic", delPic)
            if (folderBean != null) {
                args.putSerializable("folderBean", folderBean)
            }
            args.putBoolean("fromHome", fromHome)
            cloudAlbumFragment.arguments = args

            return cloudAlbumFragment
        }
    }

    /**
     * 获取文件列表数据
     */
    private fun loadData(manual: Boolean) {
        // The recycle bin query ignores the folder and the date filter; it filters only by
        // operateType.
        if (isRecycleBin) {
            viewModel.getFileListBin(operateType, page, manual)
        } else {
            // A folder query uses "2" with the folder id. The return stops the unfiltered "1"
            // query below from also running.
            folderBean?.let {
                viewModel.getFileList(
                    "2",
                    "OnlyFile",
                    operateType,
                    it.id.toString(),
                    "",
                    date,
                    page,
                    manual
                )
                return
            }
            viewModel.getFileList(
                "1",
                "OnlyFile",
                operateType,
                "",
                "",
                date,
                page,
                manual
            )
        }
    }

    /**
     * User-driven loads (paging, refresh, date filter, delete result) pass manual as true; the
     * CountEvent handler passes false.
     */
    override fun loadData() {
        loadData(true)
    }

    /**
     * Returns false when the adapter or its data is null, or when position is past the end, so
     * callers can probe the row after the last one.
     */
    private fun isHeaderType(position: Int): Boolean {
        return adapter?.data?.let { data ->
            if (position >= data.size) false
            else adapter?.getItem(position)?.type == 1

        } ?: false
    }

    /**
     * Recovery only runs after the dialog confirms; operateFiles with false sends a recover
     * request rather than a delete.
     */
    private fun recoverSelected() {
        val selectedList = getSelectedList()
        if (selectedList.isEmpty()) return
        CommonDialogFragment.newInstance("是否恢复所选照片?", "取消", "确定")
            .setContentListener(object : EmptyContentListener() {
                override fun onContent(content: String) {
                    super.onContent(content)
                    operateFiles(selectedList, false)
                }
            }).show(childFragmentManager, "")
    }

    /**
     * 设置列表数据 按日期插入头部
     */
    private fun setAdapterData(newData: List<FileList>?, hasNextPage: Boolean) {
        // The refresh spinner stops first, so it also stops when newData is null.
        mBinding.swipeLayout.isRefreshing = false
        newData?.let { items ->
            val list: MutableList<AlbumBean> = ArrayList()
            items.forEach { item ->
                val picTime: Long = item.picTime
                // Label example: a photo from today becomes "今天 " plus the weekday. One from 3
                // March of this year becomes "03-03 " plus the weekday. One from an earlier year
                // gets the full yyyy-MM-dd date.
                val dateFormat = TimeUtils.getChineseWeek(picTime)
                val dateString = if (DateUtils.isToday(picTime)) "今天 " + dateFormat
                else if (DateUtils.isSameYear(picTime)) TimeUtils.date2String(
                        Date(picTime), "MM-dd"
                    ) + " " + dateFormat
                else TimeUtils.date2String(
                        Date(picTime), "yyyy-MM-dd"
                    ) + " " + dateFormat

                // A header row (type 1) is added only when the day label changes. Input must
                // therefore be ordered by day, or the same day gets several headers.
                if (TextUtils.isEmpty(tempFormatTime) || tempFormatTime != dateString) {
                    val headerAlbumBean = AlbumBean(1)
                    headerAlbumBean.formatTime = dateString
                    list.add(headerAlbumBean)
                    tempFormatTime = dateString
                }
                val item1 = AlbumBean(0)
                item1.path = item.path
                item1.userId = item.userId.toString()
                item1.picTime = picTime
                item1.id = item.id.toString()
                list.add(item1)

            }
            // Page 1 replaces the list; later pages are appended after the existing rows.
            if (page == 1) adapter?.setList(list) else adapter?.addData(list)

        }
        // The empty layout is set only when nothing at all is loaded, not when a later page comes
        // back empty.
        adapter?.data?.let { value ->
            if (value.size == 0) {
                adapter?.setEmptyView(R.layout.common_layout_empty)
            }
        }

        // loadMoreComplete allows another onLoadMore; loadMoreEnd stops paging until the list is
        // replaced.
        adapter?.loadMoreModule?.let { loadMoreModule ->
            if (hasNextPage) loadMoreModule.loadMoreComplete() else loadMoreModule.loadMoreEnd()
        }

        cloudProxy?.onFinished()
    }

    /**
     * 删除照片时改变ui
     */
    private fun deleteSingleData(deletePosition: Int) {
        // -1 means no matching row, from deleteData or the belong event.
        if (deletePosition == -1) return
        adapter?.let { adapter ->
            when {
                // When the photo is the only one under its header, the header is removed too.
                // Example: rows [H, P, H, P2] and deleting position 1. Row 0 is a header and row 2
                // is a header, so index 1 and then index 0 are removed, and the range 0..1 is
                // notified. The higher index goes first so the lower index still points at the
                // header.
                isHeaderType(deletePosition - 1) && (isHeaderType(deletePosition + 1) || deletePosition == adapter.data.size - 1) -> {
                    adapter.data.removeAt(deletePosition)
                    adapter.data.removeAt(deletePosition - 1)
                    adapter.notifyItemRangeRemoved(deletePosition - 1, 2)
                }
                else -> {
                    adapter.data.removeAt(deletePosition)
                    adapter.notifyItemRemoved(deletePosition)
                }
            }
        }
        cloudProxy?.onFinished()
    }

    /**
     * Only photo rows (type 0) count. Each one's current index is written into its position field,
     * which operateFiles forwards for single-item requests.
     */
    fun getSelectedList(toast: Boolean = true): MutableList<AlbumBean> {
        val selectedList = mutableListOf<AlbumBean>()
        adapter?.apply {
            data.forEachIndexed { index, albumBean -> //循环集合数据
                if (albumBean.selected && albumBean.type == 0) {
                    albumBean.position = index //把数据在列表中的索引取出来，存进position字段
                    selectedList.add(albumBean)
                }
            }
        }
        // Callers that only need the list pass toast as false to avoid the hint.
        if (selectedList.isEmpty() && toast) ToastUtils.showShort("还未选择图片哦")
        return selectedList

    }

    override fun getViewModelClass(): Class<FileViewModel> {
        return FileViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    /**
     * Headers are never marked selected; the whole grid is rebound because every photo row may
     * change.
     */
    fun selectAll(isSelected: Boolean) {
        adapter?.apply {
            selectedAll = isSelected
            data.forEach {
                if (it.type == 0) it.selected = isSelected
            }
            this.notifyDataSetChanged()
        }
    }

    fun setCloudProxy(cloudProxy: ActionListener) {
        this.cloudProxy = cloudProxy
    }

    /**
     * Only shows the count of selected photos; nothing is sent.
     */
    fun upload() {
        getSelectedList().let { selectedList ->
            if (selectedList.isEmpty()) return

            ToastUtils.showShort("上传size:" + selectedList.size)
        }

    }

    override fun onAfterInit() {
        super.onAfterInit()
        // A long press on a photo toggles edit mode. Leaving edit mode clears every selection, and
        // entering it selects the pressed photo. edit then follows whether anything is selected.
        adapter?.setOnItemLongClickListener { _, _, position ->
            adapter?.let { adapter ->
                val albumBean = adapter.getItem(position)
                val viewType = adapter?.getItemViewType(position)
                viewType?.let { type ->
                    if (type == 0) {
                        adapter.setEditable(!adapter.isEditable())
                        if (!adapter.isEditable()) adapter.data.forEach { it.selected = false } //反选
                        else albumBean.setSelected(true)

                        adapter.notifyDataSetChanged()
                        edit = adapter.hasSelected()
                        updateOperateLayout()
                        cloudProxy?.onFinished()
                    }
                }


            }


            true
        }


        // Header rows fall through the when and do nothing.
        adapter?.setOnItemClickListener { _, view, position ->
            adapter?.let { adapter ->
                when (adapter.getItemViewType(position)) {
                    0 -> { //否则head也会触发
                        if (adapter.isEditable()) { //可编辑
                            val albumBean = adapter.getItem(position)
                            albumBean.setSelected(!albumBean.selected)
                            // Once edit is true, deselecting items here does not set it back to
                            // false. Only a long press or cancelEdit resets it.
                            edit = edit or adapter.hasSelected() // |有一个为true，则edit为真。全为false才为假
                            updateOperateLayout()
                            adapter.notifyItemChanged(position)
                            cloudProxy?.onFinished()
                        } else { //不可编辑 预览大图
                            // The browser receives the full row list, headers included, plus the
                            // adapter position, so positions stay aligned with adapter data.
                            CloudAlbumBrowserActivity.start(
                                mActivity,
                                position,
                                adapter.data,
                                operateType,
                                view.findViewById(R.id.iv_photo),
                                picType,
                                isRecycleBin,
                                delPic, isAdmin
                            )
                        }
                    }
                }

            }


        }

        adapter?.loadMoreModule?.let { loadMoreModule ->
            loadMoreModule.setOnLoadMoreListener(object : com.chad.library.adapter.base.listener.OnLoadMoreListener {
                override fun onLoadMore() {
                    // page is advanced before loading so the response is appended; tempFormatTime
                    // is kept so the day continues without a duplicate header.
                    page++
                    loadData()
                }

            })
        }

        mBinding.swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Going back to page 1 without clearing tempFormatTime would drop the first header
                // if its day matched the last loaded label.
                page = 1
                tempFormatTime = ""
                loadData()

            }

        })
        mBinding.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.app_bar -> {
                        // The picker's end and default selection are today's date from initView.
                        // Choosing a date shows it in tvFilter and reloads page 1 with that
                        // filter.
                        val datePickerDialog = DateTimePicker(mActivity, 0)
                        datePickerDialog.setDateRangeStart(2016, 9, 1)
                        datePickerDialog.setDateRangeEnd(mYear, mMonth, mDay)
                        datePickerDialog.setSelectedItem(mYear, mMonth, mDay, 0, 0)
                        datePickerDialog.setOnDateTimePickListener(object : DateTimePicker.OnYearMonthDayTimePickListener {
                            override fun onDateTimePicked(
                                year: String?,
                                month: String?,
                                day: String?,
                                hour: String?,
                                minute: String?
                            ) {
                                mBinding.tvFilter.text = "$year-$month-$day"
                                mBinding.tvClear.visibility = View.VISIBLE
                                datePicker("$year-$month-$day")

                            }

                        })
                            datePickerDialog.show()
                    }

                    R.id.fl_delete -> {
                        delete()
                    }
                    R.id.fl_download -> {
                        download()
                    }
                    R.id.fl_recover -> {
                        recoverSelected()
                    }


                    // Clearing hides the clear button and reloads with an empty date, which
                    // removes the filter.
                    R.id.tv_clear -> {
                        mBinding.tvFilter.text = ""
                        mBinding.tvClear.visibility = View.GONE
                        datePicker("")

                    }

                    else -> {}
                }

            }
        })

    }

    override fun initView() {
        arguments?.let { args ->
            isRecycleBin = args.getBoolean("isRecycleBin", false)
            isTeam = args.getBoolean("isTeam", false)
            // The cast yields null when newInstance got no folderBean.
            folderBean = args.getSerializable("folderBean") as FolderBean?
            fromHome = args.getBoolean("fromHome", false)
            isAdmin = args.getBoolean("isAdmin", false)
            delPic = args.getInt("delPic", -1)
        }

        // The adapter starts with no data and is filled by setAdapterData.
        adapter = AlbumAdapter(mActivity, null)
        adapter?.loadMoreModule?.let { loadMoreModule ->
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }
        RecyclerViewHelper.initRecyclerView(
            mBinding.recyclerView,
            WrapContentGridLayoutManager(mActivity, 3),
            object : GridLayoutManager.SpanSizeLookup() {
                // 头部占满一行
                override fun getSpanSize(position: Int): Int {
                    // Header rows take all 3 spans, so each day starts a new row of the grid.
                    return if (adapter?.getItemViewType(position) == 1) 3 else 1
                }
            })
        mBinding.recyclerView.adapter = adapter
        // 设置吸顶标签
        mBinding.recyclerView.addItemDecoration(PinnedHeaderItemDecoration.Builder(1).disableHeaderClick(false).create())
        RecyclerViewHelper.initSwipeRefreshLayout(mBinding.swipeLayout)
        var atTop = false
        //解决滑动冲突 以appBar展开 + 列表顶部 是否空闲来判断是否可刷新
        mBinding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // Offset 0 means the app bar is fully expanded.
                expanded = i == 0

                mBinding.swipeLayout.isEnabled = expanded  && !atTop
            }
        })
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // atTop holds canScrollVertically(-1), which is true while the list can still
                // scroll up. Refresh is therefore enabled only when the app bar is expanded and
                // the list is scrolled to its first row.
                atTop = recyclerView.canScrollVertically(-1)
                mBinding.swipeLayout.isEnabled = (expanded && !atTop)
            }


        })


        val calendar = Calendar.getInstance()
        mYear = calendar[Calendar.YEAR]
        mMonth = calendar[Calendar.MONTH] + 1
        mDay = calendar[Calendar.DATE]

        // Both branches give the same result: team albums use 2 and personal albums use 1, with or
        // without the recycle bin.
        operateType = if (isRecycleBin) if (isTeam) 2 else 1 else if (isTeam) 2 else 1
        picType = if (isRecycleBin) 1 else if (folderBean != null) 3 else 2
        // Called once here so the operate bar and app bar start in the right state for recycle bin
        // or normal mode.
        updateOperateLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteData(event: CameraEvents.NameIdEvent) {
        adapter?.data?.let { datas ->
            var pos = -1
            datas.forEachIndexed { index, element ->
                if (pos == -1 && element.path == event.name) pos = index

            }
            deleteSingleData(pos)

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteOrRecoverFile(event: CameraEvents.CountEvent) {
        if (picType != event.count) {
            page = 1
            tempFormatTime = ""
            loadData(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending downloads are cancelled when the fragment is destroyed, not just when its view
        // is.
        downloadManager.cancelAll()
    }

    /**
     * Clears every selection, and edit takes the adapter's editable flag just set to false, which
     * hides the operate bar.
     */
    fun cancelEdit() {
        adapter?.apply {
            setEditable(false)
            data.forEach { it.selected = false }
            notifyDataSetChanged()
            this@CloudAlbumFragment.edit = isEditable()
            updateOperateLayout()
            cloudProxy?.onFinished()
        }
    }

    /**
     * Each filter change restarts paging and header grouping from scratch.
     */
    fun datePicker(date: String) {
        this@CloudAlbumFragment.date = date
        page = 1
        tempFormatTime = ""
        loadData()
    }

    /**
     * Permission checks read isAdmin and delPic straight from the arguments, not from the fields.
     * The returns inside forEach leave delete() itself, because forEach is inline, so no dialog is
     * shown.
     */
    fun delete() {
        val selectedList = getSelectedList()
        if (selectedList.isEmpty()) return

        // 管理员不做权限验证 可全部删除 管理员列表进入时候需要传 delPic 默认是-1不用管
        arguments?.let { args ->
            if (args.getBoolean("isAdmin", false)) {

            } else {//不是管理员的账号 需按delPic验证删除权限
                when (args.getInt("delPic", -1)) {
                    // Mode 0: every selected photo must have a userId equal to the current user's
                    // id as a string.
                    0 -> selectedList.forEach {
                        if (it.userId != "" + App.currentUser.id) {
                            ToastUtils.showShort("您只可删除自己的文件")
                            return
                        }
                    }

                    1 -> {
                        ToastUtils.showShort("您没有文件删除权限")
                        return
                    }

                    // Mode 2: each photo's date must match today's. Example: on 2024-05-10, a
                    // photo whose picTime formats to 2024-05-09 blocks the whole delete.
                    2 -> {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val today = sdf.format(System.currentTimeMillis())
                        selectedList.forEach {
                            val itDay = sdf.format(it.picTime)
                            if (!today.contains(itDay)) {
                                ToastUtils.showShort("只可删除您今日上传的文件")
                                return
                            }
                        }

                    }

                    else -> {}
                }

            }

        }

        // Deletion only runs after confirmation, and the dialog text says the photos go to the
        // recycle bin.
        val fragment = CommonDialogFragment.newInstance("是否确认删除？\n删除后照片将移入回收站", "取消", "确定", "删除照片")
            .setContentListener(object : EmptyContentListener() {
                override fun onContent(content: String) {
                    super.onContent(content)
                    operateFiles(selectedList, true)
                }

            })
        fragment.show(mActivity.supportFragmentManager, "")

    }

    override fun initData() {
        viewModel.uc.fileListEvent.observe(this, Observer {
            // A response with a null list still goes through setAdapterData, so refresh stops and
            // paging ends.
            it?.list?.let { list -> setAdapterData(list, it.hasNextPage) } ?: setAdapterData(null, false)
        })
        viewModel.uc.belongEvent.observe(this, Observer {
            // The CountEvent is posted before the local update so other album screens reload.
            org.greenrobot.eventbus.EventBus.getDefault().post(CameraEvents.CountEvent(picType))
            // A real row index removes just that row. -1, sent for batch requests, reloads from
            // page 1 instead.
            if (it != -1) {
                deleteSingleData(it)

            } else {
                page = 1
                tempFormatTime = ""
                loadData()
            }
        })
    }


    /**
     * Each selected photo is saved under DOWNLOAD_DIR, using a file name taken from its URL.
     * Photos already on disk or already downloading are skipped and counted in repeat.
     */
    fun download() {
        val selectedList = getSelectedList()
        if (selectedList.isEmpty()) return
        var repeat = 0
        var index = 0
        selectedList.forEach { albumBean ->
            val downUrl = albumBean.path
            val fileName = BitmapUtils.getFileName(downUrl)
            val dir = File(BitmapUtils.DOWNLOAD_DIR)
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, fileName)
            when {
                file.exists() -> {
                    repeat++
                    checkInvalid(repeat, index, selectedList.size - 1)
                }

                downloadManager.isDownloading(downUrl) -> {
                    repeat++
                    checkInvalid(repeat, index, selectedList.size - 1)
                }

                else -> {
                    // checkInvalid also runs for new downloads, so the warning still appears if an
                    // earlier photo was a repeat and this is the last one.
                    checkInvalid(repeat, index, selectedList.size - 1)
                    ToastUtils.showShort("已加入下载")
                    downloadManager.startDownload(file, 0L, downUrl, object :
                        DefaultUploadListener() {
                        // On error, the file named from msg is deleted, so no partial file is left
                        // behind.
                        override fun onError(errorCode: Int, e: Exception?, msg: String?) {
                            super.onError(errorCode, e, msg)
                            msg?.let {
                                val fileByMsg =
                                    File(BitmapUtils.DOWNLOAD_DIR, BitmapUtils.getFileName(msg))
                                BitmapUtils.deleteFileIfExists(fileByMsg)
                            }

                        }


                        override fun onFinish(file: File?) {
                            super.onFinish(file)
                            file?.let {
                                ToastUtils.showShort("下载完成")
                                // The scan broadcast makes the saved file show up in the system
                                // gallery.
                                val uri = Uri.fromFile(file)
                                //发送广播可以直接获取系统相册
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
            }
            index++
        }

    }

    /**
     * Warns once, only at the last index and only if any repeat was counted. Example: 3 photos
     * with the first already saved gives repeat 1, and the toast appears at index 2.
     */
    private fun checkInvalid(repeat: Int, index: Int, maxIndex: Int) {
        if (repeat >= 1) {
            if (index == maxIndex) ToastUtils.showShort(
                "请不要重复下载或存在正在排队下载中的文件"
            )
        }

    }


    private fun operateFiles(list: MutableList<AlbumBean>, isDelete: Boolean) {
        selected = isDelete
        // One photo sends its id and its adapter position, so the result can remove just that row.
        if (list.size == 1) {
            val albumBean = list[0]
            val id: String = albumBean.id
            viewModel.deleteOrRecoverFile(id, operateType, albumBean.position, isDelete)
        } else {
            val sb = StringBuilder()
            list.forEach {
                sb.append(it.id).append(",")
            }
            // Several photos are sent as comma-joined ids, for example "12,15", with the trailing
            // comma cut off. Position -1 then makes the result reload the list.
            val ids = sb.substring(0, sb.lastIndexOf(","))
            viewModel.deleteOrRecoverFile(ids, operateType, -1, isDelete)
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_album
    }

    /**
     * 需判断是否是回收站
     */
    private fun updateOperateLayout() {
        // The operate bar shows only in edit mode and never when opened from home. The recycle bin
        // shows only recover, and other modes show delete and download.
        if (edit) {
            mBinding.llOperate.visibility = if (fromHome) View.GONE else View.VISIBLE
            when (isRecycleBin) {
                true -> {
                    mBinding.flDelete.visibility = View.GONE
                    mBinding.flDownload.visibility = View.GONE
                    mBinding.flRecover.visibility = View.VISIBLE
                }
                false -> {
                    mBinding.flDelete.visibility = View.VISIBLE
                    mBinding.flDownload.visibility = View.VISIBLE
                    mBinding.flRecover.visibility = View.GONE

                }
            }
        } else mBinding.llOperate.visibility = View.GONE
        // The app bar holding the date filter is hidden in the recycle bin.
        mBinding.appBar.visibility = if (isRecycleBin) View.GONE else View.VISIBLE
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }
}
