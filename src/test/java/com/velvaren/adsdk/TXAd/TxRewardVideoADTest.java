/*
 * Takes one GDT rewarded video through load, show and close, then shows it a second time. The host
 * listener's callbacks and the mediation's reports go into two separate lists. The GDT manager is
 * initialised with the app id before the ad is built. The load completes during the first idle,
 * playback runs during the six-second clock advance, and the second showRewardVideo fails.
 */
package com.velvaren.adsdk.TXAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.valtevio.camera.activity.BackgroundWork;
import com.velvaren.adsdk.Interface.RewardStateListener;
import com.velvaren.adsdk.Interface.RewardVideoADListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** ADS-4 rewarded video (GDT): load, show once with the reward, and a second show is refused. */
@RunWith(RobolectricTestRunner.class)
public class TxRewardVideoADTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void rewardedVideoShowsOnceThenRefuses() {
        List<String> heard = new ArrayList<>();
        RewardVideoADListener host = new RewardVideoADListener() {
            public void videoADShow() { heard.add("show"); }
            public void videoADClick() { heard.add("click"); }
            public void videoLoadSuccess() { heard.add("load"); }
            public void videoCached() { heard.add("cached"); }
            public void videoAdFailed(String s) { heard.add("failed:" + s); }
            public void videoPlayComplete() { heard.add("complete"); }
            public void videoAdClose() { heard.add("close"); }
            public void videoRewardVerify() { heard.add("reward"); }
        };
        List<String> reported = new ArrayList<>();
        RewardStateListener state = new RewardStateListener() {
            public void error(String p, String msg, String spare, String zone, String appid, int t) { reported.add("error:" + p); }
            public void show(String p, String zone, String type) { reported.add("show:" + p + ":" + type); }
            public void click(String p, String zone, String type) { reported.add("click:" + p); }
            public void readyShow(boolean ready, Object video, String p) { }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised with the app id before the ad object is created.
        GDTADManager.getInstance().initWith(activity, "tx-app");
        TxRewardVideoAD ad = new TxRewardVideoAD(activity, host, "tx-app", "zone-1", "", state, 1, true);
        shadowOf(Looper.getMainLooper()).idle();
        ad.showRewardVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The whole host sequence, in order: the reward callback comes before play completion, and
        // close comes last.
        assertEquals(List.of("load", "cached", "show", "reward", "complete", "close"), heard);
        // The mediation hears only one report, a show by tx with type rewardVideo, and no click.
        assertEquals(List.of("show:tx:rewardVideo"), reported);

        // Showing the same ad again goes to videoAdFailed with the already-shown message, and is
        // reported to the mediation as a tx error.
        ad.showRewardVideo();
        assertEquals("failed:此条广告已经展示过，请再次请求广告后进行广告展示！", heard.get(heard.size() - 1));
        assertEquals("error:tx", reported.get(reported.size() - 1));
    }
}
