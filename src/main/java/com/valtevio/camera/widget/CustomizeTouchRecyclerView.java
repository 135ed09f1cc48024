package com.valtevio.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that keeps the touches it gets: while a finger is on it, its parents (a dialog's scroll
 * or drag) do not take the gesture over.
 */
public class CustomizeTouchRecyclerView extends RecyclerView {

    public CustomizeTouchRecyclerView(Context context) {
        super(context);
    }

    public CustomizeTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(ev.getActionMasked() != MotionEvent.ACTION_UP
                && ev.getActionMasked() != MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(ev);
    }
}
