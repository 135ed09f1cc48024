package com.valtevio.camera.base.loadstate;

import com.kingja.loadsir.callback.Callback;
import com.valtevio.camera.R;

/**
 * Tip page (login expired, forced update...): the message goes into R.id.tv_tip.
 */
public class SuccessCallback2 extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_tip;
    }
}
