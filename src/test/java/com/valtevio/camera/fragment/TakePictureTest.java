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
import com.valtevio.camera.utils.BitmapUtils;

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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakePictureTest.DeviceCamera.class)
public class TakePictureTest {

    /** The camera hands the shot's JPEG to the picture callback, as a device does. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.BLUE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private static File[] photos() {
        File[] files = new File(BitmapUtils.appDir).listFiles((dir, name) -> name.matches("\\d{17}-\\d-\\d+\\.jpg"));
        return files == null ? new File[0] : files;
    }

    /** CAM-2 Take a watermarked photo: the shutter saves <ts>-<rand>-<bytes>.jpg and shows its thumbnail. */
    @Test
    public void shutterSavesPhotoNamedWithItsSize() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The device creates the preview surface, which opens the camera.
        android.view.SurfaceView surface = home.findViewById(R.id.surfaceView);
        for (android.view.SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        home.findViewById(R.id.take_video).performClick();
        for (int i = 0; i < 100 && photos().length == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File[] saved = photos();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertEquals(saved[0].length(), Long.parseLong(name.replaceAll(".*-(\\d+)\\.jpg", "$1")));
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        // The blue shot carries the watermark: the anti-fake code's white border near the bottom right.
        int corner = photo.getPixel(photo.getWidth() - 34, photo.getHeight() - 34);
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) > 200);
        for (int i = 0; i < 40 && home.getLastCapturePath() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(saved[0].getPath(), home.getLastCapturePath());
    }
}
