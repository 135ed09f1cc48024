// Stand-in for XUI's OptionsPickerView (XUI is not served): a one-column picker shown as a single-choice dialog.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerView {
    private final Context context;
    private final String title;
    private final int selected;
    private final OnOptionsSelectListener listener;
    private CharSequence[] items = new CharSequence[0];

    public OptionsPickerView(Context context, String title, int selected, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.selected = selected;
        this.listener = listener;
    }

    public void setPicker(CharSequence[] items) {
        this.items = items;
    }

    public void show() {
        // Each tap reports its choice at once, with 0 for the other columns, unlike XUI's wheel
        // picker, which reports on confirm.
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, selected, (dialog, which) -> {
            if (!listener.onOptionsSelect(null, which, 0, 0)) dialog.dismiss();
        }).show();
    }
}
