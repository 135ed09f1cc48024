package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application

import com.valtevio.camera.App
import com.valtevio.camera.base.BaseModel
import com.valtevio.camera.network.RxAdapter

import io.reactivex.Observable

/**
 * Every method only builds and returns the chain, and nothing here subscribes. applyRetry is
 * always composed before schedulersTransformer, so new methods should keep that order.
 */
class UserViewModel(application: Application) : BaseModel(application) {

    fun sendCode(phone: String, code: String, isRegister: Boolean): Observable<com.valtevio.camera.bean.BaseResponse<String>> {

        // Both endpoints take the same phone and code, and isRegister only selects which one is
        // called.
        val observable = if(isRegister){
            mNetManager.userService.sendRegisterCode(phone, code)
        }else{
            mNetManager.userService.sendCode(phone, code)
        }
        return observable
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }


    fun bindWeChat(phone: String,accessToken: String, openId: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.BindWeChat>> {
        return mNetManager.userService
            .bindWeChat(phone,accessToken, openId)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }


    fun loginWithSms(phone: String, code: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // The third argument is always the constant "1", and callers cannot change it.
        return mNetManager.userService
            .loginWithSms(phone, code, "1")
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun loginWithWeChat(accessToken: String, openId: String,invitationCode: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.UserBean>> {
        return mNetManager.userService
            .loginWithWeChat(accessToken, openId,invitationCode)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun loginByCredential(phone: String, code: String,credential: String,type: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.UserBean>> {
        // The environment code is read from App at call time and appended, so callers never supply
        // it.
        return mNetManager.userService
            .loginByCredential(phone, code, credential, type,App.getEnvCode())
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun registerAccount(account: String, credential: String,type: String,invitationCode: String): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.UserBean>> {
        // As in loginByCredential, the environment code comes from App, not from the caller.
        return mNetManager.userService
            .registerAccount(account, credential, type, invitationCode, App.getEnvCode())
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun logout(): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        return mNetManager.userService
            .logout()
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }


    fun deleteAccount(): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        return mNetManager.userService.deleteAccount().compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }





    fun getUserCenterInfo(): Observable<com.valtevio.camera.bean.BaseResponse<com.valtevio.camera.bean.CenterInfo>> {
        return mNetManager.userService
            .getUserCenterInfo()
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun setPassword(inToken: String, pwd: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // pwd fills both password arguments, so the two values sent always match. The last
        // argument is the fixed string "2" and is not chosen by the caller.
        return mNetManager.userService
            .setPassword(inToken, pwd,pwd,"2")
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }


    fun verifyCode(code: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        return mNetManager.userService
            .verifyCode(code)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun verifyPassword(password: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        return mNetManager.userService
            .verifyPassword(password)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }

    fun isPhoneRegistered(phone: String): Observable<com.valtevio.camera.bean.BaseResponse<Boolean>> {
        return mNetManager.userService.isPhoneRegistered(phone)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }


    fun checkPhoneStatus(phone: String, type: Int = 0): Observable<com.valtevio.camera.bean.BaseResponse<Int>> {

        // type 决定调用哪个手机号校验接口，其余值走默认接口
        val observable = when(type){

            // Types 1 and 2 call the same endpoint and differ only in the status string passed
            // with the phone.
            1 -> {
                mNetManager.userService.checkPhoneRegistration(phone,"registered")
            }
            2 ->{
                mNetManager.userService.checkPhoneRegistration(phone,"unRegistered")
            }
            3 -> {
                mNetManager.userService.checkBindPhone(phone)
            }
            4 -> {
                mNetManager.userService.checkUnbindPhone(phone)
            }
            5 ->{
                mNetManager.userService.checkEditPhone(phone)
            }
            else -> {
                // Type 0 (the default) and any value outside 1 to 5, including negatives, land
                // here.
                mNetManager.userService.checkRegisterPhone(phone)
            }

        }

        return observable
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }




    fun setUserInfo(type: String, value: String): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        return mNetManager.userService
            .setUserInfo(type, value)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }


    fun changePassword(
        oldPwd: String,
        newPwd: String
    ): Observable<com.valtevio.camera.bean.BaseResponse<String>> {
        // newPwd is passed twice, so both new-password fields always carry the same value.
        return mNetManager.userService
            .changePassword(oldPwd, newPwd,newPwd)
            .compose(RxAdapter.applyRetry())
            .compose(RxAdapter.schedulersTransformer())
    }
}
