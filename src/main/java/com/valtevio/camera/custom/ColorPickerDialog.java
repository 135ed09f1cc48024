/*
 * Builds its whole view in code in onCreate: a four-column GridLayout of square swatches, each
 * wired to report its colour and then dismiss. The listener and the starting colour are fixed at
 * construction, and closing the dialog without a tap reports nothing.
 */
package com.valtevio.camera.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

/**
 * A dialog of colour swatches; tapping one hands its colour to the listener and closes the dialog.
 * The colour the caller passes in is shown first.
 */
public class ColorPickerDialog extends Dialog {
    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * Twelve fixed ARGB colours, all fully opaque; with the caller's colour placed first, the grid
     * holds 13 swatches, laid out in rows of 4, 4, 4 and 1.
     */
    static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFFF0000, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
            0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E};

    private final int initialColor;
    private final OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int themeResId, int initialColor, OnColorChangedListener listener) {
        super(context, themeResId);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(4);
        // 48dp in pixels: at density 2 each swatch is 96 px square, while the margins set below
        // stay as raw pixels.
        int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        // Index -1 stands for initialColor, so the caller's colour always comes first, even when
        // it repeats one of COLORS.
        for (int i = -1; i < COLORS.length; i++) {
            int color = i < 0 ? initialColor : COLORS[i];
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = size;
            lp.setMargins(8, 8, 8, 8);
            grid.addView(swatch, lp);
            swatch.setOnClickListener(v -> {
                listener.colorChanged(color);
                dismiss();
            });
        }
        setContentView(grid);
    }
}
