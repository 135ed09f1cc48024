package com.valtevio.camera.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.exifinterface.media.ExifInterface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's picture folders (each path ends with a separator) and the bitmap helpers the camera,
 * album and web screens share, the photo's watermarking among them.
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

    /**
     * Draws the preview's overlays onto the photo, scaled from the screen to the photo: topView
     * (the tiled anti-theft text) over the whole picture, the watermark list at the bottom left,
     * the signature (avatar) and the logo (logoBitmap, else the image at logoPath) at the right,
     * and content as a QR code above the signature. Font and colour are already in the captured
     * views. In landscape (isPortrait false) the overlays are laid along the photo's long side.
     * matrix is the rotation already applied to src.
     */
    public static Bitmap addWatermark(Bitmap src, Matrix matrix, String logoPath, boolean isPortrait, Bitmap listBitmap,
                                      Bitmap topView, String content, Bitmap logoBitmap, Bitmap avatarBitmap,
                                      String fontName, int textColor) {
        Bitmap photo = src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(photo);
        int w = photo.getWidth(), h = photo.getHeight();
        float scale = (float) Math.min(w, h) / Math.max(1, screenWidth());
        if (!isPortrait) {
            scale = (float) Math.max(w, h) / Math.max(1, screenHeight());
        }
        int margin = (int) (16 * scale);
        if (topView != null) {
            canvas.drawBitmap(topView, null, new Rect(0, 0, w, h), null);
        }
        if (listBitmap != null) {
            float lw = listBitmap.getWidth() * scale, lh = listBitmap.getHeight() * scale;
            canvas.drawBitmap(listBitmap, null, new RectF(margin, h - margin - lh, margin + lw, h - margin), null);
        }
        float right = w - margin, bottom = h - margin;
        if (avatarBitmap != null) {
            float aw = avatarBitmap.getWidth() * scale, ah = avatarBitmap.getHeight() * scale;
            canvas.drawBitmap(avatarBitmap, null, new RectF(right - aw, bottom - ah, right, bottom), null);
            bottom -= ah + margin;
        }
        if (!TextUtils.isEmpty(content)) {
            int size = (int) (96 * scale);
            Bitmap qr = qrCode(content, Math.max(size, 21));
            if (qr != null) {
                canvas.drawBitmap(qr, right - qr.getWidth(), bottom - qr.getHeight(), null);
            }
        }
        if (logoBitmap == null && !TextUtils.isEmpty(logoPath)) {
            logoBitmap = BitmapFactory.decodeFile(logoPath);
        }
        if (logoBitmap != null) {
            float gw = logoBitmap.getWidth() * scale, gh = logoBitmap.getHeight() * scale;
            canvas.drawBitmap(logoBitmap, null, new RectF(right - gw, margin, right, margin + gh), null);
        }
        return photo;
    }

    private static int screenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int screenHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static Bitmap qrCode(String content, int size) {
        try {
            // UTF-8, so the Chinese address reads back from the code (ZXing's default is ISO-8859-1).
            BitMatrix bits = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                    java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8"));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = bits.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
