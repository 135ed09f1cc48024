/*
 * Checks clock-location picking under Robolectric. Stub places and a fake GPS fix are seeded, and
 * AddClockLocationActivity lists the places near the fix. A search then narrows the list, one
 * place is picked with a radius from a dialog, and the result intent carries it as a serializable
 * "info". Background work is settled after the test.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import org.robolectric.RuntimeEnvironment;

import com.amap.api.services.core.Places;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.ClockLocationBean2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddClockLocationTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** ATT-5: places near the fix are listed (search tips replace them), one is picked with a radius and returned as "info". */
    @Test
    public void pickPlaceAndRadius() throws InterruptedException {
        // Places is a stub fed directly. It is cleared first so entries left by other tests don't
        // change the counts below.
        Places.clear();
        Places.add("科技园", "深圳市南山区科技园", "深圳市", 22.5400, 113.9500);
        Places.add("南山书城", "深圳市南山区南海大道", "深圳市", 22.5300, 113.9300);
        Places.add("远方大厦", "北京市朝阳区", "北京市", 39.90, 116.40);
        Application app = RuntimeEnvironment.getApplication();
        // Permission, location services, the GPS provider and a last known fix are all set up so
        // the screen gets a location. The fix is about 2.5 km from the bookstore entry.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5410);
        fix.setLongitude(113.9510);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Activity screen = Robolectric.buildActivity(AddClockLocationActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv);
        // The Beijing entry is roughly 1,900 km from the fix at 22.541, 113.951, while both
        // Shenzhen entries are within a few km.
        waitFor(() -> list.getAdapter().getCount() == 2); // the Beijing place is beyond the 1000 km bound

        ((SearchView) screen.findViewById(R.id.sv)).setQuery("书城", false);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();

        // The radius dialog's third item is picked; the result below shows it as 300.
        screen.findViewById(R.id.stv_range).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ViewGroup bar = screen.findViewById(R.id.tb);
        // The toolbar's last child is the confirm action that sets the result intent and ends the
        // screen.
        bar.getChildAt(bar.getChildCount() - 1).performClick();

        ClockLocationBean2 info = (ClockLocationBean2) shadowOf(screen).getResultIntent().getSerializableExtra("info");
        assertEquals("南山书城", info.getLocationShort());
        assertEquals("深圳市南山区南海大道", info.getLocation());
        assertEquals(300, info.getLocationScope());
        // Latitude is a double, so it is compared within a small tolerance.
        assertEquals(22.53, info.getLatitude(), 1e-6);
    }
}
