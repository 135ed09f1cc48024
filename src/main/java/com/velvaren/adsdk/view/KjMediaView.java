/*
 * Plain FrameLayout subclass with no added behavior. Its three constructors only forward to
 * FrameLayout, so it serves as a separate type that code and layouts can refer to.
 */
package com.velvaren.adsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 视频容器
 */
public class KjMediaView extends FrameLayout {
    public KjMediaView(@NonNull Context context) {
        super(context);

    }

    public KjMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KjMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
