/*
 * Keeps the rows of a list view in an ArrayList and leaves row views to subclasses. refreshData
 * swaps the whole list at once and then tells the attached view to redraw.
 */
package com.valtevio.camera.custom.customspinner;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** The items of a SpinerPopWindow and the listener told which one was tapped. */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    protected final List<T> items = new ArrayList<>();

    /**
     * Clears first, so a null list throws after the old rows are already gone and before the view
     * is told.
     */
    public void refreshData(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever refreshData reorders or replaces the
        // rows.
        return position;
    }
}
