/*
 * Supplies the LoadSir callbacks a screen registers for its empty, timeout, tip, loading and error
 * pages, plus optional extra ones.
 */
package com.valtevio.camera.base;

import androidx.annotation.Nullable;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

/**
 * 加载回调提供者
 */
public interface CallbackProvider {
    Callback getEmptyCallback();

    Callback getTimeoutCallback();

    Callback getTipCallback();

    Callback getLoadingCallback();

    Callback getErrorCallback();

    /**
     * Null or an empty list means no extra pages.
     */
    @Nullable
    List<Callback> getExtraCallbacks();
}
