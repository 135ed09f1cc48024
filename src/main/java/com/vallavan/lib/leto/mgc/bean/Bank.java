package com.vallavan.lib.leto.mgc.bean;

/** A bank the server pays withdrawals to. */
public class Bank {
    private String bank_code;
    private String bank_name;

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }
}
