/*
 * Draws a "skip" label over a rounded, translucent box. The box size comes from measuring a label
 * inflated from R.layout.textview_splash, plus padding. Every onDraw first calls applyLayout,
 * which reads lengthRatio from preferences and pins the box to the parent's top-right, with extra
 * top margin on tall screens. It then fills the rounded rect using an alpha percentage and an RGB
 * hex, and centres white text. When the "jump" preference is "1", onTouchEvent rejects a press
 * outside a central region scaled by lengthRatio.
 */
package com.velvaren.adsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaren.adsdk.Interface.ContextViewListener;
import com.velvaren.adsdk.R;
import com.velvaren.adsdk.Utils.StringUtils;
import com.velvaren.adsdk.Utils.PrefsUtils;
import com.velvaren.adsdk.global.GlobalConstants;

/**
 * 跳过背景
 */
public class roundView  extends TextView {
    private Context context;
    private View splashView;
    /**
     * Pixel placeholders that measureView overwrites. It falls back to 50x25 dp only when the
     * measured label is empty.
     */
    private int boxWidth = 50;
    private int boxHeight = 25;
    private int marginTop = 16;
    private int marginRight = 32;
    private float textSizeDp = 14;
    private float cornerRadius = 5;
    /**
     * Six-digit RGB hex. alphaToHex supplies the "#AA" prefix that makes it an ARGB string.
     */
    private String bgColorHex = "333333";
    /**
     * A percentage from 0 to 100. The value 0 is special-cased in onDraw to black at alpha
     * 110/255.
     */
    private int alpha = 19;
    final Rect drawingRect = new Rect();
    private Paint bgPaint = new Paint();
    /**
     * The fraction of the view's width and height that accepts presses when "jump" is "1"; 1.0
     * means the whole view.
     */
    private float lengthRatio;

    /**
     * Each constructor in the delegation chain calls inflateView, so boxWidth and boxHeight hold
     * the values from the last call.
     */
    public roundView(Context context) {
        this(context, null);
        this.context = context;
        inflateView();
    }
    private void inflateView() {
        // Inflated with no parent, only so its natural text size can be measured; it is never
        // attached.
        splashView = View.inflate(context, R.layout.textview_splash, null);
        measureView(splashView);
    }

    public void measureView(View view) {
        // The cast requires the layout's root to be a TextView; any other root throws
        // ClassCastException.
        TextView child = (TextView) view;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if(lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so a MATCH_PARENT or WRAP_CONTENT child
        // measures to its natural width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        // Only a positive fixed height is enforced exactly. MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) let the text choose its height.
        if(lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
        // Adds 5 dp across and 3 dp down. At density 2, a 40 px label gives a 50 px box.
        boxWidth = child.getMeasuredWidth() + dpToPx(5);
        boxHeight = child.getMeasuredHeight() + dpToPx(3);
        if(boxWidth <= dpToPx(5)){
            boxWidth = dpToPx(50);
        }
        if(boxHeight <= dpToPx(3)){
            boxHeight = dpToPx(25);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout params are rebuilt on every draw, so changes to the preferences or the
        // measured size take effect on the next frame.
        applyLayout();
        bgPaint.setAntiAlias(true);// 抗锯齿
        getDrawingRect(drawingRect);
        // The box is drawn at the view's origin with the measured size, not at drawingRect.
        RectF rectF = new RectF(new Rect(0,0,boxWidth , boxHeight));
        canvas.drawARGB(0, 0, 0, 0);
        if(alpha == 0) {
            bgPaint.setColor(Color.BLACK);
            bgPaint.setAlpha(110);
        }else {
            // With the default alpha 19, alphaToHex gives "#30", so the paint colour is
            // "#30333333".
            String hexAlpha = alphaToHex(alpha) + bgColorHex;
            bgPaint.setColor(Color.parseColor(hexAlpha));
        }
        int radius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getResources().getDisplayMetrics());
        canvas.drawRoundRect(rectF,radius,radius,bgPaint);
        // 文字
        Paint textPaint = this.getPaint();
        textPaint.setColor(Color.WHITE);
        // textSizeDp goes through spToPx, so it is treated as sp. At scaledDensity 2, 14 becomes
        // 28 px.
        textPaint.setTextSize(spToPx(textSizeDp));
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline is placed so the text is centred vertically on the view's centre, since
        // ascent is negative.
        float y = drawingRect.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(getText().toString(), drawingRect.centerX(), y, textPaint);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String jumpType = "0";
        jumpType = StringUtils.isNotEmpty(PrefsUtils.getString(context,"jump")) ? PrefsUtils.getString(context,"jump") : jumpType;//为"1"时只响应缩放后的点击区域
        // Only ACTION_DOWN is filtered. Returning false for it means the rest of that gesture is
        // not delivered to this view.
        if("1".equals(jumpType)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();
                int left = getLeft();
                int right = getRight();
                int top = getTop();
                int bottom = getBottom();
                //计算出自定义可点击区域
                int measuredWidth = right - left;
                int measuredHeight = bottom - top;
                int centerX = measuredWidth / 2;
                int centerY = measuredHeight / 2;
                // 点击范围按 lengthRatio 缩放
                double halfWidth = (lengthRatio / 2.0 * measuredWidth);
                if (x < centerX - halfWidth || x > centerX + halfWidth) {
                    return false;
                } else if (y > centerY + lengthRatio / 2.0 * measuredHeight || y < centerY - lengthRatio / 2.0 * measuredHeight) {
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }
    public roundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        inflateView();
    }
    public roundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView();
    }

    public int spToPx(float spVal) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel. 14 sp at 2.75 gives 38.5 +
        // 0.5, which is 39.
        return (int) (spVal * fontScale + 0.5f);
    }

    public int dpToPx(float dpVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }


    public void applyLayout() {
        // A missing or empty preference gives 1.0. A non-numeric stored value makes parseFloat
        // throw NumberFormatException on every draw.
        lengthRatio = (float) (StringUtils.isNotEmpty(PrefsUtils.getString(context, "lengthRatio")) ? (Float.parseFloat(PrefsUtils.getString(context, "lengthRatio"))) : 1.0);
        setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(boxWidth, boxHeight);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Zero sizes skip the ratio test and avoid a division by zero. A height/width ratio over
        // 2.0, for example 2400/1080 ≈ 2.22, adds 20 dp to the top margin.
        if (GlobalConstants.Width != 0 && GlobalConstants.Height != 0) {
            if ((float) GlobalConstants.Height / GlobalConstants.Width > 2.0) {
                rl.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        marginTop + 20, context.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                marginRight, context.getResources().getDisplayMetrics()), 0);
            } else {
                rl.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        marginTop, context.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                marginRight, context.getResources().getDisplayMetrics()), 0);
            }
        } else {
            rl.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    marginTop, context.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            marginRight, context.getResources().getDisplayMetrics()), 0);
        }
        setLayoutParams(rl);
    }

    /**
     * Its onViewReady has an empty body, so notifyListener currently has no visible effect.
     */
    private ContextViewListener jumpListener = new ContextViewListener() {
        @Override
        public void onViewReady(Context context, View v) {

        }
    };
    //Public method
    public void notifyListener(Context context) {
        jumpListener.onViewReady(context,this);
    }

    private String alphaToHex(int alpha) {
        //int to Hex
        int alphaInt = Math.round(((float)(255) * (float)(alpha) / (1.0f * 100)));
        String alphaHex = Integer.toHexString(alphaInt);
        // Hex 不足2位补0
        alphaHex = ((alphaHex.length() < 2) ? ("0" + alphaHex) : alphaHex);
        alphaHex = "#" + alphaHex.toUpperCase();
        return alphaHex;
    }

}
