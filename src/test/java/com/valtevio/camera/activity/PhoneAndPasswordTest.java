/*
 * Robolectric tests for the screens that use SMS codes and passwords: changing the phone,
 * dissolving a team, resetting by SMS, and setting then changing a password. Before each test the
 * backend is started, the server is reset and one fixed phone is signed in. Server.smsCode reads
 * back the code the server issued to a phone, and the tests type that code into the screen. Each
 * outcome is confirmed against the server itself, for example by signing in with the new password
 * or asking whether an account exists.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.AccountManagerActivityTest.open;
import static com.valtevio.camera.activity.AccountManagerActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.databinding.ActivityChangePhoneBinding;
import com.valtevio.camera.databinding.ActivityModifyPwdNewSetBinding;
import com.valtevio.camera.databinding.ActivityModifyPwdSetBinding;
import com.valtevio.camera.databinding.ActivityModifyPwdVerificationBinding;
import com.valtevio.camera.network.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** ACC-6 change of phone, TEAM-12 dissolving the team, ACC-7 reset by SMS, ACC-8 set and change the password. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndPasswordTest {
    /**
     * The signed-in account's phone; codes for the old number are looked up under it.
     */
    static final String PHONE = "13900004444";

    @Before
    public void setUp() {
        Backend.start();
        // Each test starts from a reset server and then signs in the same phone.
        Server.reset();
        Ui.signIn(PHONE);
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        App.logout();
    }

    private static boolean signsInWith(String phone, String password) {
        // Signs in through the API directly and treats code 200 as success; this proves which
        // password the server now accepts.
        return TeamTestSupport.api().login(phone, password, "1", "", 0).blockingFirst().code == 200;
    }

    @Test
    public void changesPhoneAfterProvingTheOldOne() {
        PhoneVerificationActivity screen = open(PhoneVerificationActivity.class).get();
        ActivityChangePhoneBinding b = Ui.binding(screen, R.id.tv_confirm);
        // tvActionOne asks for a code for the current phone; the wait ends once the server holds
        // one for it.
        Ui.click(b.tvActionOne);
        Ui.waitFor(() -> Server.smsCode(PHONE) != null);
        b.etCaptcha.setText(Server.smsCode(PHONE));
        Ui.click(b.tvActionThree);
        // A correct code for the old phone reveals the row for entering the new one.
        Ui.waitFor(() -> b.llPhone.getVisibility() == View.VISIBLE);

        String newPhone = "13900005555";
        b.etAccount.setText(newPhone);
        // tvActionTwo requests a code for the number in etAccount, so the new number is typed
        // first.
        Ui.click(b.tvActionTwo);
        Ui.waitFor(() -> Server.smsCode(newPhone) != null);
        b.etCaptcha.setText(Server.smsCode(newPhone));
        Ui.click(b.tvActionThree);
        Ui.waitFor(screen::isFinishing);
        // After the change the screen finishes, the user is signed out and LoginActivity is
        // started.
        assertFalse(App.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The server now knows the new number and no longer knows the old one.
        assertTrue(TeamTestSupport.api().isExistsAccount(newPhone).blockingFirst().data);
        assertFalse(TeamTestSupport.api().isExistsAccount(PHONE).blockingFirst().data);
    }

    @Test
    public void leaderDissolvesTheTeamWithTheSmsCode() {
        TeamTestSupport.createTeam("巡检队");
        // The dissolve extra turns the same verification screen into the team-dissolve flow, which
        // relabels its action button.
        PhoneVerificationActivity screen = Robolectric.buildActivity(PhoneVerificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class).putExtra("dissolve", true)).setup().get();
        ActivityChangePhoneBinding b = Ui.binding(screen, R.id.tv_confirm);
        assertEquals("解散团队", b.tvActionThree.getText().toString());
        Ui.click(b.tvActionOne);
        Ui.waitFor(() -> Server.smsCode(PHONE) != null);
        b.etCaptcha.setText(Server.smsCode(PHONE));
        Ui.click(b.tvActionThree);
        Ui.waitFor(screen::isFinishing);
        // Success clears the local team flag, and the server returns no team detail for the user.
        assertFalse(App.currentUser.ifTeam);
        assertNull(TeamTestSupport.api().getTeamDetail().blockingFirst().data);
    }

    @Test
    public void resetsPasswordBySms() {
        ModifyPwdVerificationActivity screen = open(ModifyPwdVerificationActivity.class).get();
        ActivityModifyPwdVerificationBinding b = Ui.binding(screen, R.id.tv_next);
        // In this binding titleText requests the code and hintText submits it.
        Ui.click(b.titleText);
        Ui.waitFor(() -> Server.smsCode(PHONE) != null);
        String code = Server.smsCode(PHONE);
        // A wrong code first: the error toast shows and the screen stays open.
        b.captchaInput.setText("0");
        Ui.click(b.hintText);
        Ui.waitFor(() -> "验证码错误或已过期".equals(toast()));
        assertFalse(screen.isFinishing());

        // With the right code the screen finishes and starts the next step, whose intent is
        // replayed into ModifyPwdSetActivity.
        b.captchaInput.setText(code);
        Ui.click(b.hintText);
        Ui.waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        ModifyPwdSetActivity set = Robolectric.buildActivity(ModifyPwdSetActivity.class, next).setup().get();
        ActivityModifyPwdSetBinding s = Ui.binding(set, R.id.commit);
        s.newPassword.setText("abc123");
        s.passwordAgain.setText("abc123");
        Ui.click(s.submitText);
        Ui.waitFor(set::isFinishing);
        // Setting the password signs the user out; signing in with it proves the server saved it.
        assertFalse(App.isLogin());
        assertTrue(signsInWith(PHONE, "abc123"));
    }

    @Test
    public void setsFirstPasswordThenChangesIt() {
        SettingPwdActivity first = open(SettingPwdActivity.class).get();
        EditText pwd = first.findViewById(R.id.et_password);
        // Letters only, so it is refused with the toast saying a password needs both digits and
        // letters.
        pwd.setText("abcdef");
        Ui.click(first.findViewById(R.id.tv_confirm));
        Ui.waitFor(() -> "密码必须包含数字和字母".equals(toast()));
        pwd.setText("abc123");
        Ui.click(first.findViewById(R.id.tv_confirm));
        Ui.waitFor(first::isFinishing);
        // Once set, the local user no longer carries the initial-password flag.
        assertFalse(App.currentUser.getIsInitialPwd());

        ModifyPwdSetNewActivity change = open(ModifyPwdSetNewActivity.class).get();
        ActivityModifyPwdNewSetBinding b = Ui.binding(change, R.id.submitText);
        // A wrong old password is refused with a toast and the user stays signed in.
        b.oldPassword.setText("wrong1");
        b.newPassword.setText("xyz789");
        b.passwordAgain.setText("xyz789");
        Ui.click(b.submitText);
        Ui.waitFor(() -> "原密码错误".equals(toast()));
        assertTrue(App.isLogin());

        b.oldPassword.setText("abc123");
        Ui.click(b.submitText);
        Ui.waitFor(change::isFinishing);
        // With the right old password the change goes through, signs the user out, and the new
        // password works.
        assertFalse(App.isLogin());
        assertTrue(signsInWith(PHONE, "xyz789"));
    }
}
