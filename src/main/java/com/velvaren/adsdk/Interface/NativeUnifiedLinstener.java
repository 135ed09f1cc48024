/*
 * Unified native load results: a NativeUnifiedAdData list, or an int code and message.
 */
package com.velvaren.adsdk.Interface;

import java.util.List;

public interface NativeUnifiedLinstener {
    void onADLoaded(List<NativeUnifiedAdData> nativeUnifiedADDataList);

    void onNoAD(int code, String msg);
}
