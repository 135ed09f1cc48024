package com.valtevio.camera.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.valtevio.camera.widget.RoundImageView;

/** The legacy lists' thumbnail: RoundImageView under its older name, the shape chosen by setType (0 circle, 1 rounded, 2 oval). */
public class ZQImageViewRoundOval extends RoundImageView {
    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        setShape(type);
    }
}
