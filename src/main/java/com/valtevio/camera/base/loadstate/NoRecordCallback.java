/*
 * LoadSir state callback whose view is inflated from the pay_no_record layout resource.
 */
package com.valtevio.camera.base.loadstate;

import com.kingja.loadsir.callback.Callback;
import com.valtevio.camera.R;

public class NoRecordCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.pay_no_record;
    }
}
