package com.vallavan.lib.leto.mgc.bean;

/** Coins granted and the balance after. */
public class AddCoinResultBean {
    private int add_coins;
    private int coins;

    public int getAdd_coins() {
        return add_coins;
    }

    public int getCoins() {
        return coins;
    }
}
