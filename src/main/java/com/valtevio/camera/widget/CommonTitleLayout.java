/*
 * Title bar view that inflates its own layout into itself and shows a back view and a title text.
 * Every constructor chains to the four-argument one. That constructor reads the title from the
 * TitleBar styleable attributes and looks up both child views once. setTitle and setBackListener
 * later change the text or attach a click handler, and both skip the call if the view lookup
 * returned null.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valtevio.camera.R;

public class CommonTitleLayout extends RelativeLayout {


    private final TextView backView;

    private final TextView titleView;

    public CommonTitleLayout(Context context) {
        this(context, null);
    }

    public CommonTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument RelativeLayout constructor requires API level 21 or higher.
     */
    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing true attaches the inflated bar to this view, and the returned view is this
        // layout itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_title_bar_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // Index 0 is the first attribute of the TitleBar styleable; it is null when the attribute
        // is unset.
        String title = typedArray.getString(0);
        // Recycled right after the single read, because the array is not used again.
        typedArray.recycle();
        backView = rootView.findViewById(R.id.tv_back);
        titleView = rootView.findViewById(R.id.tv_title);
        // An empty or missing title leaves the text defined in the layout unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Returns this so that calls can be chained.
     */
    public CommonTitleLayout setTitle(String text) {
        if (this.titleView != null) {
            this.titleView.setText(text);
        }
        return this;
    }

    public void setBackListener(OnClickListener onClickListener) {
        if (backView != null) {
            backView.setOnClickListener(onClickListener);
        }
    }


}
