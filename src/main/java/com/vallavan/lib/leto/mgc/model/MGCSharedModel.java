/*
 * Process-wide static state that the coin screens and MGCApiUtil read and write; none of it is
 * saved across process restarts.
 */
package com.vallavan.lib.leto.mgc.model;

import com.vallavan.lib.leto.mgc.bean.WithdrawItem;

/** What the coin screens share: the balance and coin settings last loaded, and the chosen withdraw point. */
public class MGCSharedModel {
    public static int myCoin;
    public static int todayCoin;
    public static int historyCoin;
    public static int coinRmbRatio;
    public static int minWithdrawCoin;
    public static WithdrawItem withdrawItem;
    public static boolean thirdLoginEnabled;
    public static boolean isShowMyCoins = true;
    /**
     * False until setUserCoin first runs, which MGCApiUtil does on each successful userCoin
     * answer; only this package can write it directly.
     */
    static boolean coinConfigInited;

    public static boolean isCoinConfigInited() {
        return coinConfigInited;
    }

    public static void setUserCoin(int coins, int today, int history, int ratio, int minWithdraw) {
        myCoin = coins;
        todayCoin = today;
        historyCoin = history;
        coinRmbRatio = ratio;
        minWithdrawCoin = minWithdraw;
        coinConfigInited = true;
    }
}
