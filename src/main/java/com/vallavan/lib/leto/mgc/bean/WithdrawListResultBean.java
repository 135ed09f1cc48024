package com.vallavan.lib.leto.mgc.bean;

import java.util.ArrayList;
import java.util.List;

/** The withdraw points on offer and the rules text. */
public class WithdrawListResultBean {
    private List<WithdrawItem> points = new ArrayList<>();
    private String explain;

    public List<WithdrawItem> getPoints() {
        return points;
    }

    public String getExplain() {
        return explain;
    }
}
