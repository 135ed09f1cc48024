/*
 * LoadSir state callback for the loading state, shown with the common init layout and ignoring
 * reload taps.
 */
package com.valtevio.camera.base.loadstate;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.valtevio.camera.R;

public class LoadingCallback extends Callback {
    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
    }

    @Override
    protected int onCreateView() {
        return R.layout.common_layout_init;
    }

    /**
     * Returning true tells LoadSir the tap is consumed, so the page's reload listener is not
     * triggered while the loading view is up.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
