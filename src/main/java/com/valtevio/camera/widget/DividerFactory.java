package com.valtevio.camera.widget;

import android.content.Context;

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

    public static RecyclerView.ItemDecoration createDefault(Context context) {
        return create(context);
    }
}
