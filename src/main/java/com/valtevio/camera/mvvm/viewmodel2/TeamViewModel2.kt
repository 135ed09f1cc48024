/*
 * Exposes team requests from the repository's fileService as Observables, covering the team list,
 * a team's activities, the logo, quitting and a visibility switch. Each method maps to one
 * fileService call and keeps no fields or state of its own, so the caller decides when each
 * request runs and must dispose it.
 */
package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application

import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.network.RxTransformers

import io.reactivex.Observable

/**
 * Each method returns an unsubscribed chain with applyRetry composed before ioToMain,
 * as in UserViewModel.
 */
class TeamViewModel2(application: Application) : BaseModel(application) {

    /**
     * 获取用户团队列表
     */
    fun getTeamList(): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.TeamBean>> {
        // The list is read through getTeamDetail, and no paging or filter arguments are sent.
        return repository.fileService
            .getTeamDetail()
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    fun getTeamActivity(teamId: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.TeamActivity>> {
        return repository.fileService
            .getTeamActivities(teamId)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun uploadImage(url: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // The url string is forwarded unchanged to editTeamLogo.
        return repository.fileService.editTeamLogo(url)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    //退出团队
    fun exitTeam(): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        return repository.fileService
            .quitTeam()
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun setTeamVisibility(status: Boolean): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // Maps the flag to the int that switchOnOff takes: true sends 1 and false sends 0.
        var type = 0
        if(status == true){
            type = 1
        }
        return repository.fileService.switchOnOff(type)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }



}
