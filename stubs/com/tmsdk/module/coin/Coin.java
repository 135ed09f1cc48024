// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk.module.coin;

/** The account's coin total after a call. */
public class Coin {
    public int totalCoin;
}
