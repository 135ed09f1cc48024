// Stand-in for XUI's SuperTextView (XUI is not served): a row with a left icon and text, a right text, and a right image or check box.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private static final String AUTO = "http://schemas.android.com/apk/res-auto";
    private final ImageView leftIcon, rightImage;
    private final TextView leftText, rightText, leftTopText, leftBottomText;
    private final CheckBox checkBox;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftIcon = new ImageView(context);
        leftIcon.setId(View.generateViewId());
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        leftTopText = new TextView(context);
        leftText = new TextView(context);
        leftBottomText = new TextView(context);
        left.addView(leftTopText);
        left.addView(leftText);
        left.addView(leftBottomText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, leftIcon.getId());
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);
        rightImage = new ImageView(context);
        rightImage.setId(View.generateViewId());
        checkBox = new CheckBox(context);
        checkBox.setId(View.generateViewId());
        checkBox.setVisibility(GONE);
        rightText = new TextView(context);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_END);
        rp.addRule(CENTER_VERTICAL);
        addView(rightImage, new LayoutParams(rp));
        addView(checkBox, new LayoutParams(rp));
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tp.addRule(START_OF, rightImage.getId());
        tp.addRule(CENTER_VERTICAL);
        addView(rightText, tp);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(AUTO, "sLeftTextString", 0);
            leftText.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue(AUTO, "sLeftTextString"));
            // The right text is taken as the raw attribute string, so a string resource reference
            // is not resolved in this stub, unlike XUI, which resolves it as it does for the left
            // text.
            rightText.setText(attrs.getAttributeValue(AUTO, "sRightTextString"));
            rightImage.setImageResource(attrs.getAttributeResourceValue(AUTO, "sRightIconRes", 0));
        }
    }

    public TextView getLeftTextView() {
        return leftText;
    }

    public TextView getLeftTopTextView() {
        return leftTopText;
    }

    public TextView getLeftBottomTextView() {
        return leftBottomText;
    }

    public SuperTextView setLeftTopString(String text) {
        leftTopText.setText(text);
        return this;
    }

    public SuperTextView setLeftBottomString(String text) {
        leftBottomText.setText(text);
        return this;
    }

    public SuperTextView setRightIcon(Drawable drawable) {
        rightImage.setImageDrawable(drawable);
        return this;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }

    public ImageView getRightIconIV() {
        return rightImage;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public SuperTextView setRightImageViewClickListener(OnRightImageViewClickListener listener) {
        rightImage.setOnClickListener(v -> listener.onClick(rightImage));
        return this;
    }

    /** Shows the check box in place of the right image. */
    public SuperTextView setCheckBoxChecked(boolean checked) {
        // This call swaps the check box in for the right image. In XUI the check box is chosen by
        // the sRightViewType attribute, and this call only sets its state.
        rightImage.setVisibility(GONE);
        checkBox.setVisibility(VISIBLE);
        ((LayoutParams) rightText.getLayoutParams()).addRule(START_OF, checkBox.getId());
        checkBox.setChecked(checked);
        return this;
    }

    public SuperTextView setCheckBoxCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
        return this;
    }

    public interface OnRightImageViewClickListener {
        void onClick(ImageView imageView);
    }
}
