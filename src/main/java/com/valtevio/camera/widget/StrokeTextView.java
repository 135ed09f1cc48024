/*
 * Draws text with an outline by pairing this view with a hidden second TextView built from the
 * same attributes. That helper's paint strokes the glyphs only, and onDraw paints it first so this
 * view's filled text lands on top. Text, measuring, layout, layout params, size and font are
 * mirrored onto the helper, with the layout widened by the stroke width. Both views load the same
 * font from assets.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    private TextView outlineView = null;
    /**
     * Stroke width in pixels; also the extra width added to the layout on the right.
     */
    private final int strokeWidth = 3;

    public StrokeTextView(Context context) {
        super(context);
        outlineView = new TextView(context);
        initStroke(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineView = new TextView(context, attrs);
        initStroke(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlineView = new TextView(context, attrs, defStyle);
        initStroke(context);
    }

    public void initStroke(Context context){
        // Only the helper's paint is switched to stroke; this view keeps filled glyphs.
        TextPaint similar = outlineView.getPaint();
        similar.setStrokeWidth(strokeWidth);//设置描边宽度
        similar.setStyle(Paint.Style.STROKE);//对文字只描边
        // The font is loaded from assets anew for each instance.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/fzcqjw.TTF");
        this.setTypeface(typeface);
        outlineView.setTypeface(typeface);//设置字体
        // Alpha 0x41 is about 25% opacity.
        outlineView.setTextColor(0x41FFFFFF);//设置描边颜色为半透明白色
        outlineView.setGravity(this.getGravity());

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first, so the fill is drawn over it.
        outlineView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right + strokeWidth, bottom);//向右扩展了描边宽度，同时也要增加容器
        // The helper gets the same widened bounds so its glyphs line up with this view's.
        outlineView.layout(left, top, right+ strokeWidth, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence outlineText = outlineView.getText();
        // The helper's text is only synced here, so a text change reaches the outline on the next
        // measure pass.
        if(outlineText==null||!outlineText.equals(this.getText())) {
            outlineView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Same specs as this view, so both wrap the text alike.
        outlineView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Matching params keep the helper sized like this view.
        outlineView.setLayoutParams(params);
    }

    //设置文字内容颜色
    public void setTextInnerColor(int color) {
        this.setTextColor(color);
    }

    //设置文字外框颜色
    public void setTextOutColor(int color) {
        outlineView.setTextColor(color);
    }



    //设置文字内外框大小
    public void setTextViewSize(int textPix){
        // The value is applied in sp units to both views so the outline and fill stay the same
        // size.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP,textPix);
        outlineView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textPix);
    }
}
