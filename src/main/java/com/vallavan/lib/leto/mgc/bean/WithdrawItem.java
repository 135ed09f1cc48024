package com.vallavan.lib.leto.mgc.bean;

/** One withdraw point: an amount in yuan the user may take out. */
public class WithdrawItem {
    private int point_id;
    private double price;
    private transient boolean selected;

    public int getPoint_id() {
        return point_id;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
