/*
 * Contract for an image view that loads a drawable or bitmap and configures corner radius,
 * circular clipping, border, shadow and alpha. It also exposes rotation, scale, duration, a time
 * range and a timestamp for an animation whose start, cancel and end are reported through the
 * nested ImageLoadListener. Only declarations are here; all behaviour lives in implementers.
 */
package com.valtevio.camera.callback;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public interface ShapeImageView {

    /**
     * Interface fields are implicitly public static final, so these two values are constants
     * shared by every implementer.
     */
    float DEFAULT_SCALE = 4.0f;
    float DEFAULT_RATIO = 0.3f;

    PointF getCenter();
    /**
     * 根据资源id设置图片背景
     *
     * @param id 资源id
     */
    void setBackgroundRes(@DrawableRes int id);

    /**
     * 设置圆角
     */
    void setCornerRadius(float radius);

    /**
     * 阴影半径
     *
     * @param shadowRadius 阴影半径大小
     */
    void setShadowRadius(float shadowRadius);

    /**
     * 设置透明度
     */
    void setAlpha(int alpha);

    /**
     * 设置是否裁剪为圆形
     */
    void setClipCircle(boolean isClipCircle);

    /**
     * 旋转角度
     */
    float getRotation();

    /**
     * 放大倍数
     */
    float getScale();

    /**
     * 持续时间
     */
    long getDuration();

    /**
     * 加载图片
     */
    void setImageRes(@DrawableRes int resId);

    /**
     * 设置范围
     */
    void setRange(long start, long end);

    /**
     * 获取时间戳
     */
    long getTimestamp();

    /**
     * 设置状态监听器
     */
    void setStateListener(ImageLoadListener stateListener);

    /**
     * 设置是否显示边框
     */
    void setShowBorder(boolean showBorder);

    /**
     * 设置是否显示阴影
     */
    void setShowShadow(boolean showShadow);

    /**
     * 设置边框颜色
     */
    void setBorderColor(@ColorRes int res);

    /**
     * 设置边框宽度
     */
    void setBorderWidth(int borderW);

    /**
     * 加载图片
     */
    void setImageBitmap(@Nullable Bitmap bitmap);

    /**
     * Nested interfaces are implicitly static; an instance is supplied through setStateListener.
     */
    interface ImageLoadListener {
        /**
         * 动画开始
         */
        void onAnimStart();

        /**
         * 动画取消
         */
        void onAnimCancel();

        /**
         * 动画结束
         */
        void onAnimEnd();
    }

}
