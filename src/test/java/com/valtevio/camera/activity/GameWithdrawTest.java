/*
 * Exercises the coin withdrawal screen against the local server. earn credits coins through
 * MGCApiUtil.addCoin. open hosts WithdrawFragmentV2 in a FragmentActivity and waits for the first
 * price slot to be filled. withdrawSigningIn taps withdraw, types a mobile into the sign-in dialog
 * and waits for either another dialog or a started activity. Each test then follows one outcome:
 * the bank activity, a refusal, or a choice between two accounts. tearDown clears the static
 * withdrawItem and any dialog DialogUtil still holds, since both outlive the activity.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.valtevio.camera.R;
import com.valtevio.camera.network.Backend;
import com.vallavan.lib.leto.mgc.BankAccountActivity;
import com.vallavan.lib.leto.mgc.WithdrawFragmentV2;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Server;

/** GAME-4 Withdraw coins: price slots, sign-in of a temporary account, the coin check, then the bank step. */
@RunWith(RobolectricTestRunner.class)
public class GameWithdrawTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        MGCSharedModel.withdrawItem = null;
        DialogUtil.dismissDialog();
    }

    /** Grants coins to the device's account, as the game's coin dialog does. */
    void earn(int coins) {
        // A one-element array lets the anonymous callback set a flag that the polling lambda can
        // read.
        boolean[] done = {false};
        MGCApiUtil.addCoin(ctx, coins, new HttpCallbackDecode(ctx, null) {
            public void onDataSuccess(Object data) {
                done[0] = true;
            }
        });
        Ui.waitFor(() -> done[0]);
    }

    FragmentActivity open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once; its price slots arrive from the server later,
        // hence the wait on the first slot's text.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WithdrawFragmentV2.create()).commitNow();
        Ui.waitFor(() -> ((TextView) host.findViewById(R.id.leto_withdraw_money_1)).length() > 0);
        return host;
    }

    static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Taps withdraw, signs in with the mobile in the dialog that opens, and waits for the next dialog. */
    static AlertDialog withdrawSigningIn(FragmentActivity host, String mobile) {
        Ui.click(host.findViewById(R.id.leto_withdraw));
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(login).getView()).setText(mobile);
        Ui.click(login.getButton(AlertDialog.BUTTON_POSITIVE));
        // A successful sign-in starts the bank activity while the other outcomes show a new
        // dialog, so either ends the wait; in the activity case the returned dialog can still be
        // the login one.
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != login || shadowOf(host).peekNextStartedActivity() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void signedInWithdrawalIsPaidToTheBoundBank() {
        earn(3000);
        FragmentActivity host = open();
        // 3000 coins are worth about 0.30元, which matches the first slot's 0.3元 at about 3000
        // coins.
        assertEquals("0.3元", text(host, R.id.leto_withdraw_money_1));
        assertEquals("约3000金币", text(host, R.id.leto_withdraw_coin_1));
        assertEquals("5.0元", text(host, R.id.leto_withdraw_money_3));
        assertEquals("3000金币", text(host, R.id.leto_coin));
        assertEquals("约0.30元", text(host, R.id.leto_money));

        withdrawSigningIn(host, "13800000001");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BankAccountActivity.class.getName(), next.getComponent().getClassName());
        BankAccountActivity bank = Robolectric.buildActivity(BankAccountActivity.class, next).setup().get();
        Spinner banks = bank.findViewById(R.id.leto_bank);
        Ui.waitFor(() -> banks.getAdapter() != null);
        // Picks the third entry of the bank list once its adapter has loaded.
        banks.setSelection(2);
        ((EditText) bank.findViewById(R.id.leto_bank_account)).setText("6222020200112233445");
        Ui.click(bank.findViewById(R.id.leto_submit));
        Ui.waitFor(() -> "提现申请已提交".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The server's account for the signed-in user reads 0 with a single 0.3 entry, after the
        // 3000 coins went into the first slot.
        assertEquals("0 [0.3]", Server.gameAccount(LoginManager.getUserId(ctx)));
    }

    @Test
    public void withdrawalIsRefusedWhenCoinsAreShort() {
        // 2999 is one coin short of the 3000 the first slot needs.
        earn(2999);
        FragmentActivity host = open();
        AlertDialog refused = withdrawSigningIn(host, "13800000002");
        assertEquals("金币不足", shadowOf(refused).getMessage().toString());
        // A refusal must not start the bank activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void mobileOfAnotherAccountAsksWhichAccountToKeep() {
        earn(3000);
        boolean[] bound = {false};
        // Binds this mobile to the current account while it holds the 3000 coins just earned.
        MGCApiUtil.login(ctx, "13800000003", new HttpCallbackDecode(ctx, null) {
            public void onDataSuccess(Object data) {
                bound[0] = true;
            }
        });
        Ui.waitFor(() -> bound[0]);
        LoginManager.saveLoginInfo(ctx, null); // another device: a new temporary account, no coins
        FragmentActivity host = open();
        assertEquals("0金币", text(host, R.id.leto_coin));

        AlertDialog choice = withdrawSigningIn(host, "13800000003");
        // The dialog asks whether to keep the account already bound to that mobile.
        assertEquals(ctx.getString(R.string.leto_mgc_withdraw_use_old_mobile), shadowOf(choice).getMessage().toString());
        Ui.click(choice.getButton(AlertDialog.BUTTON_NEGATIVE)); // continue with that account's coins
        Ui.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(BankAccountActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // After the choice the coin display shows the bound account's 3000 coins instead of the
        // new account's 0.
        assertEquals("3000金币", text(host, R.id.leto_coin));
    }
}
