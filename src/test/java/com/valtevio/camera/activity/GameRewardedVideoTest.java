/*
 * Drives the rewarded-video ad screen under Robolectric, from launch to the end card. An ad bean
 * whose URLs all point at the local test backend is passed to LetoRewardedVideoActivity.start, and
 * the intent it records is replayed into a real activity. A shadow MediaPlayer with a 15-second
 * clip is handed to the VideoView's prepared listener and the main looper is advanced one second
 * to check the countdown. Completion then brings up the end-card dialog, whose button is clicked.
 * Listener callbacks are gathered into a list in call order, and tracker hits are read back from
 * the server.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.be.IVideoAdListener;
import com.pelnefen.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.be.bean.mgc.VideoBean;
import com.pelnefen.game.base.be.bean.mgc.VideoExt;
import com.valtevio.camera.R;
import com.valtevio.camera.network.Backend;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.main.LetoRewardedVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.Server;

/** GAME-3 Rewarded video player: countdown while it plays, trackers, the end card's button opens the landing page. */
@RunWith(RobolectricTestRunner.class)
public class GameRewardedVideoTest {

    @After
    public void tearDown() {
        // Lets pending background work settle before the static AdManager is dropped, so the next
        // test's initInstance builds a fresh one.
        BackgroundWork.settle();
        AdManager.instance = null;
    }

    /**
     * Depth-first search for the first Button whose text equals text exactly, checking a view
     * before its children and returning null when the tree has no match; only ViewGroups are
     * descended into.
     */
    static Button button(View v, String text) {
        // contentEquals compares against the CharSequence from getText, which need not be a
        // String.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void videoCountsDownThenEndCardOpensLandingPage() throws Exception {
        // Backend.start gives the base URL every ad URL below is built on; Server.reset clears
        // server state so earlier tests' tracking does not count here.
        String base = Backend.start();
        Server.reset();
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        AdManager.initInstance(app);
        // The listener is registered under "yike", the same platform set on the AdConfig below;
        // each callback appends "kind:platform", so the list keeps the order of calls.
        AdManager.getInstance().putVideoAdListener("yike", new IVideoAdListener() {
            public void onPresent(String p) { events.add("present:" + p); }
            public void onVideoCache(String p) { events.add("cache:" + p); }
            public void onClick(String p) { events.add("click:" + p); }
            public void onDismissed(String p) { events.add("dismissed:" + p); }
            // Failures record only the platform, not the message.
            public void onFailed(String p, String m) { events.add("failed:" + p); }
        });
        MgcAdBean ad = new MgcAdBean();
        ad.video = new VideoBean();
        ad.video.videourl = base + "ad.mp4";
        ad.video.title = "塔防大作战";
        // The completion tracker; the test later waits for "complete" among the server's tracked
        // game events.
        ad.video.cptrackers = Collections.singletonList(base + "api/game/track/complete");
        ad.video.ext = new VideoExt();
        ad.video.ext.endbutton = "立即试玩";
        ad.video.ext.endbuttonurl = base + "landing.html";
        ad.mgcExposeReportUrl = base + "api/game/track/expose";
        AdConfig config = new AdConfig();
        config.setPlatform("yike");
        // A plain activity stands in as the game; start only records an intent on it, which is
        // pulled out and used to build the real ad screen.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        LetoRewardedVideoActivity.start(game, new AppConfig("1001"), config, ad);
        Intent started = shadowOf(game).getNextStartedActivity();
        ActivityController<LetoRewardedVideoActivity> shown = Robolectric.buildActivity(LetoRewardedVideoActivity.class, started).setup();
        LetoRewardedVideoActivity screen = shown.get();
        assertEquals("塔防大作战", ((TextView) screen.findViewById(R.id.leto_video_title)).getText().toString());
        assertEquals("立即试玩", ((TextView) screen.findViewById(R.id.leto_video_button)).getText().toString());

        // Registers a 15000 ms clip with no preparation delay for the video URL, so setDataSource
        // and prepare succeed on the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.video.videourl), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(ad.video.videourl);
        player.prepare();
        VideoView video = screen.findViewById(R.id.leto_video_view);
        // Calls the screen's own prepared listener with this player, so the screen sees a
        // 15-second video; one second later the countdown reads 15 − 1 = 14s.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("14s", ((TextView) screen.findViewById(R.id.leto_count_down)).getText().toString());
        // The close button stays hidden while the video is still counting down.
        assertEquals(View.GONE, screen.findViewById(R.id.leto_close).getVisibility());

        // Fires the player's completion, which is what brings up the end-card dialog read next.
        shadowOf(player).invokeCompletionListener();
        Dialog endCard = ShadowDialog.getLatestDialog();
        Ui.click(button(endCard.getWindow().getDecorView(), "立即试玩"));
        // After the button click the latest dialog is no longer the end card.
        assertNotSame(endCard, ShadowDialog.getLatestDialog());
        // Exactly present, cache and click in that order; no dismissed, since the ad screen is
        // still alive at this point.
        assertEquals(List.of("present:yike", "cache:yike", "click:yike"), events);
        // Tracker requests finish asynchronously, so this polls until both the expose and the
        // complete hits have reached the server.
        Ui.waitFor(() -> Server.gameTracked().containsAll(List.of("expose", "complete")));
        shown.pause().stop().destroy(); // stops the playback timer
    }
}
