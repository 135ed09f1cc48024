/*
 * Tests SplashActivity's agree button in three stages: with the terms box unticked, ticked but
 * with no location fix, and ticked with a simulated GPS fix. Only the last stage may register the
 * device with the test server, start MainActivity exactly once and set right to 1. setUp and
 * tearDown reset the server, the right flag and Util.bdLocation, so nothing from one run carries
 * into the next.
 */
package com.valtevio.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.baidu.location.BDLocation;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.bean.MyLocationBean;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Legacy;
import server.Server;

/** LEGACY-CAM-1: the legacy terms screen authorizes the device with its Baidu position, then opens the camera. */
@RunWith(RobolectricTestRunner.class)
public class LegacySplashTest {
    /**
     * The server receives converted coordinates, so the checks below allow 0.02 degrees around
     * this raw fix.
     */
    private static final double LAT = 31.2304, LON = 121.4737;

    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        SharedPreferencesUtil.putInt("right", 0); // terms not yet agreed
        // Fine location is granted so the screen can receive the simulated fix below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        // Util.bdLocation is static. Replacing it with an empty location keeps this test's fix out
        // of later tests.
        Util.bdLocation = new MyLocationBean(new BDLocation());
        SharedPreferencesUtil.putInt("right", 0);
    }

    @Test
    public void agreeAuthorizesTheDeviceAndOpensTheCamera() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Consumes the permission request, so later reads see only what the agree button starts.
        shadowOf(splash).getNextStartedActivity(); // it asks for the permissions it lacks
        splash.findViewById(R.id.button_yes).performClick();
        assertEquals("请先勾选服务条款信息", ShadowToast.getTextOfLatestToast());

        ((CheckBox) splash.findViewById(R.id.isagree)).setChecked(true);
        splash.findViewById(R.id.button_yes).performClick();
        assertEquals("未获取到经纬度，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Without a fix, nothing may be started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow location manager delivers the fix to registered listeners. Idling runs those
        // callbacks before the button is tapped again.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.button_yes).performClick();
        // Idles for at most 10 seconds of wall time until the splash finishes, which covers the
        // request to the test server.
        long end = System.currentTimeMillis() + 10_000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<String, String> device = Legacy.device("123456"); // the IMEI it sends without the phone-state permission
        assertEquals("安卓", device.get("equipment"));
        assertEquals(LAT, Double.parseDouble(device.get("latitudeD")), 0.02); // BD-09
        assertEquals(LON, Double.parseDouble(device.get("longitudeD")), 0.02);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second null proves MainActivity was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(1, SharedPreferencesUtil.getInt("right", 0));
    }
}
