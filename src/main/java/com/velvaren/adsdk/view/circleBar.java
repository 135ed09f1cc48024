/*
 * Draws a circular skip badge with a filled inner disc, an outline ring, centred text and a
 * round-capped progress arc whose sweep is the current percent of 360 degrees. Each setter stores
 * one drawing parameter and calls invalidate, so onDraw reads the new value on the next frame.
 * setProgressType also resets progress to 0 or 100, depending on the direction. tickRunnable moves
 * progress one step per run in the chosen direction, reports it to progressListener when one is
 * set, redraws, and reposts itself every timeMillis/140 ms until progress would leave 0..100.
 */
package com.velvaren.adsdk.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * 跳过圈圈
 */
public class circleBar extends TextView {

    /**
     * Only this code-facing constructor applies defaults, after delegating: a transparent outline,
     * a translucent grey disc, a blue arc, the label "跳过" at 11sp and a 5000 ms period. The XML
     * constructors leave the field initialisers in place.
     */
    public circleBar(Context context) {
        this(context, null);
        setOutLineColor(Color.TRANSPARENT);
        setInCircleColor(Color.parseColor("#AAC6C6C6"));
        setProgressColor(Color.BLUE);
        setText("跳过");
        setTextSize(11);
        setTimeMillis(5000);

        // RelativeLayout.LayoutParams sizes and margins are raw pixels, so a 70x70 box pinned to
        // the parent's right edge covers less of the screen on denser displays.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(70, 70);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 15, 45, 0);
        setLayoutParams(layoutParams);
    }

    public circleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public circleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private int outLineColor = Color.BLACK;// 边线

    private int outLineWidth = 1;// 边线宽

    private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);// 内圆颜色

    private int progressColor = Color.BLUE;// 进度条颜色

    private int progressLineWidth = 3;// 进度条宽

    /**
     * Holds the last resolved inner-circle colour, so updateColor invalidates only when a state
     * change actually changes that colour.
     */
    private int currentColor;// 当前的颜色

    private Paint circlePaint = new Paint();// 画内圆

    private RectF arcRect = new RectF();// 进度圆弧的外框

    /**
     * A percentage kept in 0..100 by setProgress and by the tick; 100 is the full circle.
     */
    private int progress = 100;// 当前进度

    private ProgressType progressType = ProgressType.COUNT_BACK;// 默认倒计时

    /**
     * The tick period is timeMillis/140 with integer division. The default 5000 gives a 35 ms
     * step, so 100 steps take about 3500 ms.
     */
    private long timeMillis = 5000;// 1000 = 1s

    public static enum ProgressType { // 计时/ 倒计时 两种类型
        COUNT, COUNT_BACK
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Re-resolves the state-dependent disc colour whenever the drawable state changes, for
        // example on press.
        updateColor();
    }

    public int getProgress() {
        return progress;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    final Rect drawingRect = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        circlePaint.setAntiAlias(true);// 抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        getDrawingRect(drawingRect);
        // Despite its name this is a radius: half the shorter side. A 70x66 rect gives 33.
        int width = (drawingRect.height() > drawingRect.width() ? drawingRect
                .width() : drawingRect.height()) / 2;

        // 内圆圈
        int inCircleColor = this.inCircleColor.getColorForState(
                getDrawableState(), 0);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(inCircleColor);
        // Shrinking by outLineWidth keeps the fill inside the outline ring drawn next.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), width
                - outLineWidth, circlePaint);

        // 外边线
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(outLineWidth);
        circlePaint.setColor(outLineColor);
        // A stroke is centred on its path, so a radius of width - outLineWidth/2 puts the ring's
        // outer edge on the box edge. With integer division, a width of 1 gives an inset of 0.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), width
                - outLineWidth / 2, circlePaint);

        // 文字
        Paint textPaint = this.getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent+ascent moves the baseline down until
        // the glyphs sit centred on centerY.
        float y = drawingRect.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(getText().toString(), drawingRect.centerX(), y, textPaint);

        // 进度条
        circlePaint.setColor(progressColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(progressLineWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        // The arc is inset by half of both stroke widths so the round-capped progress stroke stays
        // inside the view on every side.
        final int offset = progressLineWidth + outLineWidth;
        // (bottom - right)/2 shifts a square of side right so it is centred vertically in a taller
        // box. With a 70x70 rect and default widths, offset is 4 and the rect is (2,2,68,68).
        arcRect.set(drawingRect.left + offset / 2,
                (int) (drawingRect.bottom - drawingRect.right) / 2 + offset / 2,
                drawingRect.right    - offset / 2,
                (int) (drawingRect.bottom - drawingRect.right) / 2 + drawingRect.right - offset / 2);

        // The sweep starts at 0 degrees, the 3 o'clock position, and runs clockwise. Integer math
        // turns progress 50 into 180 and progress 33 into 118.
        canvas.drawArc(arcRect, 0, progress * 360 / 100, false, circlePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both branches of the conditional are the same expression, so the side is always
        // measuredWidth + 40 plus four times the two stroke widths. With the defaults (1+3)*4 =
        // 16, a 60 px text width gives 116. The measured height is ignored, so the view stays
        // square.
        final int sideLength = (outLineWidth + progressLineWidth)
                * 4 + (getMeasuredWidth()+40 > getMeasuredWidth()+40 ? (getMeasuredWidth()+40)
                : (getMeasuredWidth()+40));

        setMeasuredDimension(sideLength, sideLength);
    }

    // Public Setter
    public void setInCircleColor(@ColorInt int inCircleColor) {
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(@ColorInt int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressType(ProgressType type) {
        this.progressType = type;
        // Changing direction restarts from that direction's start point: 0 when counting up, 100
        // when counting back.
        resetProgress();
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    // Default Setter
    private void resetProgress() {
        switch (progressType) {
        case COUNT:
            progress = 0;
            break;
        case COUNT_BACK:
            progress = 100;
            break;
        default:
            break;
        }
    }

    private void updateColor() {
        // Resolves the state-specific colour, falling back to 0 (fully transparent) when no state
        // matches.
        int inCircleColor = this.inCircleColor.getColorForState(
                getDrawableState(), 0);
        if (currentColor != inCircleColor) {
            currentColor = inCircleColor;
            invalidate();
        }
    }

    /**
     * Passed unchanged as the tag argument of every onProgress call.
     */
    private int callbackTag = 0;// 用以动态更改回调时的标识

    /**
     * 动态显示进度条
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending post of this runnable, so at most one tick chain runs even
            // if it was posted twice.
            removeCallbacks(this);

            switch (progressType) {
            case COUNT:
                ++progress;
                break;
            case COUNT_BACK:
                --progress;
                break;
            }

            // The step past a bound (COUNT_BACK from 0 to -1, or COUNT from 100 to 101) is clamped
            // back. The chain then ends without notifying or reposting, so the listener's last
            // value is 0 or 100.
            if (progress < 0 || progress > 100) {
                progress = clampProgress(progress);
                return;
            }

            if (progressListener != null) {
                progressListener.onProgress(callbackTag, progress);
            }

            invalidate();
            postDelayed(tickRunnable, timeMillis / 140);
        }
    };

    /**
     * Pins any int into 0..100. For example, 150 gives 100 and -3 gives 0.
     */
    private int clampProgress(int progress) { // 限制一下progress的范围
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    public interface ProgressListener {
        /**
         * @param tag     调用者的tag
         * @param progress 当前进度
         */
        void onProgress(final int tag, int progress);
    }

    private ProgressListener progressListener;

}
