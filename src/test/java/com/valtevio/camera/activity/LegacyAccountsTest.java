/*
 * Walks the older account screens end to end under Robolectric: login, registration with a company
 * choice, naming a new company, password change, the account page with sign-out, and the
 * expired-account screen. Robolectric does not start the next screen itself, so each test opens
 * every screen by hand from the intent the previous one started. signedIn logs in on
 * LoginActivity2 and then builds MainActivity, and the tests that need a signed-in account rely on
 * that order. tearDown waits for background work, then blanks the token and user name, puts
 * isLogin back to true and logs out.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.UserActivity;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.personal.JoinCompany;
import com.valtevio.camera.register.FailRegister;
import com.valtevio.camera.register.LoginActivity2;
import com.valtevio.camera.register.Register;
import com.valtevio.camera.register.ResetPassword;
import com.valtevio.camera.utils.AbMd5;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Legacy;
import server.Server;

/**
 * LEGACY-ACC: the older account screens on AndBase forms to stubs/server's AndroidClientInterface paths. The camera
 * home keeps the sign-in, so this class runs in the default sandbox (LEGACY-ACC-2 is in LegacyWeChatLoginTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountsTest {
    /**
     * The account the login tests sign in with. Registration uses a different number so its new
     * account never meets this one.
     */
    static final String PHONE = "13800001111";

    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        // Added before every test, so a company search for its first two characters returns
        // exactly one row.
        Legacy.addCompany("星光科技", "企业");
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        SharedPreferencesUtil.setStr("TOKEN", "");
        SharedPreferencesUtil.putString("userName", "");
        // Put back to true because several tests assert that a sign-out turns it false. A false
        // left over from one test would let that assertion pass in the next one even if no
        // sign-out happened.
        SharedPreferencesUtil.putBoolean("isLogin", true);
        App.logout();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the given intent at the screen under test, so an intent captured from
        // the previous screen keeps its extras when it opens the next one.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Intent next(Activity from) {
        // Peeks first so the intent stays queued while waiting, then takes it off the queue. A
        // second call therefore waits for a new start rather than returning the same intent.
        Ui.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        // Reads the text of the most recent toast shown in this test run.
        return ShadowToast.getTextOfLatestToast();
    }

    private static LoginActivity2 login(Intent intent, String phone, String password) {
        // Only fills the form and clicks. The caller chooses what to wait for, because a success
        // finishes the screen while a refusal leaves it open with a toast.
        LoginActivity2 screen = open(LoginActivity2.class, intent);
        type(screen, R.id.et_account, phone);
        type(screen, R.id.et_password, password);
        Ui.click(screen.findViewById(R.id.tv_login));
        return screen;
    }

    /** Signs in on the legacy login as SuccessActivity opens it ("success" 1); the camera home keeps the answer when it shows. */
    private static void signedIn(String utype) {
        // The account must exist on the server before the login screen opens. utype is passed
        // straight through, so a test can choose the account type it needs.
        Legacy.addAccount(PHONE, "abc123", "张三", utype);
        LoginActivity2 screen = login(new Intent().putExtra("success", 1), PHONE, "abc123");
        Ui.waitFor(screen::isFinishing);
        // Only building MainActivity matters here; its controller is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** LEGACY-ACC-1: the AES credentials sign in with result 101; the camera home it answers keeps the token and the account. */
    @Test
    public void passwordLoginIsKeptByTheCameraHome() throws Exception {
        Legacy.addAccount(PHONE, "abc123", "张三", "企业");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Started for result with request code 1, so the test can later hand the login's answer
        // back to this home through receiveResult.
        home.get().startActivityForResult(new Intent(home.get(), LoginActivity2.class), 1); // as the legacy camera asked
        // The login screen is opened with exactly the intent the home asked for, not with a new
        // one.
        Intent asked = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        LoginActivity2 screen = login(asked, PHONE, "abc123");
        Ui.waitFor(screen::isFinishing);
        assertEquals(101, shadowOf(screen).getResultCode());
        // The result is delivered between pause and resume, in the same order Android uses when a
        // screen started for result returns to its caller.
        home.pause();
        shadowOf(home.get()).receiveResult(asked, 101, shadowOf(screen).getResultIntent());
        home.resume();
        // The login result carries the server's answer as a JSON string under "s". The token
        // inside it must equal the one the home stored.
        JSONObject s = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("s"));
        assertEquals(s.getString("token"), SharedPreferencesUtil.getStr("TOKEN"));
        // Joins the three stored fields so a single assertion checks them all, for example
        // "13800001111 张三 企业".
        UserBean user = Util.readOAuth(screen);
        assertEquals(PHONE + " 张三 企业", user.account + " " + user.username + " " + user.utype);
    }

    /** A wrong password and an expired temporary account are refused; the screen stays. */
    @Test
    public void loginRefusesWrongPasswordAndExpiredAccount() {
        Legacy.addAccount(PHONE, "abc123", "张三", "企业");
        // Differs from the stored password only in its last digit.
        LoginActivity2 screen = login(new Intent(), PHONE, "abc124");
        Ui.waitFor(() -> "密码错误".equals(toast()));
        // The account is expired only after the first refusal, so the second click is refused for
        // the expiry and not for the password.
        Legacy.expire(PHONE);
        // Only the password is retyped; the account field keeps its text from the first attempt.
        type(screen, R.id.et_password, "abc123");
        Ui.click(screen.findViewById(R.id.tv_login));
        Ui.waitFor(() -> toast().startsWith("临时账号已到期"));
        assertFalse(screen.isFinishing());
    }

    /** LEGACY-ACC-3: a member registers through the screens in order and applies to the company it picked. */
    @Test
    public void registrationAppliesToTheChosenCompany() {
        Register r = open(Register.class, new Intent());
        // Each choice on a screen goes into the intent it starts, and the next screen is opened
        // from that intent, so the choices carry forward.
        Ui.click(r.findViewById(R.id.radio1));
        Ui.click(r.findViewById(R.id.next));
        Activity r2 = open(com.valtevio.camera.register.Register2.class, next(r));
        Ui.click(r2.findViewById(R.id.radio2));
        Ui.click(r2.findViewById(R.id.next));
        Activity r3 = open(com.valtevio.camera.register.Register3_ChoiceCompany.class, next(r2));
        type(r3, R.id.search, "星光");
        ListView list = r3.findViewById(R.id.listview);
        // Rows arrive only after the search request returns, so the test waits for the single
        // match before laying out the list.
        Ui.waitFor(() -> list.getAdapter().getCount() == 1);
        // populateItems makes the ListView create its child views; until then getChildAt(0) has no
        // row to click.
        shadowOf(list).populateItems();
        Ui.click(list.getChildAt(0));
        Ui.click(r3.findViewById(R.id.tv_sumbit_login));
        Activity phone = open(com.valtevio.camera.register.Register_phone.class, next(r3));
        type(phone, R.id.et_register_phone, "13800002222");
        Ui.click(phone.findViewById(R.id.tv_resend));
        // The code the server issued for this number is read back and typed in, as a user would
        // copy it from the message.
        Ui.waitFor(() -> Legacy.messageCode("13800002222") != null);
        type(phone, R.id.et_register_yan1, Legacy.messageCode("13800002222"));
        Ui.click(phone.findViewById(R.id.tv_sumbit_login));
        Activity pwd = open(com.valtevio.camera.register.SetPasswordActivity.class, next(phone));
        type(pwd, R.id.name, "李四");
        type(pwd, R.id.newpassword, "abc123");
        type(pwd, R.id.newpassword2, "abc123");
        Ui.click(pwd.findViewById(R.id.register));
        Activity done = open(com.valtevio.camera.register.SuccessActivity.class, next(pwd));
        assertTrue(((TextView) done.findViewById(R.id.textView2)).getText().toString().contains("申请加入星光科技"));
        assertEquals("星光科技:审核中", Legacy.joinState("13800002222"));
        assertEquals(Boolean.TRUE, Server.overTls("//AndroidClientInterface/appRegisterNew")); // the password goes over https
    }

    /** A manager names a new company (RegisActivity): a registered name is refused, a new one goes on to the phone step. */
    @Test
    public void managerRegistersOnlyANewName() {
        // The "type" extra of 1 is given at the start; the last assertion checks that it is still
        // there two screens later.
        Activity r2 = open(com.valtevio.camera.register.Register2.class, new Intent().putExtra("type", 1));
        Ui.click(r2.findViewById(R.id.radio1));
        Ui.click(r2.findViewById(R.id.next));
        Activity regis = open(com.valtevio.camera.RegisActivity.class, next(r2));
        type(regis, R.id.et_org_name, "星光科技");
        Ui.click(regis.findViewById(R.id.tv_regis_next));
        // The first name is the company added in setUp, so it is refused and the screen stays open
        // for a second try.
        Ui.waitFor(() -> "该名称已注册，请选择加入它".equals(toast()));
        type(regis, R.id.et_org_name, "新月科技");
        Ui.click(regis.findViewById(R.id.tv_regis_next));
        Intent phone = next(regis);
        // The intent bound for the phone step carries the accepted name and the original type.
        assertEquals("新月科技", phone.getStringExtra("orgName"));
        assertEquals(1, phone.getIntExtra("type", 0));
    }

    /** LEGACY-ACC-4: the password changes on the server; a wrong old one is refused. */
    @Test
    public void changesPasswordOnlyWithTheOldOne() {
        signedIn("企业");
        ResetPassword screen = open(ResetPassword.class, new Intent());
        // A wrong old password comes first; the screen stays open, so the same instance is reused
        // for the retry.
        type(screen, R.id.oldpassword, "abc999");
        type(screen, R.id.newpassword, "new456");
        type(screen, R.id.newpassword2, "new456");
        Ui.click(screen.findViewById(R.id.register));
        Ui.waitFor(() -> "原密码错误".equals(toast()));
        // Only the old password is retyped; both new-password fields keep their text.
        type(screen, R.id.oldpassword, "abc123");
        Ui.click(screen.findViewById(R.id.register));
        Ui.waitFor(screen::isFinishing);
        // Expects the server's record to be the lowercase hex MD5 of the new password, computed
        // here with the same helper.
        assertEquals(AbMd5.MD5("new456").toLowerCase(), Legacy.passwordMd5(PHONE));
    }

    /** LEGACY-ACC-7 and -5: my account shows the space, applies to join a company, signs out with 201. */
    @Test
    public void myAccountJoinsCompanyAndSignsOut() {
        signedIn("企业");
        UserActivity me = open(UserActivity.class, new Intent());
        TextView space = me.findViewById(R.id.tv_space);
        // The space text is filled in only after the storage request returns, so the test waits
        // for it. The state label is read right after.
        Ui.waitFor(() -> "0M/100M".equals(space.getText().toString()));
        assertEquals(Boolean.TRUE, Server.overTls("/AndroidClientInterface/checkStorage")); // the token goes over https
        assertEquals("账号状态：未申请", ((TextView) me.findViewById(R.id.tv_state)).getText().toString());

        Ui.click(me.findViewById(R.id.tv_in));
        // The join screen is opened from the intent that tapping tv_in started.
        JoinCompany join = open(JoinCompany.class, next(me));
        type(join, R.id.search, "星光");
        ListView list = join.findViewById(R.id.listview);
        Ui.waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        Ui.click(list.getChildAt(0));
        Ui.click(join.findViewById(R.id.next));
        // The join screen finishing is taken as the sign that the application was sent; its state
        // is checked on the server right after.
        Ui.waitFor(join::isFinishing);
        assertEquals("星光科技:审核中", Legacy.joinState(PHONE));

        Ui.click(me.findViewById(R.id.tv_sign_out));
        // Sign-out asks for confirmation in a dialog, and the confirm button is looked up on the
        // most recent dialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Ui.click(dialog.findViewById(R.id.ll_ok_take));
        Ui.waitFor(me::isFinishing);
        // The account page answers with 201 after a sign-out, the same code the expired-account
        // screen gives below.
        assertEquals(201, shadowOf(me).getResultCode());
        // Read with a default of true, so the assertion passes only if false was actually stored.
        assertFalse(SharedPreferencesUtil.getBoolean("isLogin", true));
        assertEquals(Boolean.TRUE, Server.overTls("/AndroidClientInterface/logout"));
    }

    /** LEGACY-ACC-8: a password change drops the token; the next request gets 10007, "OffLine", and the camera home signs out. */
    @Test
    public void staleTokenSignsOutThroughOffLine() {
        signedIn("企业");
        ResetPassword reset = open(ResetPassword.class, new Intent());
        type(reset, R.id.oldpassword, "abc123");
        type(reset, R.id.newpassword, "new456");
        type(reset, R.id.newpassword2, "new456");
        // The correct old password is used, so the change goes through and the token the client
        // still holds is no longer accepted.
        Ui.click(reset.findViewById(R.id.register));
        Ui.waitFor(reset::isFinishing);
        // The account page sends a request as soon as it opens, and that request carries the old
        // token.
        open(UserActivity.class, new Intent());
        // The test makes no assertion on the screen; it passes once isLogin has turned false.
        Ui.waitFor(() -> !SharedPreferencesUtil.getBoolean("isLogin", true));
    }

    /** LEGACY-ACC-6: an expired temporary account is told so; leaving the screen signs it out. */
    @Test
    public void expiredAccountMustJoinOrSignOut() {
        // Signs in with a different account type from the other tests.
        signedIn("团队");
        FailRegister screen = open(FailRegister.class, new Intent().putExtra("type", 1));
        assertTrue(((TextView) screen.findViewById(R.id.smallLabel)).getText().toString()
                .startsWith("您的临时账号已到期，如果不加入团队"));
        Ui.click(screen.findViewById(R.id.tv_back));
        Ui.waitFor(screen::isFinishing);
        assertEquals(201, shadowOf(screen).getResultCode());
        assertEquals(Boolean.TRUE, Server.overTls("/AndroidClientInterface/logout")); // the token goes over https
    }
}
