/*
 * Signs in against a local test server, turns on auto-upload for that account, takes one photo
 * from the camera home and waits for the upload notice. The shutter produces a real JPEG through
 * TakePictureTest's camera shadow. The teardown signs the user out so later tests start signed
 * out.
 */
package com.valtevio.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import server.Server;

/**
 * Shares TakePictureTest's camera shadow, so the shutter returns a JPEG at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakePictureTest.DeviceCamera.class)
public class AutoUploadTest {

    @After
    public void signOut() {
        // Waits for upload work to end before logging out, so no job runs after the user is
        // cleared.
        BackgroundWork.settle();
        App.logout();
    }

    /** CAM-4 Auto-upload the photo: a signed-in user's shot goes to the object store and the server files it. */
    @Test
    public void signedInShotIsUploaded() throws Exception {
        // Points the production base URL at the local test server.
        ServerUrls.prodBaseUrl = Server.start();
        App.setUser(RetrofitClient.getInstance().getFileService().login("13800000001", "carrier-token", "2", null, 0).blockingFirst().data);
        // Per-account switch that enables upload; the key starts with the signed-in account.
        PrefsHelper.putBoolean(App.getAccount() + "UPFILE_PERSON", true);
        // Registers camera 0 so opening the camera finds a device.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TakePictureTest.openCamera(home);
        home.findViewById(R.id.take_video).performClick();
        TextView tips = home.findViewById(R.id.upload_tips);
        // Polls for up to 200 × 50 ms = 10 s, idling the main looper each time so the upload's
        // posted UI updates are applied.
        for (int i = 0; i < 200 && !"上传成功".contentEquals(tips.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("上传成功", tips.getText().toString());
    }
}
