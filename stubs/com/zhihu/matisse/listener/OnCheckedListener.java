// Stand-in for Matisse (not served): told when the "original" box is ticked.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
