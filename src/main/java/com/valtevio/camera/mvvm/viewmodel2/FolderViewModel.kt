/*
 * Exposes folder, file-list and recycle-bin requests on the repository's fileService as
 * Observables, each composed with the same two RxTransformers so callers only subscribe. Each
 * method maps its arguments straight onto one service call. Paged lists use a fixed size of 20. No
 * state is kept beyond the inherited repository, and the calls are independent of one another.
 */
package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application
import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.BaseResponse
import com.valtevio.camera.bean.FileList
import com.valtevio.camera.bean.FolderBean
import com.valtevio.camera.bean.FolderNameBean
import com.valtevio.camera.network.RxTransformers
import io.reactivex.Observable

/**
 * Each method wraps a userService call with retry, then ioToMain.
 */
class FolderViewModel(application: Application) : BaseModel(application) {

    /**
     * Arguments go to updateFolder as belong, folderName, id, in that order.
     */
    fun renameFolder(belong: Int, folderName: String, id: Int): Observable<BaseResponse<FolderBean>>{
        return repository
            .fileService
            .updateFolder(belong,folderName,id)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * The page size is 20.
     */
    fun getFolderList(belong: Int, page: Int): Observable<BaseResponse<BasePaginationBean<FolderBean>>> {
        return repository
            .fileService
            .listFolders(belong, 20, page)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * Lists the recycle bin: groupId (pictype), page, size.
     */
    fun getFileList(groupId: Int, page: Int): Observable<BaseResponse<BasePaginationBean<FileList>>> {
        // Here page comes before size, the reverse of listFolders, so swapping them would request
        // the wrong page.
        return repository
            .fileService
            .listRecycleBin(groupId, page, 20)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * All six filters pass through as given, and page with the fixed size 20 comes last.
     */
    fun searchFiles(level: String, model: String, groupId: Int, fileId: String, keyword: String, date: String, page: Int): Observable<BaseResponse<BasePaginationBean<FileList>>> {
        return repository
            .fileService
            .listFiles(level,model,groupId,fileId,keyword,date, page, 20)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * isRecycleBin defaults to true, so a call without it goes to moveToBin. Passing false sends
     * the same fileId and status to recoverFromBin instead.
     */
    fun updateFileStatus(fileId: String, status: Int, isRecycleBin: Boolean = true): Observable<BaseResponse<String>> {
        val observable = if (isRecycleBin)
            repository
                .fileService
                .moveToBin(fileId, status)
        else
            repository
                .fileService
                .recoverFromBin(fileId, status)

        return observable
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * Calls deleteFolderByBelong with groupId and all ids given as a single string.
     */
    fun deleteFiles(groupId: Int, ids: String): Observable<BaseResponse<String>> {
        return repository
            .fileService
            .deleteFolderByBelong(groupId, ids)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * Calls the service's addFolder with name then level and returns a FolderNameBean response.
     */
    fun queryFolderName(folderName: String, level: Int): Observable<BaseResponse<FolderNameBean>> {
        return repository
            .fileService
            .addFolder(folderName, level)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * Here level comes before the name, the reverse of queryFolderName's argument order.
     */
    fun createFolder(level: Int, folderName: String): Observable<BaseResponse<FolderBean>>{
        return repository
            .fileService
            .createFolder(level, folderName)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }
}
