/*
 * Exposes attendance-group and attendance-record requests from the repository's mainService as
 * Observables for the UI layer. Every method passes its arguments straight to one service call and
 * returns the composed stream, so callers only subscribe and handle the BaseResponse. The class
 * keeps no state beyond the inherited repository, and its calls need no set order.
 */
package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application
import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.bean.AttendanceRecord
import com.valtevio.camera.bean.AttendanceSelfRecord
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.BaseResponse
import com.valtevio.camera.bean.GroupListPage
import com.valtevio.camera.bean.GroupMemberFuzzy
import com.valtevio.camera.network.RxTransformers
import io.reactivex.Observable

/**
 * Each call takes a service Observable and applies retry first, then ioToMain.
 */
class AttendanceViewModel2(application: Application) : BaseModel(application) {

    /**
     * 考勤记录提交
     */
    fun submitAttendanceRecord(members: String,
                               name: String,
                               type: Int,
                               time: String,
                               timestamp: Long,
                               checkType: Int,
                               location: String,
                               isCreate: Boolean,
                               id: Int): Observable<BaseResponse<String>> {
        // isCreate picks the request: addGroup sends no id, while updateGroup puts id first. For
        // example, isCreate=false with id=7 edits group 7 using the same fields that a create
        // would send.
        val observable: Observable<BaseResponse<String>> = if (isCreate) {
            // 新增考勤
            repository
                .mainService
                .addGroup(members,name,type,time,timestamp,checkType,location)
        } else {
            // 编辑考勤（添加id参数）
            repository
                .mainService
                .updateGroup(id,members,name,type,time,timestamp,checkType,location)
        }

        // Both branches get the same transformer chain, so create and edit behave alike when they
        // fail and deliver on the same thread.
        return observable
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun deleteAttendanceRecord(id: Int): Observable<BaseResponse<String>> {
        return repository
            .mainService
            .deleteGroup(id)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * The group page is fetched without paging arguments, unlike the search and record queries.
     */
    fun getAttendanceGroupList(): Observable<BaseResponse<GroupListPage>> {
        return repository
            .mainService
            .listGroupPage()
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * A fixed page size of 20 goes between keyword and page, so callers control only the page
     * number.
     */
    fun searchGroupMembers(keyword: String, page: Int): Observable<BaseResponse<BasePaginationBean<GroupMemberFuzzy>>> {
        return repository
            .mainService
            .fuzzyListGroupMembers(keyword,20 ,page)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * Only the current user's records are queried, with searchDate passed through unchanged as a
     * string.
     */
    fun getSelfAttendanceRecord(searchDate: String): Observable<BaseResponse<AttendanceSelfRecord>> {
        return repository
            .mainService
            .queryMyRecords(searchDate)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    /**
     * The page size is fixed at 20 and sits between category and page in the service call.
     */
    fun getAttendanceRecords(category: String, page: Int, searchDate: String, userId: String): Observable<BaseResponse<AttendanceRecord>> {
        return repository
            .mainService
            .queryRecords(category, 20, page, searchDate, userId)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }
}
