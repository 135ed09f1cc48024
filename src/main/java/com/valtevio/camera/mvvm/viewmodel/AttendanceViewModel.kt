/*
 * A view model for the attendance screens that turns each user action into one request on the
 * model and sends the outcome back through observable fields. Every method except the member
 * search sets showLoadingDialogEvent first and signals dismissEvent in onFinish, so the dialog
 * closes after success or failure. A successful result is written to the matching SingleLiveEvent
 * in ui, while a failure shows the server message as a short toast. Deleting a group chains into
 * reloading the list, and saving a group posts a bus event before signalling finishEvent.
 */
package com.valtevio.camera.mvvm.viewmodel

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.base.BaseViewModel
import com.valtevio.camera.bean.AttendanceRecord
import com.valtevio.camera.bean.AttendanceSelfRecord
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.GroupListPage
import com.valtevio.camera.bean.GroupMemberFuzzy
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.event.SingleLiveEvent
import com.valtevio.camera.mvvm.viewmodel2.AttendanceViewModel2
import org.greenrobot.eventbus.EventBus

class AttendanceViewModel(application: Application, model: AttendanceViewModel2) :
    BaseViewModel<AttendanceViewModel2>(application, model) {

    /**
     * Lazy, so the holder and its events are created on first access. Being an inner class, it
     * keeps a reference to this view model.
     */
    val ui: UIChangeObserver by lazy { UIChangeObserver() }

    /**
     * 获取考勤组列表
     */
    fun getGroupListPage() {
        showLoadingDialogEvent.value = "数据请求中…"
        model.getAttendanceGroupList().subscribe(object : BaseObserver<GroupListPage>() {
            override fun onFinish() {
                super.onFinish()
                dismissEvent.clear()
            }

            override fun onSuccess(data: GroupListPage?, message: String?) {
                super.onSuccess(data, message)
                // A null body is passed straight to observers, so the view must handle a null
                // page.
                ui.groupListPage.value = data
            }

            override fun onFailure(data: GroupListPage?, message: String?, code: Int) {
                super.onFailure(data, message, code)
                ToastUtils.showShort(message)
            }
        })
    }

    /**
     * 新增或修改
     */
    fun addOrUpdateGroup(
        members: String,
        name: String,
        type: Int,
        time: String,
        clockInterval: Long,
        locationFlag: Int,
        location: String,
        create: Boolean,
        groupId: Int
    ) {
        showLoadingDialogEvent.value = "数据请求中…"
        model.submitAttendanceRecord(
            members,
            name,
            type,
            time,
            clockInterval,
            locationFlag,
            location,
            create,
            groupId
        ).subscribe(object : BaseObserver<String>() {
            override fun onFinish() {
                super.onFinish()
                dismissEvent.clear()
            }

            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                // The event carries no data. Any subscriber registered on the default bus learns
                // that a group changed before finishEvent is signalled.
                EventBus.getDefault().post(CameraEvents.EmptyEvent())
                finishEvent.clear()
            }

            override fun onFailure(data: String?, message: String?, code: Int) {
                super.onFailure(data, message, code)
                ToastUtils.showShort(message)
            }
        })
    }

    /**
     * 删除
     */
    fun deleteGroup(groupId: Int, position: Int) {
        showLoadingDialogEvent.value = "数据请求中…"
        model.deleteAttendanceRecord(groupId).subscribe(object : BaseObserver<String>() {
            override fun onFinish() {
                super.onFinish()
                dismissEvent.clear()
            }

            // Runs only for a successful delete. The list is not changed locally; it is fetched
            // again.
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                // The index from the caller is emitted before the reload, so an observer sees the
                // removed position first and the fresh groupListPage afterwards. The reload raises
                // the loading dialog a second time.
                ui.position.value = position
                getGroupListPage()
            }

            override fun onFailure(data: String?, message: String?, code: Int) {
                super.onFailure(data, message, code)
                ToastUtils.showShort(message)
            }
        })
    }

    /**
     * 模糊搜索考勤组成员
     */
    fun getGroupMemberFuzzyList(keyword: String, page: Int) {
        // There is no loading dialog and no onFinish override here, so repeated searches such as
        // typing or paging stay silent. Results for the given page replace the previous value in
        // groupMemberFuzzy.
        model.searchGroupMembers(keyword, page)
            .subscribe(object : BaseObserver<BasePaginationBean<GroupMemberFuzzy>>() {
                override fun onSuccess(
                    data: BasePaginationBean<GroupMemberFuzzy>?,
                    message: String?
                ) {
                    super.onSuccess(data, message)
                    ui.groupMemberFuzzy.value = data
                }

                override fun onFailure(data: BasePaginationBean<GroupMemberFuzzy>?, message: String?, code: Int) {
                    super.onFailure(data, message, code)
                    ToastUtils.showShort(message)
                }
            })
    }

    /**
     * 根据条件查询考勤记录
     */
    fun querySelfAttendanceRecord(
        category: String,
        page: Int,
        searchDate: String,
        userId: String
    ) {
        showLoadingDialogEvent.value = "数据请求中…"
        model.getAttendanceRecords(category, page, searchDate, userId)
            .subscribe(object : BaseObserver<AttendanceRecord>() {
                override fun onFinish() {
                    super.onFinish()
                    dismissEvent.clear()
                    // Unlike the other handlers, this one also signals successEvent from onFinish,
                    // so it fires after either outcome.
                    successEvent.clear()
                }

                override fun onSuccess(data: AttendanceRecord?, message: String?) {
                    super.onSuccess(data, message)
                    ui.attendanceRecord.value = data
                }

                override fun onFailure(data: AttendanceRecord?, message: String?, code: Int) {
                    super.onFailure(data, message, code)
                    ToastUtils.showShort(message)
                }
            })
    }

    /**
     * 个人考勤
     * */
    fun querySelfAttendanceRecord(searchDate: String) {
        showLoadingDialogEvent.value = "数据请求中…"
        model.getSelfAttendanceRecord(searchDate)
            .subscribe(object : BaseObserver<AttendanceSelfRecord>() {
                override fun onFinish() {
                    super.onFinish()
                    dismissEvent.clear()
                    // As in the filtered query, successEvent is signalled on completion, whether
                    // or not the request succeeded.
                    successEvent.clear()
                }

                override fun onSuccess(data: AttendanceSelfRecord?, message: String?) {
                    super.onSuccess(data, message)
                    ui.selfAttendanceRecord.value = data
                }

                override fun onFailure(data: AttendanceSelfRecord?, message: String?, code: Int) {
                    super.onFailure(data, message, code)
                    ToastUtils.showShort(message)
                }
            })
    }

    /**
     * 数据回调处理事件
     */
    inner class UIChangeObserver {
        val groupListPage = SingleLiveEvent<GroupListPage>()

        /**
         * Holds the list index passed to deleteGroup, and is set only after the server confirms
         * the delete.
         */
        val position = SingleLiveEvent<Int>()

        val groupMemberFuzzy = SingleLiveEvent<BasePaginationBean<GroupMemberFuzzy>>()

        val attendanceRecord = SingleLiveEvent<AttendanceRecord>()

        val selfAttendanceRecord = SingleLiveEvent<AttendanceSelfRecord>()
    }
}
