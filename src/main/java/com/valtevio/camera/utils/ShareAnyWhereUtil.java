package com.valtevio.camera.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a photo or video file with a line of text to QQ's or WeChat's share screen (ACTION_SEND
 * addressed to the app's package). The caller checks first that the app is installed.
 */
public class ShareAnyWhereUtil {

    public static void shareQQ(Context context, String path, String text) {
        share(context, "com.tencent.mobileqq", path, text);
    }

    public static void shareWeichat(Context context, String path, String text) {
        share(context, "com.tencent.mm", path, text);
    }

    private static void share(Context context, String packageName, String path, String text) {
        Uri uri = FileProvider.getUriForFile(context, "com.valtevio.camera.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(packageName)
                .setType(path.endsWith(".mp4") ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
