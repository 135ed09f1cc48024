/*
 * Draws a tiled, rotated text watermark over whatever the view itself draws. setWatermark stores
 * the orientation and text lines, applies the colour and typeface to the shared Paint, then asks
 * for a redraw; setOrientation changes only the orientation. On each draw the canvas is rotated by
 * an angle chosen from the orientation, and the text block is repeated in staggered rows and
 * columns until the rotated area is covered. Text size is read from the static textSize once, when
 * each view is built.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevio.camera.utils.BitmapUtils;

import java.util.List;

public class AntiTheftView extends View {

    public static final int rotationAngle = -30;
    public static int textSize = 14;
    public static String watermarkTextColor = "#7FFFFFFF";
    public static String watermarkBgColor = "#40F3F5F9";

    private Context context;
    private List<String> texts;
    private int orientation = 0;
    private Paint paint;

    public AntiTheftView(Context context) {
        super(context);
        init(context);
    }

    public AntiTheftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AntiTheftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AntiTheftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        // The size is fixed here, so changing textSize later affects only views constructed
        // afterwards.
        paint.setTextSize(BitmapUtils.spToPx(context, textSize));
    }


    public void setWatermark(int orientation, List<String> texts,Typeface typeface, String watermarkTextColor) {
        this.orientation = orientation;
        this.texts = texts;
        if (texts != null && texts.size() > 0) {
            if (paint == null) {
                paint = new Paint();
            }
            // The colour and typeface are only applied when there is text; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            paint.setColor(Color.parseColor(watermarkTextColor));
            paint.setTypeface(typeface);
        }
        // postInvalidate queues the redraw through the view's message loop, so this can be called
        // off the UI thread.
        postInvalidate();
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        // With no text lines nothing is drawn beyond the normal view content.
        if (texts == null || texts.size() == 0) {
            return;
        }


        //判断orientation是否为横向，为0或者180则为横向，其他为竖向
        boolean orientationHorizontal = false;
        if (orientation == 0 || orientation == 180) {
            orientationHorizontal = true;
        }
        int width = getWidth();
        int height = getHeight();
        int angle = rotationAngle;
        //如果是横向，则宽度就取Width， 高度取height
        if (orientationHorizontal) {
            width = getWidth();
            height = getHeight();
        } else {//orientation为270或90时，交换宽高并调整旋转角度
            // Any orientation other than 0, 90, 180 or 270 keeps the unswapped size and the
            // default angle but is still treated as vertical for the starting row below.
            if (orientation == 270 || orientation == 90) {
                width = getHeight();
                height = getWidth();
                if (orientation == 270) {//等于270时，角度是顺时针转60度。
                    angle = 60;
                } else {//等于90时，角度是逆时针转120度。
                    angle = -120;
                }
            }
        }

        //根据上面的宽高与角度来确定文字画到画布上的起始坐标点
        {
            canvas.save();
            canvas.rotate(angle); // 旋转

            int rowIndex = 0;
            // Only the first line is measured, so column spacing follows its width even if later
            // lines are longer.
            float textWidth = paint.measureText(this.texts.get(0));
            //画布旋转后，X起点左移一个宽度，保证能铺满画布
            int startX = -width;
            int startY = height / 10;
            if (!orientationHorizontal) {
                // For vertical orientations rows start one full height higher, e.g. height 1000
                // gives startY 100 - 1000 = -900, so the rotated canvas is still covered.
                startY = startY - height;
            }

            //Y轴的一个大循环：从起始点到终点距离内循环添加
            while (startY <= height) {
                //奇数行错开一个文字宽度
                float texStartX = startX + textWidth * (rowIndex % 2);
                rowIndex++;
                //X轴的当前一行里的小循环：从起始点到终点距离内循环添加
                while (texStartX < width) {
                    int textZoom = 0;
                    for (String text : texts) {
                        canvas.drawText(text, texStartX, startY + textZoom, paint);
                        // Each further line of the block is drawn 50 px below the previous one.
                        textZoom = textZoom + 50;
                    }

                    texStartX = texStartX + 2 * textWidth;
                }
                // Rows are height/10 + 80 apart: with height 1000 and a horizontal orientation,
                // rows sit at 100, 280, 460, 640, 820 and 1000, six rows in all.
                startY += height / 10 + 80;
            }
            canvas.restore();

        }
    }


    public void setOrientation(int orientation) {
        this.orientation = orientation;
        postInvalidate();
    }

}
