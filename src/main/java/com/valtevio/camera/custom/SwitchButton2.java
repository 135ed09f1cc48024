package com.valtevio.camera.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** An on/off switch; setChecked2 sets the state the screen loaded from its settings. */
public class SwitchButton2 extends Switch {

    public SwitchButton2(Context context) {
        super(context);
    }

    public SwitchButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked2(boolean checked) {
        setChecked(checked);
    }
}
