package com.valtevio.camera.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's picture folders (each path ends with a separator) and the bitmap helpers the camera,
 * album and web screens share.
 */
public class BitmapUtils {
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator;
    public static final String appDirName = "DCIM" + File.separator + "WatermarkCamera" + File.separator;
    /** Photos and videos, per account and folder below it. */
    public static final String appDir = rootDir + appDirName;
    /** Recompressed copies made for upload; removed once uploaded. */
    public static final String upFileDir = appDir + ".upload" + File.separator;
    /** Share thumbnails and files saved from web pages. */
    public static final String webFileDir = appDir + ".web" + File.separator;
    /** Pictures saved from the cloud album, and downloaded updates. */
    public static final String DOWNLOAD_DIR = appDir + "Download" + File.separator;

    /** The last path segment of a path or URL, without its query. */
    public static String getFileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query < 0 ? name : name.substring(0, query);
    }

    public static void deleteFileIfExists(File file) {
        if (file != null && file.exists()) file.delete();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static Bitmap rotateBitmapByDegree(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Decodes a JPEG and turns it upright by its EXIF orientation. */
    public static Bitmap rotateBitmapFromBytes(byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        try {
            int degree = new ExifInterface(new ByteArrayInputStream(jpeg)).getRotationDegrees();
            return degree == 0 ? bitmap : rotateBitmapByDegree(degree, bitmap);
        } catch (IOException e) {
            return bitmap;
        }
    }

    /** The bitmap at percent of its size. */
    public static Bitmap scale(Bitmap bitmap, int percent) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * percent / 100),
                Math.max(1, bitmap.getHeight() * percent / 100), true);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** The file path behind a file: or content: (MediaStore) uri, null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** A copy whose transparent pixels (0, "black" without alpha) are white, so the picture survives JPEG. */
    public static Bitmap replaceBlackWithWhite(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == Color.TRANSPARENT) pixels[i] = Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Saves the bitmap as a JPEG under appDir; its path, or null when it could not be written. */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File dir = new File(appDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(out);
        }
    }
}
