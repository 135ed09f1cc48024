/*
 * Builds item decorations for vertical lists. Three of the factories return the stock
 * DividerItemDecoration with the theme's divider, and one draws a solid line whose colour and
 * thickness come from resources.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The thin line between the rows of the app's vertical lists.
 */
public class DividerFactory {

    public static RecyclerView.ItemDecoration create(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    public static RecyclerView.ItemDecoration createDivider(Context context) {
        return create(context);
    }

    /** A line of the given colour and thickness (resource ids). */
    public static RecyclerView.ItemDecoration createDivider(Context context, int colorRes, int heightRes) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(ContextCompat.getColor(context, colorRes));
        // DividerItemDecoration uses the drawable's intrinsic height as the line thickness and
        // stretches it across the row, so the width given here does not matter.
        line.setSize(0, context.getResources().getDimensionPixelSize(heightRes));
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(line);
        return divider;
    }

    public static RecyclerView.ItemDecoration createDefault(Context context) {
        return create(context);
    }
}
