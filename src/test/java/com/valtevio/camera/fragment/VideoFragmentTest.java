package com.valtevio.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;

import com.sysalia.codec.VideoMuxerTest;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.utils.LocationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoMuxerTest.DeviceCodec.class)
public class VideoFragmentTest {

    private static File[] videos() {
        File[] files = new File(BitmapUtils.appDir).listFiles((dir, name) -> name.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    /** VID-1 Record a watermarked video: the record button starts, then stops and names <ts>-<lon>-<lat>-<bytes>.mp4. */
    @Test
    public void recordButtonRecordsVideoNamedWithPlaceAndSize() throws Exception {
        VideoMuxerTest.addEncoders();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LocationHolder.location.lo = 116.397128; // the location provider's last fix
        LocationHolder.location.la = 39.916527;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_video).performClick();
        // The device hands the preview its surface, which starts the camera and the engine.
        TextureView preview = home.findViewById(R.id.texture_view);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);

        home.findViewById(R.id.take_video).performClick();
        Thread.sleep(300);
        home.findViewById(R.id.take_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File[] saved = videos();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("\\d{14}-116\\.397128-39\\.916527-\\d+\\.mp4"));
        assertTrue(saved[0].length() > 0);
        assertEquals(saved[0].length(), Long.parseLong(name.replaceAll(".*-(\\d+)\\.mp4", "$1")));
        assertEquals(saved[0].getPath(), home.getLastCapturePath());
    }
}
