package com.valtevio.camera.utils;

import android.os.Environment;

/**
 * Folders the app saves files in.
 */
public class BitmapUtils {
    /** Downloads, such as a new version's apk (under "/update"). */
    public static final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}
