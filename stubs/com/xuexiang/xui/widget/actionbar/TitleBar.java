// Stand-in for XUI's TitleBar (XUI is not served): a left (back) text and a centred title.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {
    private static final String AUTO = "http://schemas.android.com/apk/res-auto";
    private final TextView leftText, centerText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        leftText.setText("<");
        centerText = new TextView(context);
        centerText.setGravity(Gravity.CENTER);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(AUTO, "tb_titleText", 0);
            centerText.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue(AUTO, "tb_titleText"));
        }
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(centerText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Adds a text action at the end of the bar. */
    public void addAction(Action action) {
        TextView view = new TextView(getContext());
        // The action's drawable is never read in this stub, unlike XUI, which shows it when the
        // action has no text.
        view.setText(action.getText());
        view.setPadding(action.leftPadding(), 0, action.rightPadding(), 0);
        view.setOnClickListener(action::performAction);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getCenterText() {
        return centerText;
    }

    public interface Action {
        String getText();

        int getDrawable();

        void performAction(android.view.View view);

        int leftPadding();

        int rightPadding();
    }
}
