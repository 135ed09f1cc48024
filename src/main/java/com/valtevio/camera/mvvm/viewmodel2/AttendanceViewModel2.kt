package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application
import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.bean.AttendanceRecord
import com.valtevio.camera.bean.AttendanceSelfRecord
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.BaseResponse
import com.valtevio.camera.bean.GroupListPage
import com.valtevio.camera.bean.GroupMemberFuzzy
import com.valtevio.camera.network.RxAdapter
import io.reactivex.Observable

/**
 * Each call takes a service Observable and applies retry first, then the scheduler transformer.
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
        // isCreate picks the endpoint. When creating, id is not sent, so any value works. When
        // editing, id chooses the record, followed by the same fields in the same order.
        val observable: Observable<BaseResponse<String>> = if (isCreate) {
            // 新增考勤
            mNetManager
                .attendanceService
                .addAttendance(members,name,type,time,timestamp,checkType,location)
        } else {
            // 编辑考勤（添加id参数）
            mNetManager
                .attendanceService
                .updateAttendance(id,members,name,type,time,timestamp,checkType,location)
        }

        // Retry wraps the raw service call, and the scheduler transformer then applies to the
        // whole retried stream. Swapping the two compose calls changes which stream gets retried.
        return observable
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun deleteAttendanceRecord(id: Int): Observable<BaseResponse<String>> {
        return mNetManager
            .attendanceService
            .deleteAttendance(id)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun getAttendanceGroupList(): Observable<BaseResponse<GroupListPage>> {
        return mNetManager
            .attendanceService
            .getGroupList()
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    /**
     * The page size is fixed at 20 and page is passed through unchanged, so paging is the caller's
     * job.
     */
    fun searchGroupMembers(keyword: String, page: Int): Observable<BaseResponse<BasePaginationBean<GroupMemberFuzzy>>> {
        return mNetManager
            .attendanceService
            .searchGroupMember(keyword,20 ,page)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun getSelfAttendanceRecord(searchDate: String): Observable<BaseResponse<AttendanceSelfRecord>> {
        return mNetManager
            .attendanceService
            .getSelfRecord(searchDate)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    /**
     * This also uses a page size of 20. The arguments go in positionally: category, size, page,
     * date, then userId.
     */
    fun getAttendanceRecords(category: String, page: Int, searchDate: String, userId: String): Observable<BaseResponse<AttendanceRecord>> {
        return mNetManager
            .attendanceService
            .getAttendanceRecord(category, 20, page, searchDate, userId)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }
}
