/*
 * Works as a signature pad. Touch points are smoothed into quadratic curves in a Path that is
 * drawn live over an offscreen bitmap. On lift the path is painted into that bitmap and cleared,
 * so finished strokes live only in the bitmap. The bitmap is created in onSizeChanged, so onDraw,
 * clear and getImage need the view to have been laid out first. getImage returns the same bitmap
 * the view keeps drawing into.
 */
package com.valtevio.camera.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignView extends View {
    private Paint strokePaint;
    private Bitmap bitmap;
    private Canvas canvas;
    private Path path;
    private Paint bitmapPaint;
    private float lastX;
    private float lastY;
    private int viewWidth;
    private int viewHeight;
    /**
     * Minimum move in pixels on either axis before a point is added; smaller moves are ignored.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Resources resources;

    public SignView(Context context) {
        super(context);
        initPaints();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(21)
    public SignView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        resources = getResources();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.rgb(0, 0, 0));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(12);
        path=new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

    }
    private void touchMove(float x, float y) {
        float dx=Math.abs(x-lastX);
        float dy=Math.abs(y-lastY);
        if(dx>=TOUCH_TOLERANCE||dy>=TOUCH_TOLERANCE){
            // The last point is the control and the midpoint to the new point is the end, which
            // rounds corners, e.g. last (0,0) and new (10,4) give control (0,0) and end (5,2).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX=x;
            lastY=y;
        }
    }
    private void touchDown(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX=x;
        lastY=y;
    }

    private void touchUp() {
        // Extends the stroke to the last accepted point, commits it to the bitmap and clears the
        // path so onDraw does not paint it twice.
        path.lineTo(lastX, lastY);
        canvas.drawPath(path, strokePaint);
        path.reset();
    }

    //清空签名
    public void clear(){
        // Keeps the bitmap and its size, only wiping it to transparent.
        bitmap.eraseColor(Color.TRANSPARENT);
        path.reset();
        invalidate();
    }

    public Bitmap getImage(){
        // Returns the live bitmap, so later strokes and clear change what callers hold.
        return bitmap;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // A new bitmap on every size change, so earlier strokes are dropped.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float curX=event.getX();
        float curY=event.getY();
        int event_action = event.getAction();
        switch(event_action){
            case MotionEvent.ACTION_DOWN:
                touchDown(curX, curY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(curX, curY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();;
                invalidate();
                break;
        }
        // Returning true keeps MOVE and UP events coming after DOWN; other actions, such as
        // ACTION_CANCEL, are ignored.
        return true;
    }
}
