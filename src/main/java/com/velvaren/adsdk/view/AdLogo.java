/*
 * Image view sized for a small logo inside a RelativeLayout. Only the single-argument constructor
 * applies the fixed size, and the attribute constructors keep whatever layout the inflater gives.
 */
package com.velvaren.adsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * 广告Logo
 */
public class AdLogo extends ImageView {
    private Context context;

    public AdLogo(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    /**
     * Converts 20 by 13 dp to pixels for the current screen density and sets them as
     * RelativeLayout params, so the parent must be a RelativeLayout. At density 2.0 this gives 40
     * by 26 px.
     */
    public void initLayout() {
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams((int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        20,
                        context.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                13,
                context.getResources().getDisplayMetrics()));
        setLayoutParams(logoLayoutParams);
    }

    public AdLogo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdLogo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
