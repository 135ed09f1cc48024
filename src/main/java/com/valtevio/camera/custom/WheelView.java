/*
 * Builds its rows as TextViews inside one vertical LinearLayout, so child i + offset holds item i
 * and the blank padding rows fill the rest. setItems rebuilds and recolours the rows; setSeletion
 * stores the index, recolours and scrolls. A tap on an item does the same and then calls the
 * optional listener.
 */
package com.valtevio.camera.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of choices with one selected: tapping an item selects it, scrolls it to the
 * middle and tells the listener. offset blank rows pad both ends so the first and last items can
 * reach the middle.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout column;
    private final List<String> items = new ArrayList<>();
    /**
     * Number of blank rows at each end; it must be set before setItems, since the rows are built
     * with the value current then, while later lookups add whatever value is in force.
     */
    private int offset = 1;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        column.removeAllViews();
        // With offset 1 and items a, b, c, the column holds blank, a, b, c, blank: five children,
        // with item b at child 2.
        for (int i = 0; i < offset; i++) column.addView(row("", -1));
        for (int i = 0; i < items.size(); i++) column.addView(row(items.get(i), i));
        for (int i = 0; i < offset; i++) column.addView(row("", -1));
        refresh();
    }

    private TextView row(String text, final int index) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        if (index >= 0) {
            tv.setOnClickListener(v -> {
                setSeletion(index);
                if (listener != null) listener.onSelected(index, items.get(index));
            });
        }
        return tv;
    }

    public void setSeletion(int position) {
        selectedIndex = position;
        refresh();
        final TextView row = (TextView) column.getChildAt(position + offset);
        // Posted so the scroll runs after layout, when the row's top and height are known;
        // subtracting offset row heights leaves offset rows above the target, so with offset 1 and
        // 60 px rows, a row whose top is 180 scrolls to 120. A child index out of range skips the
        // scroll but the position is still stored.
        if (row != null) post(() -> smoothScrollTo(0, row.getTop() - offset * row.getHeight()));
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            ((TextView) column.getChildAt(i + offset)).setTextColor(i == selectedIndex ? Color.parseColor("#0288D1") : Color.GRAY);
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }
}
