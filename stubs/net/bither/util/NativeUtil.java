// Replacement for bither's libjpeg JNI compressor (not served): writes the JPEG with Bitmap.compress.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    /**
     * Saves bit as a JPEG of the given quality. The native library's Huffman optimisation
     * (optimize) and its sampling argument have no counterpart in Bitmap.compress.
     */
    public static void compressBitmap(Bitmap bit, int quality, String fileName, boolean optimize, int sampling) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bit.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
