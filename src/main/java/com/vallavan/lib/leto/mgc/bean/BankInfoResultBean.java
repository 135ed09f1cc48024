package com.vallavan.lib.leto.mgc.bean;

import java.util.ArrayList;
import java.util.List;

/** The banks on offer and the user's bound account (null when none). */
public class BankInfoResultBean {
    private List<Bank> banks = new ArrayList<>();
    private MemberBank mem_bank;

    public List<Bank> getBanks() {
        return banks;
    }

    public MemberBank getMem_bank() {
        return mem_bank;
    }

    public Bank getBankByCode(String code) {
        for (Bank bank : banks) {
            if (bank.getBank_code() != null && bank.getBank_code().equals(code)) return bank;
        }
        return null;
    }
}
