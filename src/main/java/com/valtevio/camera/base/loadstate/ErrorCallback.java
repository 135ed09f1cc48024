/*
 * LoadSir state callback whose view is inflated from the common error layout resource.
 */
package com.valtevio.camera.base.loadstate;

import com.kingja.loadsir.callback.Callback;
import com.valtevio.camera.R;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_error;
    }

}
