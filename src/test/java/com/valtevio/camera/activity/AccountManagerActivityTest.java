/*
 * Drives the account screens end to end under Robolectric against a local test server. Each test
 * starts the backend, resets its state and signs in a fixed phone. It then taps through screens
 * and checks both the views and what the server returns. The shared helpers open a screen with an
 * explicit intent, confirm whichever CommonDialogFragment a screen shows, and read the latest
 * toast's text. Tests cover sign-out from the Me tab, binding then unbinding WeChat, a cancelled
 * WeChat authorisation, and account cancellation guarded by an SMS code.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.databinding.ActivityAccountManagerBinding;
import com.valtevio.camera.databinding.ActivityCancellationBinding;
import com.valtevio.camera.databinding.FragmentMineBinding;
import com.valtevio.camera.dialog.CommonDialogFragment;
import com.valtevio.camera.fragment.MineFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Server;

/** ACC-3 account manager and sign-out, ACC-4 WeChat bind/unbind, ACC-5 cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {
    /**
     * Signed in before every test. The masked form checked below keeps the first three and last
     * four digits. The cancellation test reads the SMS code the server holds for this number.
     */
    static final String PHONE = "13900003333";

    /**
     * Order matters: the backend must be up before Server.reset clears its state, and the sign-in
     * then runs against that fresh state.
     */
    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        Ui.signIn(PHONE);
    }

    /**
     * Background work is settled before logging out so requests a test started finish first.
     * Logging out leaves the next test to sign in again.
     */
    @After
    public void tearDown() {
        BackgroundWork.settle();
        App.logout();
    }

    /**
     * Builds the screen from an explicit intent on the test application and runs it through setup.
     * It returns the controller so a test can later deliver new intents to the same instance.
     */
    static <T extends FragmentActivity> ActivityController<T> open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
    }

    /** Taps the confirm button of the screen's open CommonDialogFragment. */
    static void confirm(FragmentActivity screen) {
        // The dialog may appear only after queued work runs, so wait until the fragment manager
        // holds one. Otherwise findFirst().get() below would throw on an empty stream.
        Ui.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonDialogFragment));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialogFragment).findFirst().get();
        // The positive button is looked up in the dialog's own window, since the dialog's views
        // are not part of the activity's view tree.
        Ui.click(dialog.getDialog().findViewById(R.id.tv_positive));
    }

    /** The text of the last toast (AndroidUtilCode's ToastUtils shows it in a view of its own). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // A toast without a custom view keeps its text in the shadow, so fall back to that. A
        // missing toast also goes this way.
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        android.widget.TextView text = t.getView().findViewById(android.R.id.message);
        // A custom view without the standard message id yields null, which no string compared in
        // waitFor will match.
        return text == null ? null : text.getText().toString();
    }

    /** ACC-3: the Me tab's settings icon opens the account manager; after sign-out the tab shows its signed-out header. */
    @Test
    public void showsAccountAndSignsOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Me tab is selected before its fragment is looked up in frame_container.
        home.findViewById(R.id.me_rb).performClick();
        FragmentMineBinding me = TeamTestSupport.binding((MineFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container));
        // A non-empty member level shows the signed-in user's data has loaded, so the settings
        // icon acts on a filled-in header.
        Ui.waitFor(() -> me.tvMemberLevel.length() > 0);
        Ui.click(me.ivSetting);
        // Robolectric records the started intent instead of launching it. The account manager is
        // then built from that same intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountManagerActivity.class.getName(), opened.getComponent().getClassName());
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class, opened).setup().get();
        ActivityAccountManagerBinding b = Ui.binding(screen, R.id.tv_logout);
        // The bind label is set once account data arrives. Waiting on it keeps the assertions
        // below off the empty initial views.
        Ui.waitFor(() -> b.phoneBindText.length() > 0);
        // PHONE masked: its first three and last four digits, with the middle four as asterisks.
        assertEquals("139****3333", b.phoneText.getText().toString());
        assertEquals("绑定", b.phoneBindText.getText().toString());
        // No password yet: the password row sets one.
        assertEquals("设置密码", b.textViewSecond.getText().toString());
        Ui.click(b.textViewSecond);
        // The password row only starts the setting screen; nothing is sent to the server here.
        assertEquals(SettingPwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The first row signs out only after the confirmation dialog is accepted. The screen then
        // finishes.
        Ui.click(b.textViewFirst);
        confirm(screen);
        Ui.waitFor(screen::isFinishing);
        assertFalse(App.isLogin());
        // The MineFragment binding captured earlier shows the signed-out header without the tab
        // being reopened.
        assertEquals(View.VISIBLE, me.clUnLoginTitle.getVisibility());
        assertEquals(View.VISIBLE, me.tvLoginPrompt.getVisibility());
        assertEquals(View.GONE, me.clMineTitle.getVisibility());
        assertEquals(View.GONE, me.clTeam.getVisibility());
    }

    @Test
    public void bindsThenUnbindsWeChat() throws Exception {
        ActivityController<AccountManagerActivity> c = open(AccountManagerActivity.class);
        ActivityAccountManagerBinding b = Ui.binding(c.get(), R.id.tv_logout);
        Ui.waitFor(() -> b.phoneBindText.length() > 0);
        // What WXEntryActivity hands back for state get_bind_token, with the OAuth host's token.
        String reply;
        // The access-token request returns JSON whose openid and access_token are handed to the
        // screen below.
        try (InputStream in = new URL("http://api.weixin.qq.com/sns/oauth2/access_token?appid=a&secret=s&code=bob.1&grant_type=authorization_code").openStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject token = new JsonParser().parse(reply).getAsJsonObject();
        // newIntent delivers the ids to the already running screen, and that makes it bind the
        // account.
        c.newIntent(new Intent(c.get(), AccountManagerActivity.class)
                .putExtra("openId", token.get("openid").getAsString())
                .putExtra("accessToken", token.get("access_token").getAsString()));
        // The label changes to the unbind wording once binding succeeds, and the nickname takes
        // the default WeChat user prefix.
        Ui.waitFor(() -> "解绑".equals(b.phoneBindText.getText().toString()));
        assertTrue(b.wechatNickText.getText().toString().startsWith("微信用户"));
        assertTrue(App.currentUser.ifWechat);

        // Tapping the WeChat row while bound asks to unbind, and confirming sets the label back to
        // the bind wording.
        Ui.click(b.linearLayoutFirst);
        confirm(c.get());
        Ui.waitFor(() -> "绑定".equals(b.phoneBindText.getText().toString()));
        // Checked on the server as well as on the label, so the unbind is known to have reached
        // the backend.
        assertFalse(TeamTestSupport.api().getUserCenterInfo().blockingFirst().data.isIfWechat());
    }

    /** ACC-4: WeChat's answer reaches WXEntryActivity through the SDK; a cancelled authorisation is told and opens nothing. */
    @Test
    public void cancelledWeChatAuthOpensNothing() {
        // Builds the response WeChat sends after the user cancels, with the bind state, and packs
        // it into the SDK's bundle form.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.state = "get_bind_token";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        // send starts an activity in the target package carrying the bundle. Robolectric records
        // that intent, and WXEntryActivity is built from it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        // A cancelled authorisation shows the cancelled toast, and the entry screen finishes
        // without starting any screen.
        Ui.waitFor(() -> "已取消".equals(toast()));
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void cancellationNeedsTheSmsCode() {
        CancellationActivity screen = open(CancellationActivity.class).get();
        ActivityCancellationBinding b = Ui.binding(screen, R.id.tv_cancellation);
        // Asks the server to send a code to PHONE. The test reads the code from the server rather
        // than from a message.
        Ui.click(b.tvCancelAction);
        Ui.waitFor(() -> Server.smsCode(PHONE) != null);
        String code = Server.smsCode(PHONE);

        // A wrong code: after confirming, the server refuses it, the error toast shows and the
        // user stays signed in.
        b.etCaptcha.setText("0");
        Ui.click(b.tvSubmit);
        confirm(screen);
        Ui.waitFor(() -> "验证码错误或已过期".equals(toast()));
        assertTrue(App.isLogin());

        // The real code cancels the account. The screen finishes, the app is signed out and the
        // server no longer has an account for PHONE.
        b.etCaptcha.setText(code);
        Ui.click(b.tvSubmit);
        confirm(screen);
        Ui.waitFor(screen::isFinishing);
        assertFalse(App.isLogin());
        assertFalse(TeamTestSupport.api().isExistsAccount(PHONE).blockingFirst().data);
    }
}
