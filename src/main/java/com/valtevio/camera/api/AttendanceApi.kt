/*
 * Declares the Retrofit endpoints for attendance records and attendance groups. Each one returns
 * an RxJava Observable of a BaseResponse. Every argument goes as a URL query parameter, even on
 * POST calls. Adding and updating a group take the same fields, and update also takes the id that
 * delete uses.
 */
package com.valtevio.camera.api

import com.valtevio.camera.bean.AttendanceRecord
import com.valtevio.camera.bean.AttendanceSelfRecord
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.BaseResponse
import com.valtevio.camera.bean.GroupListPage
import com.valtevio.camera.bean.GroupMemberFuzzy

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AttendanceApi {
    /**
     * This is a paged record lookup filtered by category, date and user, where page and limit
     * select the slice.
     */
    @JvmSuppressWildcards
    @POST("attendanceRecord/queryRecords")
    fun queryRecords(
        @Query("category") category: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("searchDate") searchDate: String,
        @Query("userId") userId: String
    ): Observable<BaseResponse<AttendanceRecord>>

    @JvmSuppressWildcards
    @POST("attendanceRecord/queryMyRecords")
    fun queryMyRecords(@Query("searchDate") searchDate: String): Observable<BaseResponse<AttendanceSelfRecord>>

    @JvmSuppressWildcards
    @GET("attendanceGroup/listPage")
    fun listGroupPage(): Observable<BaseResponse<GroupListPage>>

    /**
     * members and time are single strings, so any list or schedule has to be encoded into text
     * before the call.
     */
    @POST("attendanceGroup/add")
    fun addGroup(
        @Query("members") members: String,
        @Query("name") name: String,
        @Query("type") type: Int,
        @Query("time") time: String,
        @Query("clockInterval") clockInterval: Long,
        @Query("locationFlag") locationFlag: Int,
        @Query("location") location: String
    ): Observable<BaseResponse<String>>

    /**
     * Unlike the other listings, this keyword search wraps its result in BasePaginationBean.
     */
    @JvmSuppressWildcards
    @POST("attendanceGroupMember/fuzzyListPage")
    fun fuzzyListGroupMembers(
        @Query("keyword") keyword: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Observable<BaseResponse<BasePaginationBean<GroupMemberFuzzy>>>

    @POST("attendanceGroup/update")
    fun updateGroup(
        @Query("id") id: Int,
        @Query("members") members: String,
        @Query("name") name: String,
        @Query("type") type: Int,
        @Query("time") time: String,
        @Query("clockInterval") clockInterval: Long,
        @Query("locationFlag") locationFlag: Int,
        @Query("location") location: String
    ): Observable<BaseResponse<String>>

    @POST("attendanceGroup/delete")
    fun deleteGroup(
        @Query("id") id: Int
    ): Observable<BaseResponse<String>>
}
