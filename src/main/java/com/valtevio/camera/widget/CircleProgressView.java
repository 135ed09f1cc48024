/*
 * Circular progress indicator built on ImageView: its image is an inner Drawable that paints a
 * full track circle in the track colour, then an arc in the progress colour starting at the top
 * (-90 degrees). The arc sweeps 360 * progress / total degrees, so 25 of 100 gives 90 degrees.
 * onMeasure forces a square, and the drawable relies on that by using the view width for both
 * dimensions. The stroke, progress and total setters all share the one Paint and bounds and
 * request a redraw of the drawable.
 */
package com.valtevio.camera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 自定义圆形进度条
 */
@SuppressLint("AppCompatCustomView")
public class CircleProgressView extends ImageView {

    private int strokeWidth = 5;
    private Paint paint;
    /**
     * 进度
     */
    private int progress = 0;
    private int total = 100;
    private int trackColor = Color.WHITE;
    private int progressColor = Color.RED;
    private int startAngle = -90;
    private RectF arcBounds;
    private Drawable progressDrawable;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The default of 5 is in dp and is converted to pixels once, at construction.
        strokeWidth = SizeUtils.dp2px(strokeWidth);
        paint = new Paint();
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        progressDrawable = new ProgressDrawable();
        setImageDrawable(progressDrawable);
    }

    public int getProcess() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs passed up are the same, making the view square: a WRAP_CONTENT width takes
        // its size from the height spec, otherwise the width spec drives both. getLayoutParams
        // must be non-null when this runs.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public void setProcess(int process) {
        this.progress = process;
        // The redraw is posted so it runs on the UI thread; the progress value itself is written
        // directly on the calling thread.
        this.post(new Runnable() {
            @Override
            public void run() {
                progressDrawable.invalidateSelf();
            }
        });
    }

    public void setStroke(float stroke) {
        // Unlike setProcess, this and setTotal invalidate directly on the calling thread.
        strokeWidth = SizeUtils.dp2px(stroke);
        paint.setStrokeWidth(strokeWidth);
        progressDrawable.invalidateSelf();
    }

    public void setTotal(int total) {
        this.total = total;
        progressDrawable.invalidateSelf();
    }


    private class ProgressDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            int width = getWidth();
            // Half the stroke width insets the circle so the stroke stays inside the view: width
            // 100 and stroke 10 give bounds 6..94 and a radius of 50 - 1 - 5 = 44, so the arc lies
            // exactly on the track circle.
            int anInt = strokeWidth / 2;
            // The bounds object is created on the first draw and updated on every draw, like the
            // track circle below.
            if (arcBounds == null) {
                arcBounds = new RectF();
            }
            arcBounds.set(
                    1 + anInt,
                    1 + anInt,
                    width - anInt - 1,
                    width - anInt - 1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(trackColor); // 设置轨迹的颜色
            canvas.drawCircle(
                    width / 2,
                    width / 2,
                    width / 2 - 1 - anInt,
                    paint);
            paint.setColor(progressColor);  // 设置进度的颜色
            canvas.drawArc(
                    arcBounds,
                    startAngle,
                    (float) (360 * progress) / total, false, paint); //根据进度画圆弧
        }


        @Override
        public void setAlpha(int alpha) {


        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }
    }

}
