package com.velvaren.adsdk.Interface;

import java.util.List;

/**
 * 视频竖版模板
 */

public interface DrawModelListener {
    /**
     * 模板
     */
    void onNativeDrawAdLoad(List<DrawModelAd> ads);

    /**
     * 异常
     */
    void onError(String message);
}
