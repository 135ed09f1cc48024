/*
 * Splits the screen height left over by a preview of screenWidth × photoRatio pixels into top and
 * bottom margins. The split uses a top strip (dp_77), the bottom bar and, for 16:9, the media bar.
 * Only exact 4:3 and 16:9 ratios are handled, and other ratios get zero margins. When 16:9 leaves
 * less room than the media bar, including negative room, the ratio becomes the full-screen ratio
 * with zero margins and fullScreen set. The callback receives the result before the method
 * returns.
 */
package com.valtevio.camera.gl;

import android.content.Context;

import com.valtevio.camera.R;

/**
 * 根据照片比例计算预览区域的上下边距
 */
public final class PreviewLayoutCalculator {

    public static void calculateLayout(CameraInterface camera, Context context, float photoRatio,
                                       int screenHeight, int screenWidth, CameraInterface.LayoutCallback callback) {
        int hideTop = (int) context.getResources().getDimension(R.dimen.dp_77);
        int mBottomheight = (int) context.getResources().getDimension(R.dimen.cl_bottom_bar_height);
        int mLayoutTop = 0;
        int mLayoutBottom = 0;
        // For example, width 1080 at 16/9 gives 1920, which leaves 420 on a 2340-pixel screen. The
        // == checks below match only values taken from these exact constants.
        int previewHeight = (int) (screenWidth * photoRatio);
        int remain = screenHeight - previewHeight;
        boolean fullNav = false;

        if (photoRatio == CameraConstants.RATIO_4_3) {
            // For 4:3, if the bottom bar fits exactly, it alone is the bottom margin. With room
            // for the top strip as well, the strip goes on top and the rest goes below. Otherwise
            // all remaining pixels go below.
            int spare = remain - mBottomheight;
            if (spare == 0) {
                mLayoutBottom = mBottomheight;
            } else if (spare >= hideTop) {
                mLayoutTop = hideTop;
                if (spare == hideTop) {
                    mLayoutBottom = mBottomheight;
                } else {
                    mLayoutBottom = remain - hideTop;
                }
            } else {
                mLayoutBottom = remain;
            }
        } else if (photoRatio == CameraConstants.RATIO_16_9) {
            int mediaBarHeight = (int) context.getResources().getDimension(R.dimen.cl_media_bar_height);
            int combo = mediaBarHeight + hideTop;
            if (remain < mediaBarHeight) {
                // 空间不足
                fullNav = true;
                photoRatio = CameraConstants.FULL_SCREEN_RATIO;
                mLayoutTop = 0;
                mLayoutBottom = 0;
            } else {
                // 够分配（包括各种条件判断）
                if (remain == mediaBarHeight) {
                    mLayoutTop = 0;
                    mLayoutBottom = mediaBarHeight;
                } else if (mediaBarHeight < remain && remain < hideTop) {
                    mLayoutTop = 0;
                    mLayoutBottom = mediaBarHeight;
                } else if (remain == hideTop) {
                    mLayoutTop = hideTop;
                    mLayoutBottom = 0;
                } else if (remain == combo) {
                    mLayoutTop = hideTop;
                    mLayoutBottom = mediaBarHeight;
                } else if (remain < combo) {
                    mLayoutTop = hideTop;
                    mLayoutBottom = 0;
                } else if (remain < mBottomheight) {
                    mLayoutTop = hideTop;
                    mLayoutBottom = mediaBarHeight;
                } else if (remain != mBottomheight && remain >= mBottomheight + hideTop) {
                    mLayoutTop = hideTop;
                    mLayoutBottom = remain - hideTop;
                } else {
                    mLayoutTop = 0;
                    mLayoutBottom = remain;
                }
            }
        }
        CameraInterface.LayoutResult result = new CameraInterface.LayoutResult();
        result.layoutTop = mLayoutTop;
        result.layoutBottom = mLayoutBottom;
        result.ratio = photoRatio;
        result.fullScreen = fullNav;
        if (callback != null) {
            callback.onLayoutComputed(result);
        }
    }
}
