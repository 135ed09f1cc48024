/*
 * Gives each list a layout manager and an optional decoration, and each SwipeRefreshLayout the
 * app's progress colour. The other entry points only forward to setup or setupRefreshLayout.
 */
package com.valtevio.camera.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valtevio.camera.R

/**
 * Sets up the app's lists and their pull-to-refresh; the screens call it under several names.
 */
object RecyclerViewHelper {

    @JvmStatic
    fun setup(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, decoration: RecyclerView.ItemDecoration?) {
        recyclerView.layoutManager = layoutManager
        // A null decoration adds nothing. Each call with one appends another, so calling setup
        // twice on a list stacks decorations.
        decoration?.let { recyclerView.addItemDecoration(it) }
    }

    @JvmStatic
    fun setupRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, decoration: RecyclerView.ItemDecoration?) =
        setup(recyclerView, layoutManager, decoration)

    /**
     * Shares its name with the grid overload below; the type of the third argument picks which one
     * runs.
     */
    @JvmStatic
    fun initRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, decoration: RecyclerView.ItemDecoration?) =
        setup(recyclerView, layoutManager, decoration)

    /** A grid whose rows span as the lookup says (headers take the whole row). */
    @JvmStatic
    fun initRecyclerView(recyclerView: RecyclerView, layoutManager: GridLayoutManager, lookup: GridLayoutManager.SpanSizeLookup) {
        // Chosen when a SpanSizeLookup is passed; this overload adds no decoration.
        layoutManager.spanSizeLookup = lookup
        setup(recyclerView, layoutManager, null)
    }

    @JvmStatic
    fun setupRefreshLayout(refreshLayout: SwipeRefreshLayout) {
        // One colour resource for the refresh spinner.
        refreshLayout.setColorSchemeResources(R.color.color_356DFE)
    }

    @JvmStatic
    fun initSwipeRefresh(refreshLayout: SwipeRefreshLayout) = setupRefreshLayout(refreshLayout)

    @JvmStatic
    fun initSwipeRefreshLayout(refreshLayout: SwipeRefreshLayout) = setupRefreshLayout(refreshLayout)

    @JvmStatic
    fun initRefreshLayout(refreshLayout: SwipeRefreshLayout) = setupRefreshLayout(refreshLayout)
}
