/*
 * Exposes account requests from the repository's fileService as Observables: sending and checking
 * codes, SMS, credential and WeChat login, WeChat binding, passwords, profile edits, logout and
 * account deletion. Two methods pick which request to send from a Boolean or an Int code. Others
 * add fixed arguments such as a literal mode string, a repeated password, or App.getEnvCode() read
 * at call time. The class has no fields, so calls share no state here and their order is left to
 * the caller.
 */
package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application

import com.valtevio.camera.App
import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.network.RxTransformers

import io.reactivex.Observable

/**
 * Every method only builds and returns the chain, and nothing here subscribes. applyRetry is
 * always composed before ioToMain, so new methods should keep that order.
 */
class UserViewModel(application: Application) : BaseModel(application) {

    fun sendCode(phone: String, code: String, isRegister: Boolean): Observable<com.valtevio.camera.bean.BaseResponse<String>> {

        // true sends modifyAccount and false sends validateOldPhone, both with the same phone and
        // code. Both branches produce one Observable, so the shared transformers are applied only
        // once.
        val observable = if(isRegister){
            repository.fileService.modifyAccount(phone, code)
        }else{
            repository.fileService.validateOldPhone(phone, code)
        }
        return observable
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    fun bindWeChat(phone: String,accessToken: String, openId: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.BindWeChat>> {
        return repository.fileService
            .bindWeChatFeedback(phone,accessToken, openId)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    fun loginWithSms(phone: String, code: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // The third argument is the fixed string "1", while setPassword sends "2" in the same
        // position to editPasswordByToken.
        return repository.fileService
            .editPassword(phone, code, "1")
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun loginWithWeChat(accessToken: String, openId: String,invitationCode: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.UserBean>> {
        return repository.fileService
            .loginWithWeChat(accessToken, openId,invitationCode)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun loginByCredential(phone: String, code: String,credential: String,type: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.UserBean>> {
        // This goes to the register endpoint, and the environment code is read from App each time
        // the method is called.
        return repository.fileService
            .register(phone, code, credential, type,App.getEnvCode())
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun registerAccount(account: String, credential: String,type: String,invitationCode: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.UserBean>> {
        // This goes to the login endpoint with account, credential, type, invitation code and the
        // environment code, in that order.
        return repository.fileService
            .login(account, credential, type, invitationCode, App.getEnvCode())
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun logout(): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        return repository.fileService
            .logout()
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    fun deleteAccount(code: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // Sends the same unsubscribe request as verifyCode, with the code as its only argument.
        return repository.fileService.unsubscribe(code).compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }





    fun unbindWeChat(): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        return repository.fileService
            .cancelWeChatBinding()
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun getUserCenterInfo(): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.CenterInfo>> {
        return repository.fileService
            .getUserCenterInfo()
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun setPassword(inToken: String, pwd: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // pwd is sent twice to fill both password fields, so the two values are always equal.
        return repository.fileService
            .editPasswordByToken(inToken, pwd,pwd,"2")
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    fun verifyCode(code: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // Issues the same unsubscribe request as deleteAccount.
        return repository.fileService
            .unsubscribe(code)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun verifyPassword(password: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // Forwards the password unchanged to fileService.setPassword.
        return repository.fileService
            .setPassword(password)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }

    fun isPhoneRegistered(phone: String): Observable<com.valtevio.camera.bean.BaseResponse<Boolean>> {
        return repository.fileService.isExistsAccount(phone)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    /**
     * type defaults to 0, which no branch matches, so checkPhoneStatus(phone) sends
     * sendSecurityMessageCode. Any value outside 1 to 5, including negatives, does the same.
     */
    fun checkPhoneStatus(phone: String, type: Int = 0): Observable<com.valtevio.camera.bean.BaseResponse<Int>> {

        // type 决定调用哪个手机号校验接口，其余值走默认接口
        val observable = when(type){

            // 1 and 2 share sendSecurityCode and differ only in the status string, "registered"
            // for 1 and "unRegistered" for 2.
            1 -> {
                repository.fileService.sendSecurityCode(phone,"registered")
            }
            2 ->{
                repository.fileService.sendSecurityCode(phone,"unRegistered")
            }
            // 3, 4 and 5 each call a separate endpoint that takes only the phone.
            3 -> {
                repository.fileService.sendOldPhoneCode(phone)
            }
            4 -> {
                repository.fileService.sendTeamCaptcha(phone)
            }
            5 ->{
                repository.fileService.sendNewPhoneCode(phone)
            }
            else -> {
                repository.fileService.sendSecurityMessageCode(phone)
            }

        }

        // Every branch yields the same response type, so the transformers are composed once after
        // the when.
        return observable
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }




    fun setUserInfo(type: String, value: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // type and value are passed through as strings, so the caller chooses which field is
        // edited.
        return repository.fileService
            .editUserInfo(type, value)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }


    fun changePassword(
        oldPwd: String,
        newPwd: String
    ): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // newPwd is sent twice, so the confirmation field always equals the new password.
        return repository.fileService
            .changeOriginalPassword(oldPwd, newPwd,newPwd)
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
    }
}
