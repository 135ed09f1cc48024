package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelnefen.game.ad.tm.TmADManager;
import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.login.LoginManager;
import com.valtevio.camera.R;
import com.valtevio.camera.network.Backend;
import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.ExtendedAd;
import com.vallavan.lib.leto.api.adext.subject.SubjectStyle1;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.main.LetoRewardedVideoActivity;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.Server;

/** GAME-5 Coin reward dialog: the base coins, the video bonus through the game's rewarded video, the daily limit. */
@RunWith(RobolectricTestRunner.class)
public class GameCoinDialogTest {
    Activity game;

    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        AdManager.instance = null;
        TmADManager.mTmADManager = null;
    }

    SubjectStyle1 show(int multiple, int coin, boolean normalClaim) {
        ExtendedAd.SubjectConfig config = new ExtendedAd.SubjectConfig();
        config.showNormalClaim = normalClaim;
        config.showMyCoin = true;
        ApiContainer api = new ApiContainer(game, new AppConfig("1001"));
        SubjectStyle1 dialog = new SubjectStyle1(game, multiple, coin, config, new ILetoContainer() {
            public ApiContainer getApiContainer() {
                return api;
            }

            public void notifyClaim(int coin) {
            }
        });
        dialog.bindData(new JSONObject());
        game.setContentView(dialog);
        return dialog;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void baseCoinsOnOpenThenTheVideoPaysTheRestOfTheMultiple() throws Exception {
        Server.setGamePolicy(GameAdPolicyTest.policy(GameAdPolicyTest.strategy("tm", 2, new int[0][])));
        AdManager.initInstance(game);
        Ui.waitFor(() -> TmADManager.mTmADManager != null);
        SubjectStyle1 dialog = show(3, 100, false);
        assertEquals("获得100金币", text(dialog, R.id.leto_title));
        assertEquals("看视频金币 X3", text(dialog, R.id.leto_video));
        Ui.waitFor(() -> text(dialog, R.id.leto_my_coin).equals("100"));

        Ui.click(dialog.findViewById(R.id.leto_video));
        Ui.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent started = shadowOf(game).getNextStartedActivity();
        ActivityController<LetoRewardedVideoActivity> shown = Robolectric.buildActivity(LetoRewardedVideoActivity.class, started).setup();
        LetoRewardedVideoActivity video = shown.get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("ad.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("ad.mp4");
        player.prepare();
        shadowOf((VideoView) video.findViewById(R.id.leto_video_view)).getOnPreparedListener().onPrepared(player);
        shadowOf(player).invokeCompletionListener();
        Ui.click(video.findViewById(R.id.leto_close));
        shown.pause().stop().destroy(); // the closed screen goes, and its playback timer with it

        Ui.waitFor(() -> text(dialog, R.id.leto_my_coin).equals("300"));
        assertEquals("获得300金币", text(dialog, R.id.leto_title));
        assertEquals("关闭", text(dialog, R.id.leto_video));
        assertEquals("300 []", Server.gameAccount(LoginManager.getUserId(game)));
    }

    @Test
    public void claimPastTheDailyLimitShowsTheLimit() {
        boolean[] earned = {false};
        MGCApiUtil.addCoin(game, 5000, new HttpCallbackDecode(game, null) {
            public void onDataSuccess(Object data) {
                earned[0] = true;
            }
        });
        Ui.waitFor(() -> earned[0]);
        SubjectStyle1 dialog = show(2, 100, true);
        Ui.click(dialog.findViewById(R.id.leto_normal_claim));
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Ui.waitFor(() -> text(dialog, R.id.leto_title).equals("今日可获得金币已达到上限"));
        assertEquals("关闭", text(dialog, R.id.leto_video));
        assertEquals("5000 []", Server.gameAccount(LoginManager.getUserId(game)));
    }
}
