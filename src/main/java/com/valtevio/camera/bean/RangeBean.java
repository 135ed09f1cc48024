/*
 * Pairs a text value with a selection flag, as a plain holder with no logic of its own.
 */
package com.valtevio.camera.bean;

public class RangeBean {

    private String rangeS;
    /**
     * With the no-argument constructor the item starts unselected and its text is null.
     */
    private boolean isSelect = false;

    public RangeBean(){}

    public RangeBean(String rangeS, boolean isSelect) {
        this.rangeS = rangeS;
        this.isSelect = isSelect;
    }

    public String getRangeS() {
        return rangeS;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setRangeS(String rangeS) {
        this.rangeS = rangeS;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
