/*
 * Robolectric tests for the watermark settings screen. They cover switch rows and the signature
 * pad, both saved to SharedPreferences on leaving; the name-code row, tied to whether the team has
 * sites; and the hidden row that switches requests to the test server. RxJava IO work runs on the
 * trampoline scheduler so server calls finish within the step that starts them. Each test starts
 * signed out on a reset server. tearDown restores the Rx schedulers, clears the platform name and
 * signs out, so a server choice does not carry into later tests.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.databinding.ActivitySettingBinding;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.Server;

/** The watermark settings screen (activity/SettingActivity.kt), its signature pad and its name-code row. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // Trampoline runs IO-scheduled work on the calling thread, so the screen's server replies
        // arrive before the next test line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Backend.start();
        Server.reset();
        App.logout();
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        // This also undoes the TestScheduler set partway through a test, and the platform choice
        // made by the server-switch test.
        RxJavaPlugins.reset();
        App.platformName = "";
        App.logout();
    }

    private static ActivityController<SettingActivity> open() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
    }

    /** ACC-17: a switch row flips its switch; the signature row opens the pad, whose picture is shown and saved on leaving. */
    @Test
    public void switchesAndSignatureAreSavedOnLeaving() {
        SettingActivity screen = open().get();
        ActivitySettingBinding b = Ui.binding(screen, R.id.rl_shiying_time);
        // The current state is recorded rather than assumed, then expected to flip.
        boolean time = b.swTime.isChecked();
        Ui.click(screen.findViewById(R.id.rl_shiying_time));
        assertEquals(!time, b.swTime.isChecked());

        // The signature row starts SignActivity; its intent is replayed so the pad can be driven.
        Ui.click(screen.findViewById(R.id.rl_shiying_qianming));
        Intent pad = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), pad.getComponent().getClassName());
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, pad).setup().get();
        Ui.click(sign.findViewById(R.id.btn_ok));
        Ui.waitFor(sign::isFinishing);
        Intent result = shadowOf(sign).getResultIntent();
        String path = result.getStringExtra("path");
        assertTrue(new File(path).exists());
        // Hands the pad's result back to the settings screen, which then shows the signature row.
        shadowOf(screen).receiveResult(pad, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, b.rlSign.getVisibility());

        // Leaving the screen is what saves: the flipped switch under if_time and the signature
        // path under images_path_text2.
        screen.finish();
        assertEquals(!time, SharedPreferencesUtil.getBoolean("if_time", true));
        assertEquals(path, SharedPreferencesUtil.getString("images_path_text2", ""));
    }

    /** CAM-15: the name-code row shows only when the user's team has sites; otherwise the choice is turned off. */
    @Test
    public void nameCodeRowFollowsTheTeamsSites() {
        TeamTestSupport.signIn("13900005555");
        TeamTestSupport.createTeam("工地");
        // The choice is turned on first so the screen can be seen turning it off.
        SharedPreferencesUtil.putBoolean("if_NAME_CODE", true);
        SettingActivity screen = open().get();
        Ui.waitFor(() -> true);
        ActivitySettingBinding b = Ui.binding(screen, R.id.rl_shiying_time);
        // With no sites on the team, the row stays hidden and the switch is off.
        assertEquals(View.GONE, b.llItem17.getVisibility());
        assertFalse(b.swNameCode.isChecked());

        int teamId = TeamTestSupport.api().getTeamDetail().blockingFirst().data.getId();
        // One site on the team; a freshly opened screen must now show the row.
        Server.addSite(teamId, "一号楼", "A01", "北京", 39.9, 116.4);
        SharedPreferencesUtil.putBoolean("if_NAME_CODE", true);
        screen = open().get();
        Ui.waitFor(() -> true);
        b = Ui.binding(screen, R.id.rl_shiying_time);
        assertEquals(View.VISIBLE, b.llItem17.getVisibility());
        assertTrue(b.swNameCode.isChecked());
        // Tapping the row clears the checked switch, and leaving saves false.
        Ui.click(screen.findViewById(R.id.ll_name_code));
        screen.finish();
        assertFalse(SharedPreferencesUtil.getBoolean("if_NAME_CODE", true));

        // Leaving before the server answers keeps the saved choice.
        SharedPreferencesUtil.putBoolean("if_NAME_CODE", true);
        // A TestScheduler that is never advanced holds back the server call, so the screen
        // finishes before any reply.
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        open().get().finish();
        // With no answer, the stored true is kept rather than turned off.
        assertTrue(SharedPreferencesUtil.getBoolean("if_NAME_CODE", false));
    }

    /**
     * CORE-2: the hidden server row opens the server switch; checking 测试服 sends the signed-in user's requests, with the
     * token, to the test server (stubs/server under another name), and the user stays signed in.
     */
    @Test
    public void switchOnlineRowPicksTheServer() throws Exception {
        TeamTestSupport.signIn("13900006666");
        // The test URL reaches the same server under another host name, so a rewritten request can
        // be told apart from a prod one and is still answered.
        ServerUrls.testBaseUrl = ServerUrls.prodBaseUrl.replace("127.0.0.1", "localhost");
        SettingActivity screen = open().get();
        View row = screen.findViewById(R.id.tv_switch_online);
        // The row is hidden, yet the click below still opens the switch screen.
        assertEquals(View.GONE, row.getVisibility());
        Ui.click(row);
        Intent next = shadowOf(screen).getNextStartedActivity();
        SwitchOnLineActivity switcher = Robolectric.buildActivity(SwitchOnLineActivity.class, next).setup().get();
        // The online choice is checked at the start.
        assertTrue(((RadioButton) switcher.findViewById(R.id.rb_choose_online)).isChecked());
        Ui.click(switcher.findViewById(R.id.rb_choose_test));
        // Choosing the test option sets the platform name to TEST.
        assertEquals("TEST", App.platformName);
        // The Retrofit call factory is the app's OkHttpClient, so a raw call goes through the same
        // client as the app's requests.
        OkHttpClient client = (OkHttpClient) Backend.retrofit(RetrofitClient.getInstance()).callFactory();
        Response reply = client.newCall(new Request.Builder().url(ServerUrls.prodBaseUrl + "api/userCenter/getUserCenterInfo").build()).execute();
        // A request built with the prod URL leaves with the test base URL, so the client redirects
        // to the chosen server.
        assertEquals(ServerUrls.testBaseUrl + "api/userCenter/getUserCenterInfo", reply.request().url().toString());
        // The rewritten request still carries the user's token, and the test server answers with
        // code 200.
        assertEquals(App.getToken(), reply.request().header("token"));
        assertTrue(reply.body().string().contains("\"code\":200"));
        // Switching servers leaves the current user in place.
        assertNotNull(App.currentUser);
    }
}
