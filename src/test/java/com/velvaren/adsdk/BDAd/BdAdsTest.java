/*
 * Builds the Baidu banner and interstitial on a plain Activity. It records the host listener's
 * callbacks and the AdStateListener's reports in a single list, so each test can assert their
 * exact interleaving. The banner test attaches the view it is handed and clicks its first child;
 * the interstitial test loads the ad, shows it, then advances the clock.
 */
package com.velvaren.adsdk.BDAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valtevio.camera.activity.BackgroundWork;
import com.velvaren.adsdk.Interface.AdStateListener;
import com.velvaren.adsdk.Interface.BannerAdListener;
import com.velvaren.adsdk.Interface.KjInterstitialADListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** ADS-4 Baidu banner and interstitial through their public calls: load, show, click, dismiss, and what the mediation is told. */
@RunWith(RobolectricTestRunner.class)
public class BdAdsTest {
    /**
     * Written by both listeners; entries starting with 'report' come from the state listener.
     */
    private final List<String> heard = new ArrayList<>();
    private final AdStateListener state = new AdStateListener() {
        public void error(String p, String msg, String spare, String zone, String appid, int t) { heard.add("error " + p); }
        public void show(String p, String zone, String type) { heard.add("report show " + type); }
        public void click(String p, String zone, String type) { heard.add("report click " + type); }
    };
    /**
     * Built anew for every test, since JUnit creates a new instance for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void bannerPlacedByTheHostShowsAndReportsItsClick() {
        View[] banner = new View[1];
        new BdBannerAd(activity, "zone-b", "bd-app", "", new BannerAdListener() {
            public void onAdShow() { heard.add("show"); }
            public void onAdReady() { heard.add("ready"); }
            public void onFailed(String message) { heard.add("failed"); }
            public void onAdClose() { heard.add("close"); }
            public void AdView(View view) { banner[0] = view; }
            public void onAdClick() { heard.add("click"); }
        }, state, 1);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner[0]);
        // The banner's view reaches the test through AdView before the constructor returns; it
        // must be attached to the content view before the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) banner[0]).getChildAt(0).performClick();
        assertEquals(List.of("ready", "show", "report show banner", "click", "report click banner"), heard);
    }

    @Test
    public void interstitialLoadsShowsAndDismisses() {
        BdInterstitialAd ad = new BdInterstitialAd(activity, new KjInterstitialADListener() {
            public void onAdLoadComplete() { heard.add("loaded"); }
            public void onAdClick() { heard.add("click"); }
            public void onAdShow() { heard.add("show"); }
            public void onAdDismiss() { heard.add("dismiss"); }
            public void onFailed(String error) { heard.add("failed"); }
        }, "bd-app", "zone-i", "", state, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ad.showAD();
        // The six-second advance must carry the ad through to its dismiss; the show is reported to
        // the mediation with type inScreen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("loaded", "show", "report show inScreen", "dismiss"), heard);
    }
}
