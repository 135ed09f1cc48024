package com.vallavan.lib.leto.mgc.bean;

/** The bank account the user bound. */
public class MemberBank {
    private String bank_code;
    private String bank_account;

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_account() {
        return bank_account;
    }
}
