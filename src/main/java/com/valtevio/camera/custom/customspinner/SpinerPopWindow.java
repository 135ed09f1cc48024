/*
 * Shows a white popup list of strings. The caller fills it with setSpinnerAdatper, registers a
 * listener with setItemListener, then shows it with a PopupWindow show method. A row tap first
 * closes the popup and then reports the row's position, so the listener runs after the dismiss.
 */
package com.valtevio.camera.custom.customspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;

/** A drop-down list under a view; tapping a row tells the listener its position and closes. */
public class SpinerPopWindow extends PopupWindow {
    private final ListView listView;
    private final AbstractSpinerAdapter<String> adapter;
    private AbstractSpinerAdapter.IOnItemSelectListener itemListener;

    public SpinerPopWindow(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new AbstractSpinerAdapter<String>() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when there is one; the cast holds because this adapter
                // only ever creates TextViews.
                TextView tv = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                tv.setText(getItem(position));
                tv.setTextColor(Color.BLACK);
                tv.setPadding(24, 24, 24, 24);
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, pos, id) -> {
            dismiss();
            if (itemListener != null) itemListener.onItemClick(pos);
        });
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ColorDrawable(0) is fully transparent; with focusable and outside-touchable also set, a
        // tap outside the popup or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Replaces all rows with the given strings; an empty array shows an empty list.
     */
    public void setSpinnerAdatper(String[] items) {
        adapter.refreshData(Arrays.asList(items));
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        itemListener = listener;
    }
}
