/*
 * Horizontal LinearLayout meant to sit in the bottom-right corner of a RelativeLayout parent, with
 * its children placed side by side. Only the single-argument constructor stores the context and
 * calls initLayout.
 */
package com.velvaren.adsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class AdTag extends LinearLayout {
    private Context context;

    public AdTag(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public void initLayout() {
        // Builds RelativeLayout params with wrapped width and a 13 dp height.
        RelativeLayout.LayoutParams adTagLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        13,
                        context.getResources().getDisplayMetrics()));
        // Sets a 10 dp right margin. The 15 dp bottom margin passed here does not last, because
        // the assignment below replaces it.
        adTagLayout.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10,
                context.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15,
                context.getResources().getDisplayMetrics()));
        adTagLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adTagLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The final bottom margin is 17 dp, so at density 3.0 the tag sits 51 px above the
        // parent's bottom edge and 30 px in from its right edge.
        adTagLayout.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                17,
                context.getResources().getDisplayMetrics());
        setLayoutParams(adTagLayout);
        setOrientation(LinearLayout.HORIZONTAL);
    }


    public AdTag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
