package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.databinding.ActivityLoginBinding;
import com.valtevio.camera.network.Backend;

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
    private static final String PHONE = "13900001111";

    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        App.logout();
    }

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    @Test
    public void smsCodeRegistersAndSignsIn() {
        LoginActivity screen = open();
        ActivityLoginBinding b = Ui.binding(screen, R.id.iv_logo);
        b.accountInput.setText(PHONE);
        Ui.click(b.hintText);
        Ui.waitFor(() -> Server.smsCode(PHONE) != null);
        Ui.waitFor(() -> b.hintText.getText().toString().endsWith("s"));
        b.passwordInput.setText(Server.smsCode(PHONE));
        Ui.click(b.loginButton);
        Ui.waitFor(screen::isFinishing);
        assertTrue(App.isLogin());
        assertEquals(PHONE, App.getAccount());
        assertNotNull(App.getToken());
    }

    @Test
    public void passwordSignInNeedsASetPassword() {
        LoginActivity screen = open();
        ActivityLoginBinding b = Ui.binding(screen, R.id.iv_logo);
        Ui.click(b.passwordTitle);
        b.accountInput.setText(PHONE);
        b.passwordInput.setText("abc123");
        Ui.click(b.loginButton);
        Ui.waitFor(() -> b.passwordNotice.length() > 0);
        assertEquals("账号不存在", b.passwordNotice.getText().toString());
        assertFalse(App.isLogin());
        assertFalse(screen.isFinishing());
    }

    /** ACC-2 WeChat login, the sign-in screen's part: the token WXEntryActivity hands over signs the WeChat user in. */
    @Test
    public void weChatTokenSignsIn() throws Exception {
        String reply;
        try (java.io.InputStream in = new java.net.URL("http://api.weixin.qq.com/sns/oauth2/access_token?appid=a&secret=s&code=alice.1&grant_type=authorization_code").openStream()) {
            reply = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        com.google.gson.JsonObject token = new com.google.gson.JsonParser().parse(reply).getAsJsonObject();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                        .putExtra("openId", token.get("openid").getAsString())
                        .putExtra("accessToken", token.get("access_token").getAsString())).setup().get();
        Ui.waitFor(screen::isFinishing);
        assertTrue(App.getNickName().startsWith("微信用户"));
        assertNotNull(App.getToken());
    }
}
