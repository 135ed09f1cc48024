/*
 * Contract for a camera preview screen: listener binding, release and indexed options. Its default
 * configure delegates margin computation to PreviewLayoutCalculator, which returns margins, a
 * possibly changed ratio and a full-screen flag.
 */
package com.valtevio.camera.gl;

import android.content.Context;

import com.valtevio.camera.callback.PreviewListener;

public interface CameraInterface extends CameraConstants {


    /**
     * 绑定预览界面
     */
    void bindListener(PreviewListener listener);

    /**
     * 计算预览布局
     */
    default void configure(Context context, float photoRatio, int screenHeight, int screenWidth, LayoutCallback layoutCallback) {
        // Passes this object through, and the callback runs before configure returns.
        PreviewLayoutCalculator.calculateLayout(this, context, photoRatio, screenHeight, screenWidth, layoutCallback);
    }

    /**
     * 释放相关
     */
    void release();

    int getParameterIndex(int index);

    Object getOption(int option);

    void setOption(int option, Object value);

    interface LayoutCallback {
        void onLayoutComputed(LayoutResult result);
    }

    class LayoutResult {
        public int layoutTop;
        public int layoutBottom;
        public float ratio;
        public boolean fullScreen;
    }
}
