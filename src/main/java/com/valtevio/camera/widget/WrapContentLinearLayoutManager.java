package com.valtevio.camera.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list layout that survives an adapter whose data changed before it was notified
 * (RecyclerView's "Inconsistency detected"), as pages load and rows are removed while it lays out.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    private int maxHeight;

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    /** The list grows with its rows up to this height (px). */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int widthSpec, int heightSpec) {
        super.setMeasuredDimension(childrenBounds, widthSpec, heightSpec);
        if (maxHeight > 0 && childrenBounds.height() + getPaddingTop() + getPaddingBottom() > maxHeight) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), maxHeight);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
