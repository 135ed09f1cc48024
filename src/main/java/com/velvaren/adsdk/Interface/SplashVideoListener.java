/*
 * A single callback that reports whether a splash video is ready.
 */
package com.velvaren.adsdk.Interface;

public interface SplashVideoListener {
    void splashVideo(boolean isReady);
}
