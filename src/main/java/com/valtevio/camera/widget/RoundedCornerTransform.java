/*
 * Glide bitmap transformation that copies the top-left square of the source, sized to its shorter
 * side, into a pooled ARGB_8888 bitmap drawn as a rounded rectangle. The corner radius is
 * converted from dp to pixels once, at construction, and the requested output size is not used.
 */
package com.valtevio.camera.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class RoundedCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private float radius;

    /**
     * The int argument is converted through SizeUtils.dp2px and kept as a float for drawRoundRect.
     */
    public RoundedCornerTransform(int radius) {
        this.radius = SizeUtils.dp2px(radius);

    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return createRoundedBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    private Bitmap createRoundedBitmap(BitmapPool mBitmapPool, Bitmap originalBitmap){
        if (originalBitmap == null) return null;
        // The float overload of drawRoundRect needs API 21, so on older devices the source bitmap
        // comes back unchanged and uncropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For a 300×200 source, diameter is 200, giving a 200×200 result that shows the left
            // 200 columns, because the shader samples from the source's origin.
            int diameter = Math.min(originalBitmap.getWidth(), originalBitmap.getHeight());
            Bitmap roundedBitmap = mBitmapPool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundedBitmap);
            Paint mPaint = new Paint();
            mPaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            mPaint.setAntiAlias(true);
            canvas.drawRoundRect(0, 0, diameter, diameter, radius, radius, mPaint);
            return roundedBitmap;
        } else {
            return originalBitmap;
        }
    }
}
