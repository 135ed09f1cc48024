/*
 * Robolectric tests for MainActivity. They cover its default page and controls, the image-capture
 * intent flow, relaunch after a forced sign-out, the startup version check, the usage report and
 * the logged analytics events. Tests that talk to the server call Backend.start and then
 * Server.reset first, so state from earlier tests does not leak in. Asynchronous outcomes are
 * awaited by idling the main looper in bounded loops or through Ui.waitFor. Background work is
 * settled after each test.
 */
package com.valtevio.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.activity.Ui;
import com.valtevio.camera.fragment.TakePictureFragment;
import com.valtevio.camera.fragment.TakePictureTest;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

import server.Server;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraHomeTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** CAM-1 Open the camera home: photo page shown, ratio and flash controls, account button. */
    @Test
    public void homeShowsPhotoPageAndItsControls() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(MainActivity.PAGE_PHOTO, pager.getCurrentItem());
        // The pager's adapter must hold the picture fragment at item 1.
        assertTrue(((com.valtevio.camera.utils.MainFragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof TakePictureFragment);

        TextView ratio = home.findViewById(R.id.tv_bili);
        assertEquals("4:3", ratio.getText().toString());
        // One tap moves the ratio from 4:3 to the next label and persists that ratio's ordinal
        // under photo_proportion. The -1 default makes a missing write fail the check.
        home.findViewById(R.id.fl_bili).performClick();
        assertEquals("全屏", ratio.getText().toString());
        assertEquals(MainActivity.PhotoRatio.V_FULL.ordinal(), PrefsHelper.getInt("photo_proportion", -1));

        home.findViewById(R.id.fl_flash_light).performClick();
        // One tap from the initial flash state must give mode 1.
        assertEquals(1, home.getFlashMode());

        home.findViewById(R.id.ll_account).performClick();
        assertEquals("com.valtevio.camera.activity.LoginActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** CAM-2: another app asks for a photo (ACTION_IMAGE_CAPTURE): the camera takes it into the app's file and returns. */
    @Test
    @Config(shadows = TakePictureTest.DeviceCamera.class)
    public void anotherAppGetsAPhoto() throws Exception {
        // This content URI is backed by an in-memory stream registered with the shadow resolver,
        // so the bytes the camera writes can be decoded afterwards.
        android.net.Uri uri = android.net.Uri.parse("content://com.example.notes.files/photo.jpg"); // the asking app's file
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(uri, out);
        android.content.Intent ask = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        // Resolving through the package manager checks that the manifest's filter routes
        // ACTION_IMAGE_CAPTURE to MainActivity itself.
        android.content.pm.ResolveInfo camera = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(ask, 0);
        assertEquals(MainActivity.class.getName(), camera.activityInfo.name);
        // A default CameraInfo at index 0 gives the shadow camera a device to open.
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        // The resolved component is set explicitly, and the intent keeps EXTRA_OUTPUT, so the
        // activity starts in capture-for-caller mode.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, ask.setClassName(camera.activityInfo.packageName, camera.activityInfo.name)).setup().get();
        TakePictureTest.openCamera(home);
        home.findViewById(R.id.take_video).performClick();
        // Polls up to 100 times with 50 ms sleeps (about five seconds), idling the main looper so
        // posted capture callbacks run, until the activity finishes after setting its result.
        for (int i = 0; i < 100 && !home.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(home).getResultCode());
        // A decodable bitmap proves that a real image, not just some bytes, reached the caller's
        // URI.
        assertTrue(android.graphics.BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()) != null);
    }

    /** After a forced sign-out (CORE-3) the camera home comes back on top; "re-login" then opens sign-in, "dismiss" does not. */
    @Test
    public void launchAgainOpensSignInUnlessDismissed() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // With true, delivering the relaunch intent starts nothing further. With false, it must
        // start LoginActivity.
        MainActivity.launchAgain(home, true);
        android.content.Intent back = shadowOf(home).getNextStartedActivity();
        assertTrue((back.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // newIntent hands the relaunch intent to the existing instance, so its new-intent handling
        // is what decides the next screen.
        controller.newIntent(back);
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        MainActivity.launchAgain(home, false);
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        assertEquals("com.valtevio.camera.activity.LoginActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }


    /** CORE-5: starting the camera home checks the server's latest version and offers a newer one. */
    @Test
    public void startOffersANewerVersion() throws Exception {
        // Publishing a version code one above the installed one means the startup check must find
        // an update. The title is what the dialog is expected to show.
        Backend.start();
        Server.reset();
        Server.publishVersion(AppUtils.getAppVersionCode() + 1, "新版本", "修复了已知问题");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The check runs asynchronously, so the test waits for any alert dialog before reading its
        // title.
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本", shadowOf(dialog).getTitle().toString());
    }

    /** CORE-6: leaving the foreground reports the time the camera home was in use, under the device's id. */
    @Test
    public void leavingReportsTheTimeInUse() throws Exception {
        Backend.start();
        Server.reset();
        // A fixed ANDROID_ID makes the device key known, so the server can be queried under it
        // afterwards.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "c6d7e8f9");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Advancing the paused main looper's clock by five seconds gives the usage timer 5000 ms
        // to count without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pausing is the move out of the foreground that should send the report.
        home.pause();
        Ui.waitFor(() -> {
            // Polls the same usage endpoint with a zero amount and reads the reply's data field.
            // It must reach at least 5000, the five seconds idled above.
            Map<?, ?> reply = (Map<?, ?>) RetrofitClient.getInstance().getFileService()
                    .reportDeviceUsage("c6d7e8f9", 0, "").blockingFirst();
            return ((Number) reply.get("data")).longValue() >= 5000L;
        });
    }

    /** VIP-4: the camera home's flash, timer and settings controls and its sign-in entrance report their Umeng events. */
    @Test
    public void controlsReportTheirEvents() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_flash_light).performClick();
        home.findViewById(R.id.iv_count_down).performClick();
        home.findViewById(R.id.iv_came_setting).performClick();
        home.findViewById(R.id.ll_account).performClick();
        // Each event name must start at least one message logged under the MobclickAgent tag. The
        // name also serves as the assertion message, so a failure shows which event is missing.
        for (String event : new String[]{"flashlight_click", "Time-lapse_click", "camerasetting_click", "login_entrance"}) {
            assertTrue(event, ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.startsWith(event)));
        }
    }
}
