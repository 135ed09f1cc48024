package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application

import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.network.RxAdapter

import io.reactivex.Observable

/**
 * Each method returns an unsubscribed chain with applyRetry composed before schedulersTransformer.
 */
class TemplateViewModel2(application: Application) : BaseModel(application) {

    /**
     * 删除模板
     */
    fun deleteTemplate(waterMarkId: Int): Observable<com.valtevio.camera.bean.BaseResponse<String>> {

        return mNetManager.userService
            .deleteTemplate(waterMarkId)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun countTemplateUsage(
        waterType: Int,
        templateName: String,
        waterField: String
    ): Observable<com.valtevio.camera.bean.BaseResponse<Int>> {

        // All three arguments are forwarded as given, and the result is an Int rather than a
        // template.
        return mNetManager.userService
            .countTemplateUsage(waterType, templateName, waterField)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    /**
     * Unlike countTemplateUsage, this takes waterMarkId rather than waterType, plus
     * systemTimeType.
     */
    fun saveTemplate(
        waterMarkId: Int,
        templateName: String,
        waterField: String,
        systemTimeType: Int
    ): Observable<com.valtevio.camera.bean.BaseResponse<String>> {

        return mNetManager.userService
            .saveTemplate(waterMarkId, templateName, waterField, systemTimeType)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }


    /**
     * 获取水印模版选项
     */
    fun getTemplateOption(cliWatermarkId: Int): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.TemplateOption>> {
        return mNetManager.userService
            .getTemplateOption(cliWatermarkId)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }


    fun getTemplateList(): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.BasePaginationBean<com.valtevio.camera.bean.TemplateOption>>> {
        // No page or size arguments are passed, although the response is a BasePaginationBean.
        return mNetManager.userService
            .getTemplateList()
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }







}
