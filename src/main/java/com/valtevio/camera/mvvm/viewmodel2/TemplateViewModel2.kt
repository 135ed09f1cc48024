/*
 * Exposes watermark template requests from the repository's fileService as Observables, covering
 * delete, add, update, fetching one and listing. Each method forwards its arguments to a single
 * fileService call and keeps no state. Subscription and disposal are left to the caller, so
 * nothing here fixes an order for these calls.
 */
package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application

import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.network.RxTransformers

import io.reactivex.Observable

/**
 * Each method returns an unsubscribed chain with applyRetry composed before ioToMain.
 */
class TemplateViewModel2(application: Application) : BaseModel(application) {

    /**
     * 删除模板
     */
    fun deleteTemplate(waterMarkId: Int): Observable<com.valtevio.camera.bean.BaseResponse<String>> {

        return repository.fileService
            .deleteWaterMarkTemplate(waterMarkId)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun countTemplateUsage(
        waterType: Int,
        templateName: String,
        waterField: String
    ): Observable<com.valtevio.camera.bean.BaseResponse<Int>> {

        // Sends addWaterMarkTemplate with the three arguments in the same order, and the response
        // carries an Int.
        return repository.fileService
            .addWaterMarkTemplate(waterType, templateName, waterField)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun saveTemplate(
        waterMarkId: Int,
        templateName: String,
        waterField: String,
        systemTimeType: Int
    ): Observable<com.valtevio.camera.bean.BaseResponse<String>> {

        // Arguments are reordered for the service, with systemTimeType first and waterMarkId last,
        // so a call saveTemplate(7, "A", "f", 2) sends updateWaterMarkTemplate(2, "A", "f", 7).
        return repository.fileService
            .updateWaterMarkTemplate(systemTimeType, templateName, waterField, waterMarkId)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    /**
     * 获取水印模版选项
     */
    fun getTemplateOption(cliWatermarkId: Int): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.TemplateOption>> {
        return repository.fileService
            .getWaterMarkTemplate(cliWatermarkId)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    fun getTemplateList(): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.BasePaginationBean<com.valtevio.camera.bean.TemplateOption>>> {
        // No page or size is passed from here, so which page comes back depends only on the
        // service.
        return repository.fileService
            .listWaterMarkTemplates()
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }







}
