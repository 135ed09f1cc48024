/*
 * Shows its image cut to a circle, a rounded rectangle or an oval, with an optional border stroke.
 * Attributes come from R.styleable.RoundImageView, and the setters convert dp to pixels and return
 * this so calls can be chained. Geometry is set up during layout: onMeasure forces a square and
 * sets size and radius for the circle, and onSizeChanged builds the inset rect for the other two
 * shapes. Each onDraw rebuilds a BitmapShader whose matrix scales and centre-crops the image to
 * that geometry. It then fills the shape with the shader and strokes it with the border paint.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.valtevio.camera.R;

public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * 圆形
     */
    public static final int SHAPE_CIRCLE = 0;

    /**
     * 圆角矩形
     */
    public static final int SHAPE_ROUND_RECT = 1;

    /**
     * 椭圆
     */
    public static final int SHAPE_OVAL = 2;

    /**
     * 形状, 默认是椭圆
     */
    private int shape;

    /**
     * 图片绘制区域
     */
    private RectF rect;

    /**
     * 四个角的弧度, 默认为10dp
     */
    private float cornerRadius;

    /**
     * 圆角矩形路径
     */
    private Path path;

    /**
     * 绘制图片使用的画笔
     */
    private Paint fillPaint;

    /**
     * 绘制边框的画笔
     */
    private Paint borderPaint;

    /**
     * 边框颜色, 默认白色
     */
    private int borderColor;

    /**
     * 边框宽度, 默认0
     */
    private float borderWidth;

    /**
     * 圆形模式时使用的
     */
    private float radius;
    /**
     * Side of the square in circle mode, set in onMeasure and used for the shader scale and
     * radius.
     */
    private int size;

    /**
     * Per-corner radii; when all four are zero, cornerRadius applies to every corner instead.
     */
    private float topLeftRadius;
    private float bottomLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;

    /**
     * 缩放图片时使用
     */
    private Matrix matrix;

    /**
     * 使用BitmapShader加载图片
     */
    private BitmapShader shader;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by index into the styleable array; defaults are oval, white border, zero
        // border width, 10dp corners and zero per-corner radii.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        shape = ta.getInt(7, SHAPE_OVAL);
        borderColor = ta.getColor(0, Color.WHITE);
        borderWidth = ta.getDimension(1, 0);
        cornerRadius = ta.getDimension(2, dp(10));
        topLeftRadius = ta.getDimension(4, 0);
        bottomLeftRadius = ta.getDimension(3, 0);
        topRightRadius = ta.getDimension(6, 0);
        bottomRightRadius = ta.getDimension(5, 0);
        // The TypedArray must be recycled once read.
        ta.recycle();

        init();
    }

    /**
     * Converts dp to pixels and truncates, e.g. 10dp at density 2.0 gives 20.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * A BitmapDrawable gives back its own bitmap; any other drawable is rendered into a fresh
     * ARGB_8888 bitmap on every call.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without a positive intrinsic size, such as the -1 of a ColorDrawable, is drawn at
        // the view size, because createBitmap rejects zero or negative dimensions.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole bitmap so the drawable fills it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void updateRect() {
        // Inset by half the stroke so the border is not clipped, e.g. a 100x60 view with a 4px
        // border gives (2, 2, 98, 58); needs the view size already known.
        rect = new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
    }

    /**
     * 初始化
     */
    private void init() {
        path = new Path();
        matrix = new Matrix();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 更新圆角矩形路径
     */
    private void updatePath() {
        path.reset();
        if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
            float mRadius = cornerRadius;
            // Eight values, an x and y radius per corner, in the order top-left, top-right,
            // bottom-right, bottom-left.
            path.addRoundRect(rect, new float[] {mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius}, Path.Direction.CW);
        } else {
            // Same corner order as above, so the per-corner fields map to the matching corners.
            path.addRoundRect(rect, new float[] {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        }
    }

    /**
     * 更新图片
     */
    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // Runs on every draw, so non-bitmap drawables are re-rendered each frame.
        Bitmap bitmap = toBitmap(drawable);

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        matrix.reset();
        float scale = 1.0f;
        // Circle: the shorter side is scaled to size and the overflow is centred, e.g. a 200x100
        // bitmap with size 50 gives scale 0.5 and dx (100 - 50) / 2 = 25, dy 0.
        if (shape == SHAPE_CIRCLE) {
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = size * 1.0f / bSize;

            float dx = (bitmap.getWidth() * scale - size) / 2;
            float dy = (bitmap.getHeight() * scale - size) / 2;
            matrix.setTranslate(-dx, -dy);
        } else if (shape == SHAPE_ROUND_RECT || shape == SHAPE_OVAL) {
            // Cover scaling: the larger factor fills both axes, e.g. a 100x100 bitmap in a 200x100
            // view gives scale 2, dx 0, dy (200 - 100) / 2 = 50; an equal size keeps scale 1.
            if (!(bitmap.getWidth() == getWidth() && bitmap.getHeight() == getHeight())) {
                float scaleX = getWidth() * 1.0f / bitmap.getWidth();
                float scaleY = getHeight() * 1.0f / bitmap.getHeight();
                scale = Math.max(scaleX, scaleY);

                float dx = (bitmap.getWidth() * scale - getWidth()) / 2;
                float dy = (bitmap.getHeight() * scale - getHeight()) / 2;
                matrix.setTranslate(-dx, -dy);
            }
        }
        // preScale applies the scale before the earlier translate, so dx and dy are in scaled
        // pixels.
        matrix.preScale(scale, scale);
        shader.setLocalMatrix(matrix);

        shader.setLocalMatrix(matrix);
        fillPaint.setShader(shader);
    }

    /**
     * 设置边框颜色
     * @param color 颜色值
     * @return this
     */
    public RoundImageView setBorderColor(int color) {
        if (borderColor != color) {
            borderColor = color;
            invalidate();
        }
        return this;
    }

    /**
     * 设置边框宽度
     * @param width 宽度
     * @return this
     */
    public RoundImageView setBorderWidth(int width) {
        // Width is taken in dp; the circle radius and inset rect are recomputed so the stroke
        // stays inside.
        float mWidth = dp(width);
        if (borderWidth != mWidth) {
            borderWidth = mWidth;
            // size / 2 is integer division, e.g. size 101 with a 4px border gives 50 - 2 = 48.
            radius = size / 2 - borderWidth / 2;
            updateRect();
            invalidate();
        }
        return this;
    }

    /**
     * 设置圆角矩形的圆角弧度
     * @param radius 弧度大小
     * @return this
     */
    public RoundImageView setCornerRadius(int radius) {
        float cr = dp(radius);
        if (cornerRadius != cr) {
            cornerRadius = cr;
            invalidate();
        }
        return this;
    }

    /**
     * 设置圆角矩形左上角的弧度
     * @param radius 弧度
     * @return this
     */
    public RoundImageView setTopLeftRadius(int radius) {
        float tl = dp(radius);
        if (topLeftRadius != tl) {
            topLeftRadius = tl;
            invalidate();
        }
        return this;
    }

    /**
     * 设置圆角矩形左下角的弧度
     * @param radius 弧度
     * @return this
     */
    public RoundImageView setBottomLeftRadius(int radius) {
        float bl = dp(radius);
        if (bottomLeftRadius != bl) {
            bottomLeftRadius = bl;
            invalidate();
        }
        return this;
    }

    /**
     * 设置圆角矩形右下角的弧度
     * @param radius 弧度
     * @return this
     */
    public RoundImageView setBottomRightRadius(int radius) {
        float br = dp(radius);
        if (bottomRightRadius != br) {
            bottomRightRadius = br;
            invalidate();
        }
        return this;
    }

    /**
     * 设置圆角矩形右上角的弧度
     * @param radius 弧度
     * @return this
     */
    public RoundImageView setTopRightRadius(int radius) {
        float tr = dp(radius);
        if (topRightRadius != tr) {
            topRightRadius = tr;
            invalidate();
        }
        return this;
    }

    /**
     * 设置形状
     * @param shape 形状
     * @return this
     */
    public RoundImageView setShape(int shape) {
        if (this.shape != shape) {
            this.shape = shape;
            // Any value other than the three constants falls back to oval.
            if (shape != SHAPE_ROUND_RECT && shape != SHAPE_CIRCLE && shape != SHAPE_OVAL) {
                this.shape = SHAPE_OVAL;
            }
            // requestLayout makes onMeasure run again, which squares the view for the circle.
            updateRect();
            requestLayout();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is refreshed on every draw, so the border setters only need to invalidate.
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // Without a drawable nothing is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }

        updateShader();

        if (shape == SHAPE_ROUND_RECT) {
            updatePath();
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, borderPaint);
        } else if (shape == SHAPE_CIRCLE) {
            // Centre is radius + border / 2, which is size / 2 for even sizes, e.g. size 100 with
            // a 4px border gives radius 48 and centre 50, so the stroke's outer edge reaches 100.
            canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, fillPaint);
            canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, borderPaint);
        } else {
            // Any shape value other than round rect or circle draws the oval.
            canvas.drawOval(rect, fillPaint);
            canvas.drawOval(rect, borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Circle mode takes the smaller spec size whatever the spec mode, e.g. 300x200 gives a
        // 200x200 view with radius 100 - border / 2.
        if (this.shape == SHAPE_CIRCLE) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            size = Math.min(width, height);
            radius = size / 2 - borderWidth / 2;
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (shape == SHAPE_ROUND_RECT || shape == SHAPE_OVAL) {
            // Inset by half the border so the centred stroke stays inside the view. This rect is
            // only used for rounded rectangle and oval.
            updateRect();
        }
    }
}
