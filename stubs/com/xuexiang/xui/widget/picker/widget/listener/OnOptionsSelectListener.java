// Stand-in for XUI's options picker listener (XUI is not served).
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Returns true to keep the picker open. */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
