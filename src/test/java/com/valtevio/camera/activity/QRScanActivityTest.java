/*
 * Robolectric tests for the anti-fake QR scan. Each test builds a watermarked photo carrying a QR
 * code, feeds it to QRScanActivity as an album pick and checks the outcome. A JSON record in the
 * code leads to QRScanSuccessActivity, which lists the record's fields. Other text shows the
 * no-anti-code message, and a tap on the root sets the screen back for another scan.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.utils.BitmapUtils;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** ACC-18 Anti-fake scan: a photo's QR code, picked from the album, is read and its record shown. */
@RunWith(RobolectricTestRunner.class)
public class QRScanActivityTest {

    /** A photo watermarked the way the camera does it, with the text in its QR code. */
    private static String qrPicture(String text) throws Exception {
        // A white 1080 by 1440 photo puts the watermark's QR code on a plain background.
        Bitmap photo = Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFFFFFF);
        // The text is the only string given to the watermark call, and the bitmap it returns is
        // what gets saved.
        Bitmap bmp = BitmapUtils.addWatermark(photo, new Matrix(), null, true, null, null, text, null, null, null, 0);
        // Naming the file by the text's hash gives each text its own file in the cache dir.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + text.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the QR code's pixels are saved exactly.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    private static QRScanActivity pick(String picture) {
        QRScanActivity screen = Robolectric.buildActivity(QRScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QRScanActivity.class)).setup().get();
        Ui.click(screen.findViewById(R.id.iv_album));
        // The album tap starts a picker; its intent is answered with a one-path list under
        // Matisse's selection-path extra.
        Intent album = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(picture))));
        return screen;
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void albumPictureWithAntiFakeCodeShowsItsRecord() throws Exception {
        // The record has four fields: longitude, latitude, address and picTime, so four rows are
        // expected below.
        String picture = qrPicture("{\"longitude\":\"116.4\",\"latitude\":\"39.9\",\"address\":\"北京\",\"picTime\":\"2026-12-16 10:00\"}");
        QRScanActivity screen = pick(picture);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QRScanSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The picked file's path is passed on under picPath.
        assertEquals(picture, next.getStringExtra("picPath"));

        QRScanSuccessActivity result = Robolectric.buildActivity(QRScanSuccessActivity.class, next).setup().get();
        RecyclerView list = result.findViewById(R.id.recycler_view);
        // RecyclerView creates item views only during layout, so the list is measured and laid out
        // at 1000 by 1000 before its children are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(4, list.getAdapter().getItemCount());
        // Rows follow the record's field order, each with its label: child 0 is longitude and
        // child 2 is address.
        assertEquals("经度：116.4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("地址：北京", ((TextView) list.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A code that holds no record (not a {"…"} object) shows the failure; a tap on the screen scans again. */
    @Test
    public void codeWithoutRecordFailsAndTapRescans() throws Exception {
        // A plain URL is not a JSON object, so no success screen is started.
        QRScanActivity screen = pick(qrPicture("https://example.com/"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_anti_code).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_album).getVisibility());
        // Tapping the root hides the failure text and shows the album button again.
        Ui.click(screen.findViewById(R.id.root));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_anti_code).getVisibility());
        assertTrue(screen.findViewById(R.id.iv_album).isShown());
    }
}
