package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.databinding.ActivityLoginBinding;
import com.valtevio.camera.db.AdConfigDb;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.Ads;
import server.Server;

/** The splash on the start route (WelcomeActivity → SplashActivitynew → MainActivity), against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {

    @Before
    public void setUp() {
        // Requests run in the order the screens make them, so a start's placement refresh cannot land after a later one's.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Backend.start();
        Server.reset();
        App.logout();
        PrefsHelper.putBoolean("first_install", false);
        PrefsHelper.putInt("next_show_ad_index", -1);
        AdConfigDb.deleteAdConfigs(AdConfigDb.loadAdConfigs());
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        RxJavaPlugins.reset();
        // PrefsHelper outlives a test: leave the first-install flag as a fresh install has it.
        PrefsHelper.putBoolean("first_install", true);
        App.logout();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static SplashActivitynew launch() {
        return Robolectric.buildActivity(SplashActivitynew.class).setup().get();
    }

    /** A start stores the operator's placements (adConfig/list) for the next start. */
    private static void firstStart(int mode) {
        SplashActivitynew first = launch();
        await(() -> PrefsHelper.getInt("ad_show_mode", -1) == mode && !AdConfigDb.loadAdConfigs().isEmpty());
        assertEquals(MainActivity.class.getName(), next(first));
    }

    private static boolean showsAd(SplashActivitynew splash) {
        ViewGroup container = splash.findViewById(R.id.splash_container);
        return container != null && container.getChildCount() > 0;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String next(SplashActivitynew splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // ADS-1: the operator's placement (GDT) is fetched, its ad shows with a countdown, the pick is reported, then the camera opens.
    @Test
    public void splashShowsPlacedAdThenOpensCamera() {
        Ads.setMode(1);
        Ads.addPlacement(4, "广点通", 1f, 1);
        firstStart(1);
        SplashActivitynew splash = launch();
        await(() -> showsAd(splash) && Ads.adRecords().size() == 1);
        assertEquals("跳过 5", ((TextView) splash.findViewById(R.id.skip_view)).getText().toString());
        Map<String, Object> record = Ads.adRecords().get(0);
        assertEquals("4", String.valueOf(record.get("type")));
        assertEquals("UNKNOWN", record.get("registerId"));

        idleFor(5500);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    // ADS-1: with a pick mode the splash does not know, no provider is tried and the 8 s fallback moves on.
    @Test
    public void unknownPickModeWaitsForTheFallback() {
        Ads.setMode(2);
        Ads.addPlacement(4, "广点通", 1f, 1);
        firstStart(2);
        SplashActivitynew splash = launch();
        idleFor(7000);
        assertNull(next(splash));
        idleFor(1500);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(Ads.adRecords().isEmpty());
    }

    // VIP-2: signing in stores the server's ad-free status under <account>_if_show_ad; the splash opens only a value
    // signed with the maker's private key, which stubs/server does not have, so the user still gets the ad.
    @Test
    public void adFreeStatusStoredAtSignInStillShowsTheAd() {
        String phone = "13800000000";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = Ui.binding(login, R.id.iv_logo);
        b.accountInput.setText(phone);
        Ui.click(b.hintText);
        await(() -> Server.smsCode(phone) != null);
        b.passwordInput.setText(Server.smsCode(phone));
        Ui.click(b.loginButton);
        await(() -> String.valueOf(PrefsHelper.getString(phone + "_if_show_ad")).contains("adPermission"));

        Ads.setMode(1);
        Ads.addPlacement(4, "广点通", 1f, 1);
        firstStart(1);
        SplashActivitynew splash = launch();
        await(() -> showsAd(splash));
        assertFalse(App.isVipEnabled);
        assertNull(next(splash));
    }

    private static boolean kjReported(String kind, String source) {
        for (Map<String, Object> e : Ads.kjEvents()) {
            if (kind.equals(e.get("kind")) && source.equals(e.get("source"))) return true;
        }
        return false;
    }

    // ADS-2: a kj placement asks the kj switch, which routes the zone to GDT; the show is reported to kj, then the camera opens.
    @Test
    public void kjSplashLoadsTheSwitchedSource() {
        Ads.setKjZone("39f57b2e", "tx", "bd");
        Ads.setMode(1);
        Ads.addPlacement(1, "开甲", 1f, 1);
        firstStart(1);
        SplashActivitynew splash = launch();
        await(() -> showsAd(splash) && kjReported("event", "tx"));
        assertEquals(Boolean.TRUE, Server.overTls("/api/kj/switch")); // the switch's answer comes over https

        idleFor(5500);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    // ADS-2: a source the kj SDK cannot load is reported as an exception and the spare source (Baidu) shows instead.
    @Test
    public void kjSplashFallsBackToTheSpare() {
        Ads.setKjZone("39f57b2e", "ks", "bd");
        Ads.setMode(1);
        Ads.addPlacement(1, "开甲", 1f, 1);
        firstStart(1);
        SplashActivitynew splash = launch();
        await(() -> showsAd(splash) && kjReported("exception", "ks") && kjReported("event", "bd_Present"));
        assertNull(next(splash));
    }

    // ADS-3: an AdHubs placement shows its ad with a ticking skip box; tapping it opens the camera.
    @Test
    public void adHubsSplashTicksAndSkips() {
        Ads.setMode(1);
        Ads.addPlacement(2, "AdHubs", 1f, 1);
        firstStart(1);
        SplashActivitynew splash = launch();
        TextView skip = splash.findViewById(R.id.skip_view);
        await(() -> showsAd(splash) && "跳过 5".contentEquals(skip.getText()));
        idleFor(1000);
        assertEquals("跳过 4", skip.getText().toString());

        skip.performClick();
        assertEquals(MainActivity.class.getName(), next(splash));
    }
    // ADS-1 pick rules: in turn (mode 1) steps back through the placements by sort and wraps; weighted (mode 0) never picks a zero share.
    @Test
    public void placementsArePickedInTurnOrByShare() {
        Ads.setMode(1);
        Ads.addPlacement(4, "广点通", 0f, 1);
        Ads.addPlacement(5, "ADSuyi", 1f, 2);
        firstStart(1);
        for (int i = 1; i <= 4; i++) {
            if (i == 3) Ads.setMode(0);
            int n = i;
            launch();
            await(() -> Ads.adRecords().size() == n && PrefsHelper.getInt("ad_show_mode", -1) == (n < 3 ? 1 : 0));
        }
        StringBuilder types = new StringBuilder();
        for (Map<String, Object> r : Ads.adRecords()) types.append(r.get("type"));
        assertEquals("5455", types.toString());
    }
}
