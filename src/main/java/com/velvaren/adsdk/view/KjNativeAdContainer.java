/*
 * Subclass of the imported NativeAdContainer that adds nothing. Its constructors only forward to
 * the parent, which exposes the container under this package's own type for code and XML layouts.
 */
package com.velvaren.adsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 广告点击区域
 */
public class KjNativeAdContainer extends NativeAdContainer {

    public KjNativeAdContainer(Context context) {
        super(context);
    }

    public KjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KjNativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
