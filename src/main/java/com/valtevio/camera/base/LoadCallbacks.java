/*
 * Static factories that build a new LoadSir callback for each page state. Each method returns an
 * instance of one fixed class whatever provider is passed, so every screen gets the same page
 * classes unless it overrides the provider getters.
 */
package com.valtevio.camera.base;

import androidx.annotation.Nullable;

import com.kingja.loadsir.callback.Callback;
import com.valtevio.camera.base.loadstate.EmptyCallback;
import com.valtevio.camera.base.loadstate.ErrorCallback;
import com.valtevio.camera.base.loadstate.LoadingCallback;
import com.valtevio.camera.base.loadstate.NoRecordCallback;
import com.valtevio.camera.base.loadstate.SuccessCallback2;

import java.util.List;

/**
 * 构建LoadSir Callback
 */
public final class LoadCallbacks {

    public static Callback createEmptyCallback(CallbackProvider callbackProvider) {
        return new EmptyCallback();
    }

    public static Callback createTimeoutCallback(CallbackProvider callbackProvider) {
        // The timeout state uses NoRecordCallback.
        return new NoRecordCallback();
    }

    public static Callback createTipCallback(CallbackProvider callbackProvider) {
        // The tip state uses SuccessCallback2, whose view must contain tv_tip for showTipCallback
        // to work.
        return new SuccessCallback2();
    }

    public static Callback createLoadingCallback(CallbackProvider callbackProvider) {
        return new LoadingCallback();
    }

    public static Callback createErrorCallback(CallbackProvider callbackProvider) {
        return new ErrorCallback();
    }

    @Nullable
    public static List createExtraCallbacks(CallbackProvider callbackProvider) {
        // Null means no extra pages; initLoadService skips it.
        return null;
    }
}
