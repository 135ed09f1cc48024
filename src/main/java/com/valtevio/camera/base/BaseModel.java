/*
 * Base for data sources: it keeps the application and the shared RetrofitClient instance that
 * subclasses use to make requests.
 */
package com.valtevio.camera.base;

import android.app.Application;

import com.valtevio.camera.network.RetrofitClient;

/**
 * 数据获取基类
 */
public class BaseModel {
    protected Application application;
    protected RetrofitClient repository;
    public static final int PAGE_SIZE = 20;


    public BaseModel(Application application) {
        this.application = application;
        repository = RetrofitClient.getInstance();
    }
}
