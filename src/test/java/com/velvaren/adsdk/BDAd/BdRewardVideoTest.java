/*
 * Builds a Baidu rewarded video with and without a spare source and records, in one list, what the
 * host listener and the RewardStateListener hear during the load. run() makes a fresh activity and
 * video for each call and idles the main looper, so the outcome has arrived before it returns the
 * list.
 */
package com.velvaren.adsdk.BDAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valtevio.camera.activity.BackgroundWork;
import com.velvaren.adsdk.Interface.RewardStateListener;
import com.velvaren.adsdk.Interface.RewardVideoADListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** ADS-4 rewarded video (Baidu): while a spare source remains, a failure goes to the mediation only, not to the host. */
@RunWith(RobolectricTestRunner.class)
public class BdRewardVideoTest {

    private static List<String> run(String spare) {
        List<String> heard = new ArrayList<>();
        RewardVideoADListener host = new RewardVideoADListener() {
            public void videoADShow() { }
            public void videoADClick() { }
            public void videoLoadSuccess() { heard.add("load"); }
            public void videoCached() { }
            public void videoAdFailed(String s) { heard.add("host failed"); }
            public void videoPlayComplete() { }
            public void videoAdClose() { }
            public void videoRewardVerify() { }
        };
        RewardStateListener state = new RewardStateListener() {
            public void error(String p, String msg, String sp, String zone, String appid, int t) { heard.add("error " + p + " spare=" + sp); }
            public void show(String p, String zone, String type) { }
            public void click(String p, String zone, String type) { }
            public void readyShow(boolean ready, Object video, String p) { }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The spare passed here comes back as the sp argument of the state listener's error call.
        new BdRewardVideo(activity, host, "bd-app", "", spare, state, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return heard;
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void failureReachesTheHostOnlyWithoutASpare() {
        // With spare "tx", only the mediation's error arrives; with an empty spare, the host's
        // videoAdFailed arrives first and the error second.
        assertEquals(List.of("error bd spare=tx"), run("tx"));
        assertEquals(List.of("host failed", "error bd spare="), run(""));
    }
}
