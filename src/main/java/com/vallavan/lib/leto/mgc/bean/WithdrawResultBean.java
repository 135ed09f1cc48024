package com.vallavan.lib.leto.mgc.bean;

/** A withdrawal the server took: its amount, state and the coins left. */
public class WithdrawResultBean {
    public double price;
    public String status;
    public long time;
    public int coins;
}
