/*
 * Binds a fixed position to a click handler so that each click forwards that position and the
 * clicked view to OnPositionClick.onClick2.
 */
package com.valtevio.camera.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final int position;
    final OnPositionClick listener;

    /**
     * Create one instance per position, such as per list row; a null listener makes onClick throw
     * NullPointerException.
     */
    public PositionClickListener(OnPositionClick listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onClick2(position, v);
    }

    public interface OnPositionClick {
        void onClick2(int position, View v);
    }
}
