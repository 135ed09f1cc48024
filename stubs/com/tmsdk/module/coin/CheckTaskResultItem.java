// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk.module.coin;

/** One checked task: 0 and its order when it was done, or an error code. */
public class CheckTaskResultItem {
    public int errorCode;
    public String orderId;
    public int coinNum;
}
