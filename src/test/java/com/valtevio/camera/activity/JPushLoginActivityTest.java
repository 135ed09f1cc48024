/*
 * Drives the one-click login screen under Robolectric. Each test sets the SIM line number on the
 * shadowed TelephonyManager, builds the screen, and waits for it to finish. Only then does it
 * check the signed-in state, the stored phone and the analytics log. setUp grants the two phone
 * permissions before any screen is built. tearDown settles background work first, then clears the
 * sign-in and the stored phone, so one test's login does not carry into the next.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.valtevio.camera.App;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.Server;

/** ACC-1 one-click login over JVerification; VIP-4 its login event reaches Umeng. */
@RunWith(RobolectricTestRunner.class)
public class JPushLoginActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        App.logout();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
    }

    @After
    public void tearDown() {
        // Runs before the logout below, so work the screen left running has finished before the
        // account state is cleared.
        BackgroundWork.settle();
        App.logout();
        // Blanks the phone that the success test asserts on, so a later test starts without it.
        PrefsHelper.putString("phone", "");
    }

    private JPushLoginActivity loginWithSim(String number) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Must be set before the activity is built, because setup() runs create, start and resume
        // in one call and the screen is already running when it returns.
        shadowOf(tm).setLine1Number(number);
        JPushLoginActivity screen = Robolectric.buildActivity(JPushLoginActivity.class).setup().get();
        // Both outcomes end with the screen finishing, whether the number is signed in or refused,
        // so this wait serves both tests before they assert.
        Ui.waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void oneClickSignsInThePhonesNumber() {
        loginWithSim("13700001111");
        assertTrue(App.isLogin());
        assertEquals("13700001111", PrefsHelper.getString("phone"));
        // Matches one log line under the MobclickAgent tag by its prefix and two key=value fields,
        // so other fields and the field order do not affect the result.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l ->
                l.msg.startsWith("login ") && l.msg.contains("operation_type=jg_login") && l.msg.contains("login_result=true")));
    }

    /** The server refuses a number it cannot sign in: nobody is signed in and the regular login opens. */
    @Test
    public void refusedOneClickFallsBackToLoginScreen() {
        JPushLoginActivity screen = loginWithSim("12345");
        assertFalse(App.isLogin());
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be read this way only once.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
