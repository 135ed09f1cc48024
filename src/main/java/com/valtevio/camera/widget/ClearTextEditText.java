/*
 * Forwards every TextWatcher call to the one listener set with setOnTextChangedListener. In
 * onTouchEvent, a tap released over the end drawable clears the text. Both listeners are optional
 * fields read at call time, so setting them after construction takes effect at once.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search box that reports its text changes to one listener and clears itself when its end
 * drawable (the clear icon, shown only while there is text) is tapped.
 */
public class ClearTextEditText extends AppCompatEditText {
    private OnTextChangedListener listener;
    private Runnable cleanListener;

    public ClearTextEditText(Context context) {
        this(context, null);
    }

    public ClearTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The watcher stays registered for the view's life; while no listener is set, each call is
        // skipped.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.afterTextChanged(s);
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    /** Told after the clear icon emptied the box. */
    public void setCleanListener(Runnable cleanListener) {
        this.cleanListener = cleanListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All four must hold: a release, an end drawable present, some text, and x inside the end
        // padding strip; e.g. width 600 and total end padding 80 means x at 520 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && length() > 0 && event.getX() >= getWidth() - getTotalPaddingEnd()) {
            // setText fires the watcher, so the text listener sees the clearing before
            // cleanListener runs.
            setText("");
            if (cleanListener != null) cleanListener.run();
            // Consuming the event keeps the EditText from also handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTextChangedListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
