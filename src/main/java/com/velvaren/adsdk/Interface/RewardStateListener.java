package com.velvaren.adsdk.Interface;

/**
 * 激励状态
 * @see AdStateListener
 */

public interface RewardStateListener {

    /**
     * 过程中报错会走该方法
     * @param platform  当前平台
     * @param errorMsg  错误信息
     * @param sparePlatform 对应的spare是什么平台
     * @param zonedId   当前出现错误的slotid
     * @param appid     当前的appid
     * @param errorTime 当前错误的请求次数
     */
    void error(String platform, String errorMsg, String sparePlatform, String zonedId, String appid, int errorTime);

    /**
     * 广告显示会回调,show的时候请携带对应平台参数，避免错误
     * @param type  当前广告类型
     */
    void show(String platform, String zonedId, String type);

    /**
     * 广告点击会回调,click的时候请携带对应平台参数，避免错误
     */
    void click(String platform, String zonedId, String type);

    /**
     * 广告准备好会回调,show的时候请携带对应平台参数，避免错误
     * @param readyShow     为true代表数据获取成功，false为失败
     * @param videoObject   当前媒体对象，数据获取成功的情况下使用该对象载入数据
     * @param platform      当前平台
     */
    void readyShow(boolean readyShow, Object videoObject, String platform);

}
