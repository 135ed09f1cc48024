/*
 * LoadSir state callback whose view is inflated from the common empty layout resource.
 */
package com.valtevio.camera.base.loadstate;

import com.kingja.loadsir.callback.Callback;
import com.valtevio.camera.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_empty;
    }
}
