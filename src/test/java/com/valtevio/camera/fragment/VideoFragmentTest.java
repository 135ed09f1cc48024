package com.valtevio.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.sysalia.codec.VideoMuxerTest;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.utils.LocationHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VideoMuxerTest.DeviceCodec.class, VideoFragmentTest.DeviceCamera.class})
public class VideoFragmentTest {

    /** Keeps the parameters the app last gave the camera. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        static Camera.Parameters last;

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            super.setParameters(parameters);
            last = parameters;
        }
    }

    private ActivityController<MainActivity> controller;

    /** The camera home on its video page, once the device has handed the preview its surface. */
    private MainActivity openVideoPage() {
        VideoMuxerTest.addEncoders();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        home.findViewById(R.id.tv_video).performClick();
        TextureView preview = home.findViewById(R.id.texture_view);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        return home;
    }

    /** Leaving the screen stops the camera and the engine's frames. */
    @After
    public void leave() {
        controller.pause();
        BackgroundWork.settle();
    }

    private static File[] videos() {
        File[] files = new File(BitmapUtils.appDir).listFiles((dir, name) -> name.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    /** VID-1 Record a watermarked video: the record button starts (its time shows from 00:00 over the preview), then stops and names <ts>-<lon>-<lat>-<bytes>.mp4. */
    @Test
    public void recordButtonRecordsVideoNamedWithPlaceAndSize() throws Exception {
        LocationHolder.location.lo = 116.397128; // the location provider's last fix
        LocationHolder.location.la = 39.916527;
        MainActivity home = openVideoPage();

        home.findViewById(R.id.take_video).performClick();
        Thread.sleep(300);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_record).getVisibility());
        assertEquals("00:00", ((TextView) home.findViewById(R.id.ct_record_time)).getText().toString());
        home.findViewById(R.id.take_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.ll_record).getVisibility());

        File[] saved = videos();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("\\d{14}-116\\.397128-39\\.916527-\\d+\\.mp4"));
        assertTrue(saved[0].length() > 0);
        assertEquals(saved[0].length(), Long.parseLong(name.replaceAll(".*-(\\d+)\\.mp4", "$1")));
        assertEquals(saved[0].getPath(), home.getLastCapturePath());
    }

    /** VID-1 Leaving the screen while recording stops it and still saves the video as <ts>-<lon>-<lat>-<bytes>.mp4. */
    @Test
    public void leavingWhileRecordingSavesVideo() throws Exception {
        LocationHolder.location.lo = 116.397128;
        LocationHolder.location.la = 39.916527;
        MainActivity home = openVideoPage();
        home.findViewById(R.id.take_video).performClick();
        Thread.sleep(300);
        controller.pause();
        BackgroundWork.settle();

        File[] saved = videos();
        for (File video : saved) video.delete(); // the other recording test counts the videos in appDir
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{14}-116\\.397128-39\\.916527-\\d+\\.mp4"));
        assertEquals(saved[0].getPath(), home.getLastCapturePath());
    }

    /** VID-1 controls: on the video page the flash button turns the torch on and off, and a tap focuses there. */
    @Test
    public void flashButtonTogglesTorchAndTapFocuses() {
        MainActivity home = openVideoPage();
        home.findViewById(R.id.fl_flash_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, DeviceCamera.last.getFlashMode());
        home.findViewById(R.id.fl_flash_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, DeviceCamera.last.getFlashMode());

        home.findViewById(R.id.texture_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 960, 0));
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, DeviceCamera.last.getFocusMode());
        assertEquals(1, DeviceCamera.last.getFocusAreas().size());
    }
}
