/*
 * Tests sign-in against the test server: an SMS code that registers and signs in, a password
 * sign-in refused for an unknown account, and a WeChat answer handed from WXEntryActivity to
 * LoginActivity. setUp starts the backend, resets the server and signs out, so every test starts
 * with no account and no session.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.databinding.ActivityLoginBinding;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** ACC-1 Sign in or register: SMS code registers and signs in; password sign-in follows the server's rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The number gets the SMS code and is checked as the account after sign-in.
     */
    private static final String PHONE = "13900001111";

    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        App.logout();
    }

    /**
     * Builds the screen with an explicit intent and runs it through setup, so its views and
     * bindings exist before the first click.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void smsCodeRegistersAndSignsIn() {
        LoginActivity screen = open();
        ActivityLoginBinding b = Ui.binding(screen, R.id.iv_logo);
        b.accountInput.setText(PHONE);
        // Tapping the hint asks for a code. The test waits first for the server to hold it and
        // then for the countdown text ending in "s", so the request has come back before the code
        // is typed.
        Ui.click(b.hintText);
        Ui.waitFor(() -> Server.smsCode(PHONE) != null);
        Ui.waitFor(() -> b.hintText.getText().toString().endsWith("s"));
        b.passwordInput.setText(Server.smsCode(PHONE));
        Ui.click(b.loginButton);
        // The screen finishes only after a successful sign-in, so waiting for that comes before
        // the session checks.
        Ui.waitFor(screen::isFinishing);
        assertTrue(App.isLogin());
        assertEquals(PHONE, App.getAccount());
        assertNotNull(App.getToken());
    }

    @Test
    public void passwordSignInNeedsASetPassword() {
        LoginActivity screen = open();
        ActivityLoginBinding b = Ui.binding(screen, R.id.iv_logo);
        // Switches to password mode before filling in the fields.
        Ui.click(b.passwordTitle);
        b.accountInput.setText(PHONE);
        b.passwordInput.setText("abc123");
        Ui.click(b.loginButton);
        // Waits for the server's refusal to fill the notice; no account exists for PHONE after the
        // reset.
        Ui.waitFor(() -> b.passwordNotice.length() > 0);
        assertEquals("账号不存在", b.passwordNotice.getText().toString());
        assertFalse(App.isLogin());
        assertFalse(screen.isFinishing());
    }

    /** ACC-2: WeChat's auth answer reaches WXEntryActivity; its https token exchange hands over to LoginActivity, which signs in. */
    @Test
    public void weChatAuthSignsIn() {
        // Builds the answer the WeChat SDK would deliver: success, a code and the get_login_token
        // state that the WeChat button sends.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "alice.1";
        resp.state = "get_login_token";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        // Sending starts an activity in this app with the bundle; the intent is taken from the
        // application and given to WXEntryActivity.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        // WXEntryActivity starts LoginActivity only after its token exchange, so the test waits
        // for a started intent before taking it.
        Ui.waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent login = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Ui.waitFor(screen::isFinishing);
        assertTrue(App.getNickName().startsWith("微信用户"));
        assertNotNull(App.getToken());
    }
}
