package com.valtevio.camera.utils

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.valtevio.camera.App
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import io.reactivex.disposables.Disposable

fun getString2(resId: Int): String {
    return App.getInstance().getString(resId)
}

fun getDrawable(resId: Int): Drawable? {
    return ContextCompat.getDrawable(App.getInstance(), resId)
}

fun getColor(resId: Int): Int {
    return ContextCompat.getColor(App.getInstance(), resId)
}

/**
 * 获取数组
 */

fun getStringArray2(resId: Int): Array<String> {
    return App.getInstance().resources.getStringArray(resId)
}

fun getDimensionPixelOffset2(resId: Int): Int {
    return App.getInstance().resources.getDimensionPixelOffset(resId)
}

/**
 * Scales by the display density and truncates rather than rounds. For example, 10dp at density
 * 2.75 gives 27.5, which returns 27.
 */
fun dpToPx(dp: Float): Int {
    val displayMetrics = App.getInstance().resources.displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        displayMetrics
    ).toInt()
}

/**
 * Null or already-disposed values are skipped, so calling this more than once is harmless.
 */
fun disposeQuietly(disposable: Disposable?) {
    if (disposable != null && !disposable.isDisposed())
        disposable.dispose()
}

/**
 * 文件大小格式化
 *
 * @param size 文件大小
 * @return 带格式的字符串
 */
fun formatFileSize(size: Double): String {
    val result: String
    // The thresholds treat size as kilobytes, so 2048 gives "2M" and 1572864 gives "1.5G". A value
    // that formats ending in ".0" loses it, so "2.0M" becomes "2M".
    result = if (size >= 1024 * 1024 * 1024) {
        (formatDecimal(size / 1024 / 1024 / 1024, 1) + "T")
            .replace(".0", "")
    } else if (size >= 1024 * 1024) {
        (formatDecimal(size / 1024 / 1024, 1) + "G")
            .replace(".0", "")
    } else {
        (formatDecimal(size / 1024, 1) + "M")
            .replace(".0", "")
    }
    return result
}

/**
 * Get drawable's height. It must be processed through BitmapFactory.
 *
 * @param drawableId drawable id
 *
 * @return drawable height
 */
fun getDrawableHeight(drawableId: Int): Int {
    // decodeResource decodes the whole bitmap and scales it to the screen density, so the result
    // is in device pixels and can differ from the file's own size.
    val bitmap = BitmapFactory.decodeResource(App.getInstance().resources, drawableId)
    return bitmap.height
}

/**
 * Get drawable's width. It must be processed through BitmapFactory.
 *
 * @param drawableId drawable id
 *
 * @return drawable width
 */
fun getDrawableWidth(drawableId: Int): Int {
    val bitmap = BitmapFactory.decodeResource(App.getInstance().resources, drawableId)
    return bitmap.width
}

/**
 * readLine drops line breaks, so all lines are joined with nothing between them. Any failure, such
 * as a missing asset, prints the trace and returns an empty result.
 */
fun readAssetFile(fileName: String, activity: Context): String {
    return try {

        //Create a InputStream to read the file into
        val iS: InputStream
        // get the file from the assets folder

        iS = activity.resources.assets.open(fileName)
        val buf = BufferedReader(InputStreamReader(iS))

        // String used to put each new Line
        var line: String?

        // StringBuilder used to store the
        // file contents temporarily
        val text = StringBuilder()

        //read the lines
        buf.use {
        while (buf.readLine().also { line = it } != null) {

            //append the line to the
            // general text
            text.append(line)
        }
        }

        // build the return string
        return text.toString()
    } catch (e: java.lang.Exception) {

        //Print out the exception for debugging
        e.printStackTrace()
        ""
    }
}
