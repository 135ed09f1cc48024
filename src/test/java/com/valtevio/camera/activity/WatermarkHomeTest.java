/*
 * Robolectric tests that start the home camera screen with watermark preferences preset, lay out
 * the watermark list over the preview and read back which text lines its first row shows, in what
 * order and colour. Each test writes its preferences through put, which records every key so the
 * @After method can remove them again; that method also settles background work, signs out and
 * resets RxJava's scheduler hooks. Tests replace schedulers to control timing: a TestScheduler
 * that is never advanced freezes computation work, and a trampoline IO scheduler runs backend
 * calls inline. The last test takes two shots with the camera and follows the thumbnail into the
 * preview screen and back.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.fragment.TakePictureTest;
import com.valtevio.camera.location.LocationFacade;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakePictureTest.DeviceCamera.class)
public class WatermarkHomeTest {

    /**
     * Keys written by the current test, in write order; forget removes each one afterwards so no
     * preference leaks into a later test. A key written twice is listed twice, which only means a
     * second remove.
     */
    private final List<String> keys = new ArrayList<>();

    /**
     * The value's runtime class picks the typed setter: Boolean and Integer go to their own
     * setters and anything else is cast to String, so passing, say, a Long fails with
     * ClassCastException. The key is recorded before the write, so it is cleaned up even if the
     * write throws.
     */
    private void put(String key, Object value) {
        keys.add(key);
        if (value instanceof Boolean) {
            PrefsHelper.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            PrefsHelper.putInt(key, (Integer) value);
        } else {
            PrefsHelper.putString(key, (String) value);
        }
    }

    /**
     * Runs after every test, including failed ones: background work is settled first, then the
     * recorded preferences are removed, the user signed out and the scheduler handlers reset, so a
     * TestScheduler or trampoline set by one test never reaches the next.
     */
    @After
    public void forget() {
        BackgroundWork.settle();
        for (String key : keys) {
            PrefsHelper.remove(key);
        }
        App.logout();
        RxJavaPlugins.reset();
    }

    /**
     * setup() takes the activity through create, start and resume; the looper is then drained so
     * tasks posted during start-up have run before any row is read.
     */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The watermark row over the preview, laid out. */
    private static View row(MainActivity home) {
        // Measuring the list 1080 px wide with at most 1920 px of height and laying it out makes
        // its rows exist; without a layout pass the list could have no children and getChildAt(0)
        // would return null.
        RecyclerView list = home.findViewById(R.id.recycler_view_watermark);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(0);
    }

    /**
     * Gives the text only for a VISIBLE view and null for INVISIBLE or GONE, so an assertion can
     * tell a hidden line from an empty one.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** CAM-7 Render the live watermark: the site watermark shows the rows its switches turn on, in the chosen colour. */
    @Test
    public void homeShowsTheRowsTheSettingsSwitchOn() {
        // Type 0 is chosen and its coordinate, altitude and weather switches turned off, leaving
        // only the address in the top block; the "0" prefix on the per-style keys matches the type
        // written here.
        put(PrefsHelper.WatermarkType, 0);
        put("0watermark_latitude_longitude_switch", false);
        put("0watermark_altitude_switch", false);
        put("0watermark_weather_switch", false);
        put("0watermark_remark_content", "验收");
        put("watermark_sync_switch", true);
        put("0watermark_color", "#FF0000");
        // Computation work goes to a TestScheduler nobody advances, so anything scheduled there
        // never runs and the time line stays in its pending text.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // the network clock does not tick
        View row = row(home());
        assertEquals("地址：正在获取中", text(row, R.id.tv_top_msg));
        assertEquals("备注：验收\n分类：未分类", text(row, R.id.tv_bottom_msg));
        // No time is known yet (the network time comes from the location package).
        assertEquals("时间：正在获取中", text(row, R.id.tv_time));
        // "#FF0000" has no alpha digits, so it parses as opaque red, 0xFFFF0000, which equals
        // Color.RED.
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.tv_bottom_msg)).getCurrentTextColor());
    }

    /** The phone row needs both its switch and a signed-in user. */
    @Test
    public void phoneRowOnlyForASignedInUser() {
        // IO work runs inline on the calling thread and Backend.start brings up the server, so the
        // sign-in and the home screen's calls finish before the assertions read the row.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Backend.start();
        put(PrefsHelper.WatermarkType, 0);
        put("0watermark_phone_switch", true);
        // Signed out, the phone switch adds nothing: the top block holds only the pending
        // longitude, latitude and address, the coordinates showing because their switch is not
        // turned off in this test.
        assertEquals("经度：正在获取中\n纬度：正在获取中\n地址：正在获取中", text(row(home()), R.id.tv_top_msg));

        // A fresh home screen is built after sign-in so the row is rendered again, now with the
        // phone line first.
        TeamTestSupport.signIn("13800000007");
        assertEquals("手机号：13800000007\n经度：正在获取中\n纬度：正在获取中\n地址：正在获取中", text(row(home()), R.id.tv_top_msg));
    }

    /** Offline, values not yet known and the clock say that the network failed. */
    @Test
    public void offlineRowsSayTheNetworkFailed() {
        // With no active network the app treats the device as offline, so values not yet known
        // read as a network failure instead of still loading.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // GPS off: no fix time either (the provider outlives a test, so it is pointed at this one's LocationManager).
        LocationFacade.getLocationService().init(RuntimeEnvironment.getApplication());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        put(PrefsHelper.WatermarkType, 0);
        put("0watermark_latitude_longitude_switch", false);
        View row = row(home());
        assertEquals("地址：网络获取失败", text(row, R.id.tv_top_msg));
        assertEquals("时间：网络获取失败", text(row, R.id.tv_time));
    }

    /** Road inspection labels are padded by length: 1, 2 and 3 characters, 4 or more unchanged. */
    @Test
    public void roadLabelsArePaddedByLength() {
        // Type 8 with its remark switches off; the titles of 1, 3 and 4 characters exercise each
        // padding case.
        put(PrefsHelper.WatermarkType, 8);
        put("8watermark_remark_switchonce", false);
        put("8watermark_remark_switch", false);
        put("watermark_road_name_switch", true);
        put("watermark_road_name_title", "路");
        put("watermark_road_name_content", "环城路");
        put("watermark_road_facility_switch", true);
        put("watermark_road_facility_title", "护栏号");
        put("watermark_road_facility_content", "A3");
        put("watermark_road_situation_title", "路况描述");
        put("watermark_road_situation_content", "良好");
        View row = row(home());
        // Worked example: the 1-character title gets an ideographic space and two ASCII spaces on
        // each side, the 3-character title two spaces between each character, the 4-character
        // title stays as is, and the 2-character address label gets two ideographic spaces between
        // its characters, so every label spans four full-width cells before the colon.
        assertEquals("地\u3000\u3000址：正在获取中\n\u3000  路\u3000  ：环城路\n护  栏  号：A3\n路况描述：良好", text(row, R.id.tv_msg));
        assertEquals("未获取", text(row, R.id.tv_time));
    }

    /** CAM-6 Show the just-taken file: the shot's thumbnail appears, and tapping it opens the preview of the shots, newest first (LEGACY-CLOUD-5). */
    @Test
    public void thumbnailOfTheShotOpensThePicture() throws Exception {
        // Registers camera 0 with the shadow camera so opening the camera finds a device.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        com.valtevio.camera.fragment.TakePictureTest.openCamera(home);
        // Offline the shots are named by the device clock to the millisecond (the synced clock counts whole seconds).
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<String> shots = new ArrayList<>();
        // Capture completes off the main thread, so after each tap the loop polls up to 200 times
        // at 50 ms, about 10 s, until getLastCapturePath is a path not already collected.
        // Inserting each new path at index 0 leaves the list newest first, the order the preview
        // is expected to receive.
        for (int shot = 0; shot < 2; shot++) {
            Ui.click(home.findViewById(R.id.take_video));
            for (int i = 0; i < 200 && (home.getLastCapturePath() == null || shots.contains(home.getLastCapturePath())); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shots.add(0, home.getLastCapturePath());
        }
        ImageView thumb = home.findViewById(R.id.iv_thumb);
        // The cast requires the thumbnail to hold a BitmapDrawable; any other drawable fails here
        // with ClassCastException.
        assertNotNull(((BitmapDrawable) thumb.getDrawable()).getBitmap());
        Ui.click(thumb);
        // The tap starts the preview activity; its bundle extra "b" carries the list "imglist",
        // whose first two entries must be this test's shots.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("com.valtevio.camera.PreViewActivity", opened.getComponent().getClassName());
        assertEquals(shots, opened.getBundleExtra("b").getStringArrayList("imglist").subList(0, 2)); // earlier tests' shots may follow
        // The preview is built from the very intent the home screen sent, then the delete button
        // and its dialog's confirm are tapped.
        com.valtevio.camera.PreViewActivity preview = Robolectric.buildActivity(com.valtevio.camera.PreViewActivity.class, opened).setup().get();
        Ui.click(preview.findViewById(R.id.delete_IBTN));
        Ui.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_Confirm));
        // The thumbnail is expected to be empty only after the home screen goes through pause and
        // resume following the deletion.
        controller.pause().resume();
        assertNull(thumb.getDrawable());
    }
}
