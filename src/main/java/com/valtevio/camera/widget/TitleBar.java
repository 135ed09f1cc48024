/*
 * Inflates a fixed layout into itself and keeps references to its six child views; each screen
 * then sets texts, icons, colours and visibility. One click listener can be shared by all six
 * views. Setting content on the left text, right text or either right icon also makes that view
 * visible, while the back icon only changes its image, and applyTitleBarStyle recolours everything
 * at once.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevio.camera.R;
import com.valtevio.camera.callback.TitleBarClickListener;

/** The screens' title bar: back icon and text on the left, a title, and a text and two icons on the right. */
public class TitleBar extends RelativeLayout {
    private final ImageView leftBack;
    private final TextView leftText;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightImage1;
    private final ImageView rightImage2;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's views are added under this bar, so the lookups below
        // search its children. The layout must contain all six ids, otherwise a field is null and
        // the setters that use it throw.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        leftBack = findViewById(R.id.iv_title_left);
        leftText = findViewById(R.id.tv_title_left);
        centerText = findViewById(R.id.tv_title_center);
        rightText = findViewById(R.id.tv_title_right);
        rightImage1 = findViewById(R.id.iv_title_right1);
        rightImage2 = findViewById(R.id.iv_title_right2);
    }

    public void setTitleBarOnClickListener(TitleBarClickListener listener) {
        // The same listener goes to all six views, including the centre title; passing null clears
        // the click handlers of all of them.
        for (View v : new View[]{leftBack, leftText, centerText, rightText, rightImage1, rightImage2}) {
            v.setOnClickListener(listener);
        }
    }

    public void setTitleBarColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftBack.setImageResource(resId);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
        // Setting the text also shows the view, so a side the layout starts hidden appears once it
        // has content.
        leftText.setVisibility(VISIBLE);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public void setCenterTextColor(int color) {
        centerText.setTextColor(color);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightImage1Resource(int resId) {
        rightImage1.setImageResource(resId);
        rightImage1.setVisibility(VISIBLE);
    }

    public void setRightImage2Resource(int resId) {
        rightImage2.setImageResource(resId);
        rightImage2.setVisibility(VISIBLE);
    }

    /** The dark bar: black background, white texts and icons. */
    public void applyTitleBarStyle() {
        // The colours are applied to the current views only; a later setTextColor or
        // setTitleBarColor call replaces them for that view.
        setBackgroundColor(Color.BLACK);
        for (TextView v : new TextView[]{leftText, centerText, rightText}) {
            v.setTextColor(Color.WHITE);
        }
        for (ImageView v : new ImageView[]{leftBack, rightImage1, rightImage2}) {
            // The tint is a colour filter held by each ImageView, so icons set later through the
            // setters above are tinted too.
            v.setColorFilter(Color.WHITE);
        }
    }

    public void setLeftBackVisibility(int visibility) {
        leftBack.setVisibility(visibility);
    }

    public void setLeftTextVisibility(int visibility) {
        leftText.setVisibility(visibility);
    }

    /** Shows or hides the whole right side: its text and both icons. */
    public void setRightVisibility(int visibility) {
        // Hides or shows all three right-side views together; a later setRightText or
        // setRightImage*Resource call makes that one view visible again.
        rightText.setVisibility(visibility);
        rightImage1.setVisibility(visibility);
        rightImage2.setVisibility(visibility);
    }
}
