package com.valtevio.camera.base.loadstate;

import com.kingja.loadsir.callback.Callback;
import com.valtevio.camera.R;

/**
 * Tip page (login expired, forced update...): the message goes into R.id.tv_tip, shown over the
 * content, which stays visible and takes taps.
 */
public class SuccessCallback2 extends Callback {
    public SuccessCallback2() {
        setSuccessVisible(true);
    }

    @Override
    protected int onCreateView() {
        return R.layout.common_layout_tip;
    }
}
