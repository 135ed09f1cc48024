// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk.module.coin;

/** One submitted task: 0 and the order and coins granted, or an error code. */
public class SubmitResultItem {
    public int errorCode;
    public String orderId;
    public int coinNum;
}
