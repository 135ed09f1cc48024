/*
 * Runs the GL photo screen without a real GL thread. A shadow of GLSurfaceView keeps the renderer
 * so the test can call onSurfaceCreated itself, and it ignores render requests. Each test starts
 * from a reset test server and a signed-in account with auto-upload on, with the fragment
 * committed on the camera home. A capture starts when setFileBean is given a FileBean. waitFor
 * polls until the server or the preferences show the result.
 */
package com.valtevio.camera.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.bean.FileList;
import com.valtevio.camera.fragment.TakePictureTest;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.utils.LocationHolder;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.List;

import server.Server;

/**
 * Uses TakePictureTest's camera shadow for the JPEG and DeviceGl in place of GLSurfaceView's
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TakePictureTest.DeviceCamera.class, GLTakePictureTest.DeviceGl.class})
public class GLTakePictureTest {

    /** The device's GL thread: keeps the renderer, which the test runs when the surface is created. */
    @Implements(GLSurfaceView.class)
    public static class DeviceGl extends ShadowSurfaceView {
        /**
         * Static, so it holds the renderer from the most recent setRenderer call, which setup then
         * drives directly.
         */
        static GLSurfaceView.Renderer renderer;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer r) {
            renderer = r;
        }

        /**
         * Does nothing, so frames are drawn only when the test calls the renderer.
         */
        @Implementation
        protected void requestRender() {
        }
    }

    private MainActivity home;
    private GLTakePictureFragment screen;

    @Before
    public void signInAndOpen() {
        // Clears the server's data first, so onServer() starts empty in each test.
        Server.reset();
        ServerUrls.prodBaseUrl = Server.start();
        App.setUser(RetrofitClient.getInstance().getFileService().login("13800000003", "carrier-token", "2", null, 0).blockingFirst().data);
        PrefsHelper.putBoolean(App.getAccount() + "UPFILE_PERSON", true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = GLTakePictureFragment.newInstance(MainActivity.PhotoRatio.V_4_3);
        // commitNow creates the fragment's views at once, before bindListener and the renderer
        // call below need them.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.bindListener(home);
        // Null GL and config objects; this stands in for the device's surface creation.
        DeviceGl.renderer.onSurfaceCreated(null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() {
        BackgroundWork.settle();
        App.logout();
    }

    // A capture request with the shutter sound off, upload on, the folder name used for the save
    // directory, and the server folder id.
    private FileBean shot(String folderId) {
        FileBean bean = new FileBean();
        bean.setTakePhotoSound("off");
        bean.setUpFileOpen(true);
        bean.setFolderName("未分类");
        bean.setFileId(folderId);
        return bean;
    }

    private List<FileList> onServer() {
        // First page of up to 20 files on the server for the signed-in account.
        return RetrofitClient.getInstance().getFileService().listFiles(null, null, 1, null, null, null, 1, 20).blockingFirst().data.list;
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for up to 200 × 50 ms = 10 s and returns quietly on timeout, so the assertions
        // that follow report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** CAM-3 GL photo capture: the GL screen's shot is saved as <ts>-<lon>-<lat>-<bytes>.jpg and uploaded. */
    @Test
    public void glShotIsSavedAndUploaded() throws Exception {
        // Saves go under appDir, then the account, then the bean's folder name.
        File dir = new File(BitmapUtils.appDir + App.getAccount() + "/未分类");
        // An empty folder id, so the server accepts the upload.
        screen.setFileBean(shot(""));
        waitFor(() -> !onServer().isEmpty());
        File[] saved = dir.listFiles((d, name) -> name.matches("\\d{14}-" + LocationHolder.location.lo + "-" + LocationHolder.location.la + "-\\d+\\.jpg"));
        assertEquals(1, saved.length);
        // The name ends with the file's own byte count, like the plain photo screen.
        assertTrue(saved[0].getName().endsWith("-" + saved[0].length() + ".jpg"));
        assertEquals(saved[0].getName(), onServer().get(0).name);
    }

    /** A folder that the server says is deleted stops the upload and forgets the folder. */
    @Test
    public void deletedFolderStopsUpload() throws Exception {
        // Stores folder id 999 for the account, the id the test server reports as deleted.
        PrefsHelper.putString(App.getAccount() + PrefsHelper.FileFolderId, "999");
        screen.setFileBean(shot("999"));
        // The upload's response clears the stored folder id; the test waits for that.
        waitFor(() -> PrefsHelper.getStringOrDefault(App.getAccount() + PrefsHelper.FileFolderId, "").isEmpty());
        assertEquals("", PrefsHelper.getStringOrDefault(App.getAccount() + PrefsHelper.FileFolderId, ""));
        // The refused upload left no file on the server.
        assertTrue(onServer().isEmpty());
    }
}
