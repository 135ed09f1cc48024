package com.valtevio.camera.widget;

import android.content.Context;

import com.valtevio.camera.bean.SmoothMode;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid layout that survives an adapter whose data changed before it was notified, as
 * WrapContentLinearLayoutManager does for lists.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    private SmoothMode smoothMode;

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /** A smooth scroll then stops with the target item at the given edge. */
    public WrapContentGridLayoutManager setSmoothMode(SmoothMode mode) {
        smoothMode = mode;
        return this;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothMode != SmoothMode.TO_START) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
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
