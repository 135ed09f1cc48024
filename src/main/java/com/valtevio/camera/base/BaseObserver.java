/*
 * Adapts an RxJava Observer to BaseResponse results: each emission is routed by its code to
 * onSuccess or onFailure, and onFinish runs when the stream completes or fails. Subclasses
 * override only the hooks they need.
 */
package com.valtevio.camera.base;

import com.valtevio.camera.bean.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 数据观察者
 *
 * @param <T> 返回数据类型
 */
public class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> result) {
        // Code 200 calls onSuccess, 401 calls nothing, and any other code goes to onFailure; for
        // example, code 500 calls onFailure(data, message, 500).
        switch (result.code) {
            case 200:
                    //请求成功
                    onSuccess(result.data, result.message);
                break;
            case 401:
                    //401不回调
                break;
            default:
                    //请求失败
                    onFailure(result.data, result.message, result.code);
                break;
        }

    }

    @Override
    public void onError(Throwable e) {
        // A stream error has no response, so data is null, the message is the exception's message
        // (possibly null) and the code is ERROR_CODE_UNKNOWN; onFinish follows.
        onFailure(null, e.getMessage(), ErrorCodes.ERROR_CODE_UNKNOWN);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 请求成功的回调
     */
    public void onSuccess(T data, String message) {

    }


    /**
     * 请求失败的回调
     */
    public void onFailure(T data, String message, int code) {

    }

    public void onFinish() {

    }
}
