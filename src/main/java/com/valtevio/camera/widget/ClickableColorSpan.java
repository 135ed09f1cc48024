/*
 * Clickable text span that paints its text in a fixed color, underlines it only when asked, and
 * removes any shadow; since the class is abstract, subclasses decide what a click does.
 */
package com.valtevio.camera.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valtevio.camera.R;

public abstract class ClickableColorSpan extends ClickableSpan implements View.OnClickListener {

    private int textColor;
    private boolean underlined;

    private int defaultColor = R.color.gray;

    public ClickableColorSpan(int textColor) {
        this.textColor = textColor;
    }

    public ClickableColorSpan(int textColor,boolean isUnderlined) {
        this.textColor = textColor;
        this.underlined = isUnderlined;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The ClickableSpan defaults are applied first and then overwritten, so the stored color
        // and underline flag are what finally reach the paint.
        super.updateDrawState(paint);
        paint.setColor(textColor);
        paint.setUnderlineText(underlined);
        paint.clearShadowLayer();
    }

}
