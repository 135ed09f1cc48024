package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.dialog.LoginNoticeDialogFragment;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.network.ServerUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About, the web page with its JS bridge, and the login-required prompt. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndWebTest {

    @Before
    public void setUp() {
        Backend.start();
        App.logout();
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** ACC-13 About: shows the version; the agreement row opens the agreement page. */
    @Test
    public void aboutShowsVersionAndOpensAgreement() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.app_version)).getText().toString().startsWith("版本 "));
        Ui.click(screen.findViewById(R.id.rl_protocol_parent));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerUrls.getSalUrl(), next.getStringExtra(CommonWebActivity.EXTRA_WEB_URL));
    }

    /** ACC-14 Web page: loads the URL; the page's xjClient bridge reads the token and sends a signed-out user with an invitation to sign in. */
    @Test
    public void webPageBridge() throws Exception {
        Ui.signIn("13900003333");
        String url = ServerUrls.getNdaUrl();
        CommonWebActivity screen = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                        .putExtra(CommonWebActivity.EXTRA_WEB_URL, url)).setup().get();
        WebView web = screen.findViewById(R.id.web_content);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        CommonWebActivity.JsOperation bridge = (CommonWebActivity.JsOperation) shadowOf(web).getJavascriptInterface("xjClient");
        assertEquals(App.getToken(), bridge.getToken());

        App.logout();
        bridge.backApp("INV123");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("INV123", next.getStringExtra("invitationCode"));
        assertTrue(screen.isFinishing());
    }

    /** ACC-14 Web page: the xjClient bridge hands the token only to pages of the app's own server, not to an outside page such as a pushed link. */
    @Test
    public void webPageTokenOnlyForOwnServer() {
        Ui.signIn("13900003334");
        String outside = "https://elsewhere.example/act/1";
        CommonWebActivity screen = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                        .putExtra(CommonWebActivity.EXTRA_WEB_URL, outside)).setup().get();
        WebView web = screen.findViewById(R.id.web_content);
        CommonWebActivity.JsOperation bridge = (CommonWebActivity.JsOperation) shadowOf(web).getJavascriptInterface("xjClient");
        shadowOf(web).getWebViewClient().onPageStarted(web, outside, null);
        assertEquals("", bridge.getToken());
        shadowOf(web).getWebViewClient().onPageStarted(web, ServerUrls.getManualUrl(), null);
        assertEquals(App.getToken(), bridge.getToken());
    }

    /** ACC-22 Login-required prompt: signed out, a tap on the camera home's upload bar shows it; its login button opens the sign-in screen. */
    @Test
    public void loginNoticeOpensLogin() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(home.findViewById(R.id.upload_tips));
        Ui.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("login") != null);
        LoginNoticeDialogFragment notice = (LoginNoticeDialogFragment) home.getSupportFragmentManager().findFragmentByTag("login");
        Ui.waitFor(() -> notice.getDialog() != null);
        assertEquals("登录后即可使用该功能", ((TextView) notice.getDialog().findViewById(R.id.tv_message)).getText().toString());
        Ui.click(notice.getDialog().findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
