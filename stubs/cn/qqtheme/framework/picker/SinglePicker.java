// Stand-in for AndroidPicker's SinglePicker (not served): a dialog listing the items; a tap picks one.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private String title;
    private int selectedIndex;
    private OnItemPickListener<T> listener;
    private AlertDialog dialog;

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = Arrays.asList(items);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * Empty in this stub, where the system list dialog has no top bar; AndroidPicker paints the
     * picker's top bar with this colour.
     */
    public void setTopBackgroundColor(int color) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedItem() {
        return items.get(selectedIndex);
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        dialog = new AlertDialog.Builder(activity).setTitle(title).setItems(labels, (d, which) -> {
            selectedIndex = which;
            if (listener != null) listener.onItemPicked(which, items.get(which));
        }).show();
    }
}
