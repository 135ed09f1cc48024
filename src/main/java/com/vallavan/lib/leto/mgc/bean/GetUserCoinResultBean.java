package com.vallavan.lib.leto.mgc.bean;

/** The account's coins and the coin settings: coins per yuan and the smallest withdrawal in coins. */
public class GetUserCoinResultBean {
    public int coins;
    public int today_coins;
    public int history_coins;
    public int coin_rmb_ratio;
    public int min_withdraw_coin;

    /** What the screens show when debugging without a server: the values already known. */
    public static GetUserCoinResultBean debugFakeData() {
        return new GetUserCoinResultBean();
    }
}
