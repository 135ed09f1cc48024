/*
 * Tests that location fixes get an address, that the address formats apply, that missing
 * permission opens a prompt, that coordinate conversion works and that the nearby-place picker
 * works, all with fixes fed through LocationManager. setUp registers one place on the server and
 * builds a host activity. locate() prepares permission and GPS, starts LocationFacade and hands it
 * a first fix. fix() then pushes further fixes through the same listener and blocks until one
 * arrives. tearDown puts back the facade's address settings and the stored coordinate choice, so
 * no test sees another's format or system.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.Places;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.PoiDataAdapter;
import com.valtevio.camera.dialog.AccuracyLocationFragmentDialog;
import com.valtevio.camera.dialog.LocationTipsDialogFragment;
import com.valtevio.camera.dialog.LongiLatitudeConvertDialogFragment;
import com.valtevio.camera.location.LocationFacade;
import com.valtevio.camera.location.LocationListener2;
import com.valtevio.camera.location2.LocationData;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.LocationHolder;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;
import server.Server;

/** CAM-11..13: the location facade over the AMap stand-in (LocationManager fixes), stubs/server's regeo and time probes. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    /**
     * The point that setUp registers with Server.addPlace, so a fix here reverse-geocodes to the
     * Suzhou address the tests expect.
     */
    private static final double LAT = 31.3200, LON = 120.6200;
    private AppCompatActivity host;
    private LocationManager lm;
    /**
     * A one-element array so the anonymous listener can write the latest delivery; fix() clears it
     * and then polls it.
     */
    private final LocationData[] last = new LocationData[1];
    /**
     * Starts at the wall clock, and each fix moves it on by 10 s, so fix times only ever increase
     * across a test.
     */
    private long fixTime = System.currentTimeMillis();
    /**
     * Only onLocationChanged records anything; reverse-geocode callbacks are ignored because the
     * address is read from the delivered LocationData.
     */
    private final LocationListener2 listener = new LocationListener2() {
        @Override
        public void onLocationChanged(LocationData location) {
            last[0] = location;
        }

        @Override
        public void onReverseGeocoded(ReverseGeoCodeResult result) {
        }
    };

    /**
     * Resets the server before adding the place, so each test starts with exactly this one regeo
     * entry; the host activity provides the fragment manager the prompt and sheet dialogs are
     * shown on.
     */
    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        Server.addPlace(LAT, LON, "江苏省", "苏州市", "姑苏区", "江苏省苏州市姑苏区观前街");
        Application app = RuntimeEnvironment.getApplication();
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Settles background work before releasing the facade, then puts back address type 100, an
     * empty detail address and no stored coordinate choice, the values the first test asserts
     * against.
     */
    @After
    public void tearDown() {
        BackgroundWork.settle();
        LocationFacade.release();
        HomeLocationTest.forgetFix();
        LocationFacade.setAddressType(100);
        LocationFacade.setDetailAddress("");
        PrefsHelper.remove("lat_lng_convert");
    }

    /** Grants the permission, enables GPS, starts locating and hands LocationManager a fix; waits for its address. */
    private LocationData locate(double lat, double lon) {
        // Permission and both location switches are set before initialize and startLocating, and
        // the listener is attached before locating starts, so the first fix reaches last[0].
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationFacade.initialize(host);
        LocationFacade.getLocationService().setListener(listener);
        LocationFacade.startLocating(false);
        return fix(lat, lon);
    }

    /**
     * Clears last[0], then waits for a delivery whose latitude equals the one sent, so an earlier
     * delivery can't satisfy the wait.
     */
    private LocationData fix(double lat, double lon) {
        last[0] = null;
        fixTime += 10_000; // past the 5 s update interval
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(fixTime);
        // The same millisecond time in nanoseconds, so both clocks advance together: a 10_000 ms
        // step is 10_000_000_000 ns.
        fix.setElapsedRealtimeNanos(fixTime * 1_000_000);
        shadowOf(lm).simulateLocation(fix);
        Ui.waitFor(() -> last[0] != null && last[0].getLatitude() == lat);
        return last[0];
    }

    /** CAM-12: a fix gets its address from the regeo host; the address formats and the detail address apply to the next fix. */
    @Test
    public void fixGetsAddressAndFormats() {
        // The default type 100 yields the full province-to-street address, and the city comes from
        // the same regeo entry.
        LocationData at = locate(LAT, LON);
        assertEquals("江苏省苏州市姑苏区观前街", at.getAddress());
        assertEquals("苏州市", LocationFacade.getLocation().getCity());

        // Type 3 with a detail address gives city, district and detail, "苏州市姑苏区·北门"; the new
        // settings show only on the next fix, which is why a fresh fix() is read.
        LocationFacade.setAddressType(3);
        LocationFacade.setDetailAddress("·北门");
        assertEquals("苏州市姑苏区·北门", fix(LAT, LON).getAddress());
        // Type 7 keeps only the detail address.
        LocationFacade.setAddressType(7);
        assertEquals("·北门", fix(LAT, LON).getAddress());
    }

    /** CAM-12: without permission and GPS the prompt opens once and the fix reports "请打开手机GPS". */
    @Test
    public void noPermissionShowsLocationTips() {
        // No permission is granted here, and both providers are off, so the facade reports the GPS
        // error instead of a position.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationFacade.initialize(host);
        LocationFacade.getLocationService().setListener(listener);
        last[0] = null;
        LocationFacade.startLocating(false);
        Ui.waitFor(() -> last[0] != null && "请打开手机GPS".equals(last[0].getErrorResult()));
        // The prompt is looked up by its tag; pressing its positive button is expected to start
        // the system location-settings action.
        LocationTipsDialogFragment tips = (LocationTipsDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("LocationTipsDialogFragment");
        assertEquals("定位提示", ((TextView) tips.getDialog().findViewById(R.id.tv_title)).getText().toString());
        Ui.click(tips.getDialog().findViewById(R.id.positive));
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(host).getNextStartedActivity().getAction());
    }

    /** CAM-11: the converter shows the fix in the three systems and stores the one picked. */
    @Test
    public void converterShowsAndPicksCoordinateSystem() {
        // The fix is taken in Beijing, with no place registered for it; only its coordinates are
        // used.
        locate(39.915, 116.404);
        LongiLatitudeConvertDialogFragment dialog = LongiLatitudeConvertDialogFragment.Companion.newInstance(true);
        dialog.show(host.getSupportFragmentManager(), LongiLatitudeConvertDialogFragment.LNG_LAT_TAG);
        shadowOf(Looper.getMainLooper()).idle();
        TextView gcj = dialog.requireView().findViewById(R.id.gd_lat_lng);
        TextView bd = dialog.requireView().findViewById(R.id.bd_lat_lng);
        TextView wgs = dialog.requireView().findViewById(R.id.earth_lat_lng);
        // The gd row repeats the fix as sent, longitude first, with six decimals and two spaces
        // between; the bd and earth rows hold the converted values.
        assertEquals("116.404000  39.915000", gcj.getText().toString());
        assertEquals("116.410369  39.921337", bd.getText().toString());
        assertEquals("116.397756  39.913596", wgs.getText().toString());
        // GPS is on and allowed: the satellites in view are counted.
        shadowOf(lm).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 30, 45, 90, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 28, 30, 180, true, true, true, false, 0, false, 0).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("卫星数量： 2 个", ((TextView) dialog.requireView().findViewById(R.id.satellite_number)).getText().toString());

        // Picking the bd row stores "bd" under lat_lng_convert, the key tearDown removes, and
        // fills latitude_tv with that row's longitude.
        Ui.click(dialog.requireView().findViewById(R.id.bd_lat_lng_parent));
        assertEquals("bd", PrefsHelper.getStringOrDefault("lat_lng_convert", ""));
        assertEquals("经度： 116.410369", ((TextView) dialog.requireView().findViewById(R.id.latitude_tv)).getText().toString());
        // The platform's own GPS fix (WGS84) then reaches the camera in BD09.
        HomeLocationTest.forgetFix();
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(39.915);
        gps.setLongitude(116.404);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        LocationFacade.getLocationService().setListener(listener);
        assertEquals("116.416627 39.9227", LocationHolder.location.lo + " " + LocationHolder.location.la);
    }

    /** CAM-13: the precise-address sheet lists places near the fix; the one picked becomes the detail address. */
    @Test
    public void preciseAddressListsNearbyPlaces() {
        // One place 0.0005° north, about 55 m, and one 0.02° north, about 2.2 km; only the near
        // one is expected in the list, and its distance matches the 5x-metre pattern below.
        Places.clear();
        Places.add("玄妙观", "姑苏区观前街94号", "苏州市", LAT + 0.0005, LON);
        Places.add("拙政园", "姑苏区东北街", "苏州市", LAT + 0.02, LON);
        locate(LAT, LON);
        AccuracyLocationFragmentDialog dialog = AccuracyLocationFragmentDialog.create();
        // Collects the address and level that the sheet's callback gets when a place is picked.
        Object[] fresh = new Object[2];
        dialog.setFresh((address, level) -> {
            fresh[0] = address;
            fresh[1] = level;
            return Unit.INSTANCE;
        });
        dialog.show(host.getSupportFragmentManager(), "");
        Ui.waitFor(() -> dialog.getView() != null);
        RecyclerView list = dialog.requireView().findViewById(R.id.recycler_view);
        Ui.waitFor(() -> ((PoiDataAdapter) list.getAdapter()).getData().size() == 1);
        // RecyclerView makes its child views only on layout, so without measure and layout
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        TextView where = list.getChildAt(0).findViewById(R.id.tv_address);
        assertEquals("玄妙观", name.getText().toString());
        assertTrue(where.getText().toString().matches("5\\d米内·姑苏区观前街94号"));

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a place reports level 6, and the next fix's address becomes province, city,
        // district and the place name.
        assertEquals(6, fresh[1]);
        assertEquals("江苏省苏州市姑苏区玄妙观", fix(LAT, LON).getAddress());
    }
}
