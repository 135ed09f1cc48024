/*
 * Shared constants: flash mode codes, photo aspect ratios as long side over short side, and the
 * image quality levels.
 */
package com.valtevio.camera.gl;

import com.blankj.utilcode.util.ScreenUtils;

public interface CameraConstants {
    int CAMERA_FLASH_TORCH = 16;
    int CAMERA_FLASH_AUTO = 17;
    int CAMERA_FLASH_OFF = 18;
    int CAMERA_FLASH_ON = 19;

    // 拍摄照片
    float RATIO_16_9 = (float) 16 / 9;
    float RATIO_4_3 = (float) 4 / 3;

    // 图片质量
    int QUALITY_LEVEL_1 = 0x00010001;
    int QUALITY_LEVEL_2 = 0x00010002;
    int QUALITY_LEVEL_3 = 0x00010003;
    int QUALITY_LEVEL_4 = 0x00010004;
    int QUALITY_LEVEL_5 = 0x00010005;
    int QUALITY_LEVEL_DEFAULT = 0x00010006; // 高质量
    int QUALITY_LEVEL_7 = 0x00010007;

    /**
     * Fixed once, when the interface is first initialized: screen height over width, for example
     * 2340 / 1080 ≈ 2.17.
     */
    float FULL_SCREEN_RATIO = (ScreenUtils.getScreenHeight() + 0.0f) / ScreenUtils.getScreenWidth();
}
