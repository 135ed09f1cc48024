package com.velvaren.adsdk.Interface;

/**
 * 模板广告状态
 */

public interface ModelState {
    /**
     * 加载完成
     */
    void pageFinished();

    /**
     * 页面内部出现错误
     */
    void pageError(String error, String desc);
}
