package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.fragment.TakePictureTest;
import com.valtevio.camera.location.AmapLocator;
import com.valtevio.camera.location.LocationFacade;
import com.valtevio.camera.location.LocationProvider2;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import server.Server;

/** CAM-12 and CAM-14 on the camera home: the fix, the network clock and the weather reach the live watermark. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakePictureTest.DeviceCamera.class)
public class HomeLocationTest {
    private static final double LAT = 39.915, LON = 116.404;
    /** The network clock's ticks (Observable.interval), advanced by hand. */
    private final TestScheduler ticks = new TestScheduler();
    private final TimeZone zone = TimeZone.getDefault();
    private LocationManager lm;

    @Before
    public void setUp() {
        forgetFix();
        Backend.start();
        Server.reset();
        Server.addPlace(LAT, LON, "北京市", "北京市", "东城区", "北京市东城区东华门街道");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        LocationFacade.release();
        forgetFix();
        RxJavaPlugins.reset();
        TimeZone.setDefault(zone);
        PrefsHelper.remove("text_font");
        PrefsHelper.remove(PrefsHelper.GpsType);
    }

    /** The location provider outlives a test: its last fix would reach the next screen that listens. */
    static void forgetFix() {
        try {
            Field last = LocationProvider2.class.getDeclaredField("currentLocation");
            last.setAccessible(true);
            last.set(AmapLocator.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(MainActivity home, int id) {
        RecyclerView list = home.findViewById(R.id.recycler_view_watermark);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The phone's GPS reports a fix; waits until the location package has it with its address. */
    private void fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(System.nanoTime());
        shadowOf(lm).simulateLocation(fix);
        Ui.waitFor(() -> LocationFacade.getLocation() != null && !LocationFacade.getLocation().getCity().isEmpty());
    }

    /** CAM-12: opening the camera home starts locating; the fix and its address reach the watermark. */
    @Test
    public void homeShowsTheFix() {
        MainActivity home = home();
        fix();
        assertEquals("经度：116.404000\n纬度：39.915000\n地址：北京市东城区东华门街道", text(home, R.id.tv_top_msg));
    }

    /** CAM-10: the font and the coordinate format picked in the watermark settings reach the camera's watermark. */
    @Test
    public void settingsFontAndCoordinateFormatReachTheWatermark() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        Ui.click(settings.findViewById(R.id.rl_shiying_zhiti));
        pick(settings, R.id.view8); // 衬线字体
        Ui.click(settings.findViewById(R.id.rl_shiying_geshi));
        pick(settings, R.id.tv4); // 度分秒
        settings.finish();
        MainActivity home = home();
        fix();
        assertEquals("经度：116°24′14.40″\n纬度：39°54′54.00″\n地址：北京市东城区东华门街道", text(home, R.id.tv_top_msg));
        TextView top = ((RecyclerView) home.findViewById(R.id.recycler_view_watermark)).getChildAt(0).findViewById(R.id.tv_top_msg);
        assertEquals(Typeface.create(Typeface.SERIF, Typeface.NORMAL), top.getTypeface());
        assertEquals("衬线字体", home.getFontName()); // the font of the saved photo's watermark
    }

    private static void pick(SettingActivity settings, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                f.requireView().findViewById(row).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** CAM-14: the clock's first tick takes a time site's Date; the weather of the fix's city follows onto the watermark. */
    @Test
    public void clockSyncsAndWeatherFollows() {
        Server.setWeather("110100", "晴", 5, 10, -3, "北风");
        MainActivity home = home();
        fix();
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        Ui.waitFor(() -> text(home, R.id.tv_bottom_msg).contains("5～10℃ 北风"));
        assertTrue(Math.abs(LocationFacade.getLastFixTime() - System.currentTimeMillis()) < 5_000);
    }

    /** The watermark clock shows the synced time in GMT+8, whatever the phone's zone. */
    @Test
    public void clockShowsBeijingTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        MainActivity home = home();
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        Ui.waitFor(() -> LocationFacade.getLastFixTime() != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the row rebinds every 2 s while it has no time
        SimpleDateFormat beijing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        beijing.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        assertEquals("时间：" + beijing.format(LocationFacade.getLastFixTime()), text(home, R.id.tv_time));
    }
}
