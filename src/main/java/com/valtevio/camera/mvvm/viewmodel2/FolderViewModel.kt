package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application
import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.BaseResponse
import com.valtevio.camera.bean.FileList
import com.valtevio.camera.bean.FolderBean
import com.valtevio.camera.bean.FolderNameBean
import com.valtevio.camera.network.RxAdapter
import io.reactivex.Observable

/**
 * Each method wraps a userService call with retry, then the scheduler transformer.
 */
class FolderViewModel(application: Application) : BaseModel(application) {

    fun renameFolder(id: Int, folderName: String, groupId: Int): Observable<BaseResponse<FolderBean>>{
        return mNetManager
            .userService
            .renameFolder(id,folderName,groupId)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    /**
     * The page size is 20. This service method takes page before size and groupId last, an order
     * that differs from getFileList.
     */
    fun getFolderList(page: Int, groupId: Int): Observable<BaseResponse<BasePaginationBean<FolderBean>>> {
        return mNetManager
            .userService
            .getFolderList(page, 20, groupId)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    /**
     * The argument order here is groupId, page, size. It differs from getFolderList, so keep each
     * call's positional order when editing.
     */
    fun getFileList(groupId: Int, page: Int): Observable<BaseResponse<BasePaginationBean<FileList>>> {
        return mNetManager
            .userService
            .getFileList(groupId, page, 20)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    /**
     * Page and the fixed size of 20 come after all the filter arguments.
     */
    fun searchFiles(level: String, model: String, groupId: Int, fileId: String, keyword: String, date: String, page: Int): Observable<BaseResponse<BasePaginationBean<FileList>>> {
        return mNetManager
            .userService
            .searchFiles(level,model,groupId,fileId,keyword,date, page, 20)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    /**
     * isRecycleBin defaults to true, so a call that leaves it out goes to the recycle-bin status
     * endpoint. Pass false to update regular file status.
     */
    fun updateFileStatus(fileId: String, status: Int, isRecycleBin: Boolean = true): Observable<BaseResponse<String>> {
        val observable = if (isRecycleBin)
            mNetManager
                .userService
                .updateRecycleFileStatus(fileId, status)
        else
            mNetManager
                .userService
                .updateFileStatus(fileId, status)

        return observable
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    /**
     * ids is one String holding every target, sent as-is together with groupId.
     */
    fun deleteFiles(groupId: Int, ids: String): Observable<BaseResponse<String>> {
        return mNetManager
            .userService
            .deleteFiles(groupId, ids)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun queryFolderName(folderName: String, level: Int): Observable<BaseResponse<FolderNameBean>> {
        return mNetManager
            .userService
            .queryFolderName(folderName, level)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun createFolder(level: Int, folderName: String): Observable<BaseResponse<FolderBean>>{
        return mNetManager
            .userService
            .createFolder(level, folderName)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }
}
