/*
 * Checks photo capture on the camera home: the shutter, the countdown picker, and the file names,
 * watermark and last-capture path that result. A camera shadow returns a solid blue JPEG when a
 * picture is taken. openCamera stands in for the device creating the preview surface, which is
 * what opens the camera. photos() finds captures by their name pattern. Because saving runs off
 * the main thread, the tests poll, sleeping and idling the main looper until the file or path
 * shows up.
 */
package com.valtevio.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;

import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.utils.BitmapUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Camera shadow applies to every test here, and AutoUploadTest and GLTakePictureTest reuse it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakePictureTest.DeviceCamera.class)
public class TakePictureTest {

    /** The camera hands the shot's JPEG to the picture callback, as a device does. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Delivers the JPEG right away to the jpeg callback only; the shutter and raw callbacks
         * are never called, and the metadata camera argument is null.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            // Solid blue gives red and green channels near 0, so bright red and green pixels later
            // can only come from drawing on top of the shot.
            shot.eraseColor(Color.BLUE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /**
     * Clears earlier captures so that "exactly one photo" holds for each test.
     */
    @org.junit.Before
    public void emptyPhotoFolder() {
        for (File photo : photos()) {
            photo.delete();
        }
    }

    /** The device creates the preview surface, which opens the camera. */
    public static void openCamera(MainActivity home) {
        android.view.SurfaceView surface = home.findViewById(R.id.surfaceView);
        // Robolectric creates no surface by itself, so each callback registered on the fake holder
        // gets surfaceCreated by hand.
        for (android.view.SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    private static File[] photos() {
        // Capture names are 17 digits, a hyphen, one digit, a hyphen and a byte count, for example
        // 20240101120000000-3-48213.jpg.
        File[] files = new File(BitmapUtils.appDir).listFiles((dir, name) -> name.matches("\\d{17}-\\d-\\d+\\.jpg"));
        // listFiles returns null when appDir does not exist yet, which counts as no photos.
        return files == null ? new File[0] : files;
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** CAM-2 Take a watermarked photo: the shutter saves <ts>-<rand>-<bytes>.jpg and shows its thumbnail. */
    @Test
    public void shutterSavesPhotoNamedWithItsSize() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        // A back-facing camera, so no front-camera mirroring or rotation is applied.
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        openCamera(home);
        home.findViewById(R.id.take_video).performClick();
        // Polls for up to 100 × 50 ms = 5 s until the save thread writes the file.
        for (int i = 0; i < 100 && photos().length == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File[] saved = photos();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        // The regex keeps the digits after the last hyphen: with "…-3-48213.jpg" it gives 48213,
        // which must equal the file's length in bytes.
        assertEquals(saved[0].length(), Long.parseLong(name.replaceAll(".*-(\\d+)\\.jpg", "$1")));
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        // The blue shot carries the watermark: the anti-fake code's white border near the bottom right.
        int corner = photo.getPixel(photo.getWidth() - 34, photo.getHeight() - 34);
        // The pixel 34 px in from the bottom-right corner must have red and green above 200, which
        // the blue shot alone cannot give; its hex value is the failure message.
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) > 200);
        // The last capture path is set after the file is written, so the test polls again, for up
        // to 2 s.
        for (int i = 0; i < 40 && home.getLastCapturePath() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(saved[0].getPath(), home.getLastCapturePath());
    }

    /** CAM-10 Camera option pickers: the 3 s countdown delays the shot, counting down on the preview. */
    @Test
    public void countdownDelaysTheShot() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        openCamera(home);
        home.findViewById(R.id.fl_count_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is opened on the main looper's next turn under the tag "countdown", so the
        // idle above is required before looking it up.
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("countdown");
        picker.requireView().findViewById(R.id.tv_count_down_3).performClick();
        assertEquals("3s", ((android.widget.TextView) home.findViewById(R.id.tv_count_down)).getText().toString());

        home.findViewById(R.id.take_video).performClick();
        android.widget.TextView timer = home.findViewById(R.id.tv_timer);
        // The timer shows 3 as soon as the shutter is pressed, before any time passes.
        assertEquals("3", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("2", timer.getText().toString());
        // After 1 s the countdown reads 2 and no shot has been taken yet.
        assertEquals(0, photos().length);
        // Two more seconds complete the countdown, and the delayed shot then saves on a background
        // thread, so the test polls.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        for (int i = 0; i < 100 && photos().length == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, photos().length);
    }
}
