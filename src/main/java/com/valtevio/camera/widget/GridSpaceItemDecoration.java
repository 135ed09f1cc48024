/*
 * Computes each grid cell's offsets from its column, which is the adapter position modulo the span
 * count, and splits every column gap between neighbouring cells so the cells keep equal widths.
 */
package com.valtevio.camera.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: spacing between columns, rowSpacing between rows; with
 * includeEdge the outer edges get the same gaps.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;
    private final int rowSpacing;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge, int rowSpacing) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager that is not a grid counts as a single column.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has a negative adapter position and gets no offsets.
        if (position < 0) return;
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 30 and 3 columns: lefts are 30, 20, 10 and rights are 10, 20,
            // 30, so each inner gap (10+20) and each outer edge is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = rowSpacing;
            outRect.bottom = rowSpacing;
        } else {
            // The same example gives lefts 0, 10, 20 and rights 20, 10, 0, so inner gaps are 30
            // and outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, so there is no gap above the first row or
            // below the last.
            if (position >= spanCount) outRect.top = rowSpacing;
        }
    }
}
