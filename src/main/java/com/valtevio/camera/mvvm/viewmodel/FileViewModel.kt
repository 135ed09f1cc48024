/*
 * Exposes image and folder operations for a screen. Each public method posts a loading message to
 * showLoadingDialogEvent, calls one request on the FolderViewModel model and subscribes a
 * BaseObserver, which shows a toast on failure. List and name-lookup results are pushed to the
 * SingleLiveEvent fields in uc on both success and failure, while folder create, rename and delete
 * success paths call clear() on refreshEvent. Two observers are kept as fields and reused across
 * calls, and the isTeam flag is turned into a belong code by getBelong.
 */
package com.valtevio.camera.mvvm.viewmodel

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.base.BaseViewModel
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.FileList
import com.valtevio.camera.bean.FolderBean
import com.valtevio.camera.bean.FolderNameBean
import com.valtevio.camera.event.SingleLiveEvent
import com.valtevio.camera.mvvm.viewmodel2.FolderViewModel

/**
 * 影像列表/文件夹
 */
class FileViewModel(application: Application, model: FolderViewModel) :
    BaseViewModel<FolderViewModel>(application, model) {
    /**
     * Screens observe these events, so results reach the UI only through this holder rather than
     * return values.
     */
    var uc: UIChangeObserver = UIChangeObserver()

    class UIChangeObserver {
        var fileListEvent = SingleLiveEvent<BasePaginationBean<FileList>>() //影像列表

        // Despite the name, this carries the list position passed to deleteOrRecoverFile, not a
        // belong code.
        var belongEvent = SingleLiveEvent<Int>() //删除/恢复影像

        var folderListEvent = SingleLiveEvent<BasePaginationBean<FolderBean>>() //文件夹列表

        var folderNameEvent = SingleLiveEvent<FolderNameBean>() //查找文件夹

        // No value is ever set on this event in this class; folder create, rename and delete
        // success paths only call clear() on it.
        var refreshEvent = SingleLiveEvent<Any>() //编辑文件夹
    }

    /**
     * getFileList and getFileListBin share this observer, so search results and recycle-bin pages
     * both arrive on fileListEvent with nothing in the event telling them apart.
     */
    private val fileObserver = object : BaseObserver<BasePaginationBean<FileList>>() {
        override fun onFinish() {
            super.onFinish()
            dismissEvent.clear()
            successEvent.clear()
        }

        // The bean is forwarded here too, possibly null, so fileListEvent observers get a value
        // after a failed request as well as a successful one.
        override fun onFailure(bean: BasePaginationBean<FileList>?, message: String?, code: Int) {
            super.onFailure(bean, message, code)
            ToastUtils.showShort(message)

            //影像列表
            uc.fileListEvent.value = bean
        }

        override fun onSuccess(bean: BasePaginationBean<FileList>?, message: String?) {
            super.onSuccess(bean, message)
            //影像列表
            uc.fileListEvent.value = bean
        }
    }

    /**
     * updateFolder and addFolder share this observer; unlike fileObserver, its onFinish clears
     * only dismissEvent, not successEvent.
     */
    private val folderObserver = object : BaseObserver<FolderBean>() {
        override fun onFinish() {
            super.onFinish()
            dismissEvent.clear()
        }

        override fun onFailure(bean: FolderBean?, message: String?, code: Int) {
            super.onFailure(bean, message, code)
            ToastUtils.showShort(message)
        }

        override fun onSuccess(bean: FolderBean?, message: String?) {
            super.onSuccess(bean, message)
            ToastUtils.showShort("文件夹处理成功")
            //文件夹列表
            uc.refreshEvent.clear()
        }
    }

    /**
     * 编辑/重命名文件夹
     */
    fun updateFolder(isTeam: Boolean, folderName: String, id: Int) {
        showLoadingDialogEvent.value = "数据处理中…"
        // getBelong maps isTeam true to 2 and false to 1, so a team rename sends belong 2.
        model.renameFolder(getBelong(isTeam), folderName, id).subscribe(folderObserver)
    }

    /**
     * 新建文件夹
     */
    fun addFolder(isTeam: Boolean, folderName: String) {
        showLoadingDialogEvent.value = "数据处理中…"
        model.createFolder(getBelong(isTeam), folderName).subscribe(folderObserver)
    }

    /**
     * 创建文件夹 - 查找文件夹
     * belong 1 个人，2 公司
     */
    fun createFolder(folderName: String, belong: Int = 1) {
        // This only sends the name to queryFolderName and reports the FolderNameBean on
        // folderNameEvent. It takes belong directly, defaulting to 1, instead of an isTeam flag.
        showLoadingDialogEvent.value = "数据请求中…"
        model.queryFolderName(folderName, belong).subscribe(object : BaseObserver<FolderNameBean>() {
            override fun onFinish() {
                super.onFinish()
                dismissEvent.clear()
                successEvent.clear()
            }

            override fun onFailure(bean: FolderNameBean?, message: String?, code: Int) {
                super.onFailure(bean, message, code)
                ToastUtils.showShort(message)

                //文件夹名称
                uc.folderNameEvent.value = bean
            }

            override fun onSuccess(bean: FolderNameBean?, message: String?) {
                super.onSuccess(bean, message)
                //文件夹名称
                uc.folderNameEvent.value = bean
            }
        })
    }

    /**
     * 删除文件夹
     */
    fun deleteFolder(isTeam: Boolean, ids: String) {
        showLoadingDialogEvent.value = "数据处理中…"

        // ids is passed through unchanged as a single string.
        model.deleteFiles(getBelong(isTeam), ids).subscribe(object : BaseObserver<String>() {
            override fun onFinish() {
                super.onFinish()
                dismissEvent.clear()
            }

            override fun onFailure(bean: String?, message: String?, code: Int) {
                super.onFailure(bean, message, code)
                ToastUtils.showShort(message)
            }

            override fun onSuccess(bean: String?, message: String?) {
                super.onSuccess(bean, message)
                ToastUtils.showShort("文件夹删除成功")

                //文件夹列表
                uc.refreshEvent.clear()
            }
        })
    }

    /**
     * 删除/恢复影像
     */
    fun deleteOrRecoverFile(fileId: String, picType: Int, deletePosition: Int = -1, delete: Boolean = true) {
        showLoadingDialogEvent.value = "数据处理中…"

        // delete is forwarded as is; the default true selects delete, and false is the recover
        // case.
        model.updateFileStatus(fileId, picType, delete).subscribe(object : BaseObserver<String>() {
            override fun onFinish() {
                super.onFinish()
                dismissEvent.clear()
            }

            override fun onFailure(bean: String?, message: String?, code: Int) {
                super.onFailure(bean, message, code)
                ToastUtils.showShort(message)
            }

            override fun onSuccess(bean: String?, message: String?) {
                super.onSuccess(bean, message)

                // Only the position is reported, not the response bean; a caller that gives no
                // position receives -1.
                uc.belongEvent.value = deletePosition
            }
        })
    }

    /**
     * 查询某个文件夹下影像列表
     */
    fun getFileList(
        level: String,
        model: String,
        pictype: Int,
        fileId: String,
        keyword: String,
        date: String,
        page: Int,
        manual: Boolean = true
    ) {
        // With manual false no loading message is posted, but the request is still sent and
        // onFinish still clears dismissEvent.
        if (manual) showLoadingDialogEvent.value = "数据请求中…"
        // The parameter named model shadows the property, so this.model is needed to reach the
        // FolderViewModel; without it, searchFiles would be looked up on a String and the code
        // would not compile.
        this.model.searchFiles(level, model, pictype, fileId, keyword, date, page).subscribe(fileObserver)
    }

    /**
     * 回收站影像列表
     */
    fun getFileListBin(pictype: Int, page: Int, manual: Boolean = true) {
        if (manual) showLoadingDialogEvent.value = "数据请求中…"
        this.model.getFileList(pictype, page).subscribe(fileObserver)
    }

    /**
     * 文件夹列表
     * belong 1 个人，2 公司
     */
    fun getFolderList(
        isTeam: Boolean,
        page: Int,
        manual: Boolean = true
    ) {
        if (manual) showLoadingDialogEvent.value = "数据请求中…"
        // Same pattern as fileObserver: folderListEvent receives the bean on both success and
        // failure, so its observers get a value, possibly null, either way.
        model.getFolderList(getBelong(isTeam), page).subscribe(object : BaseObserver<BasePaginationBean<FolderBean>>() {
            override fun onFinish() {
                super.onFinish()
                dismissEvent.clear()
                successEvent.clear()
            }

            override fun onFailure(bean: BasePaginationBean<FolderBean>?, message: String?, code: Int) {
                super.onFailure(bean, message, code)
                ToastUtils.showShort(message)

                //文件夹列表
                uc.folderListEvent.value = bean
            }

            override fun onSuccess(bean: BasePaginationBean<FolderBean>?, message: String?) {
                super.onSuccess(bean, message)

                //文件夹列表
                uc.folderListEvent.value = bean
            }
        })
    }

    //是否为企业
    private fun getBelong(isTeam: Boolean) = if (isTeam) 2 else 1
}
