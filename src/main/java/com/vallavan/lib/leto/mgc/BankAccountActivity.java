/*
 * Loads the bank list and the user's saved account from the server, fills a spinner and the
 * account field, and on submit binds the chosen bank and account. When MGCSharedModel.withdrawItem
 * is set, a successful bind goes straight on to the withdrawal for that item's point, and a
 * successful withdrawal clears it so a later visit only binds. One loading dialog from DialogUtil
 * stays up across both requests and is dismissed by whichever step ends the chain, in success or
 * failure.
 */
package com.vallavan.lib.leto.mgc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.mgc.bean.Bank;
import com.vallavan.lib.leto.mgc.bean.BankInfoResultBean;
import com.vallavan.lib.leto.mgc.bean.MemberBank;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.widget.ClickGuard;

/**
 * The bank account withdrawals are paid to. Opened with a chosen withdraw point
 * (MGCSharedModel.withdrawItem), it binds the account and then asks for that withdrawal.
 */
public class BankAccountActivity extends Activity {
    private BankInfoResultBean bankInfo;
    private Spinner bankView;
    private EditText accountView;

    public static void start(Context context) {
        Intent intent = new Intent(context, BankAccountActivity.class);
        // A non-Activity context has no task to start into, so the new-task flag is needed.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "R.layout.leto_mgc_bank_account"));
        bankView = findViewById(MResource.getIdByName(this, "R.id.leto_bank"));
        accountView = findViewById(MResource.getIdByName(this, "R.id.leto_bank_account"));
        Button submit = findViewById(MResource.getIdByName(this, "R.id.leto_submit"));
        TextView amount = findViewById(MResource.getIdByName(this, "R.id.leto_withdraw_amount"));
        if (MGCSharedModel.withdrawItem != null) {
            // The price is shown with one decimal, for example 5 as 5.0.
            amount.setText(String.format("提现 %.1f元", MGCSharedModel.withdrawItem.getPrice()));
            submit.setText("提现");
        }
        submit.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                submit();
                return true;
            }
        });
        // Failure only gets the base log here, so if the list never loads, bankInfo stays null and
        // submit does nothing.
        MGCApiUtil.getUserBankInfo(this, new HttpCallbackDecode<BankInfoResultBean>(this, null) {
            @Override
            public void onDataSuccess(BankInfoResultBean data) {
                showBanks(data);
            }
        });
    }

    private void showBanks(BankInfoResultBean data) {
        bankInfo = data;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        // Spinner positions follow the order of getBanks, which submit relies on to map the
        // selected position back to a bank code.
        for (Bank bank : data.getBanks()) adapter.add(bank.getBank_name());
        bankView.setAdapter(adapter);
        MemberBank mine = data.getMem_bank();
        if (mine != null) {
            // If the saved bank is not in the list, the index is negative and the spinner keeps
            // its default first entry, while the account number is still filled in.
            int index = data.getBanks().indexOf(data.getBankByCode(mine.getBank_code()));
            if (index >= 0) bankView.setSelection(index);
            accountView.setText(mine.getBank_account());
        }
    }

    private void submit() {
        String account = accountView.getText().toString().trim();
        // Returns without a message until banks have loaded.
        if (bankInfo == null || bankInfo.getBanks().isEmpty()) return;
        if (TextUtils.isEmpty(account)) {
            ToastUtil.s(this, "请输入银行卡号");
            return;
        }
        String code = bankInfo.getBanks().get(bankView.getSelectedItemPosition()).getBank_code();
        DialogUtil.showDialog(this, getString(MResource.getIdByName(this, "R.string.leto_loading")));
        MGCApiUtil.bindBank(this, code, account, new HttpCallbackDecode<BankInfoResultBean>(this, null) {
            @Override
            public void onDataSuccess(BankInfoResultBean data) {
                // Without a withdraw item the bind is the whole job, so the screen closes;
                // otherwise the loading dialog stays up for the withdrawal.
                if (MGCSharedModel.withdrawItem == null) {
                    DialogUtil.dismissDialog();
                    finish();
                } else {
                    withdraw();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                showError(message);
            }
        });
    }

    private void withdraw() {
        MGCApiUtil.withdraw(this, MGCSharedModel.withdrawItem.getPoint_id(), new HttpCallbackDecode(this, null) {
            @Override
            public void onDataSuccess(Object data) {
                DialogUtil.dismissDialog();
                // Cleared only on success, so after a failure the item stays set and the next
                // submit binds and tries the withdrawal again.
                MGCSharedModel.withdrawItem = null;
                MGCDialogUtil.showErrorDialog(BankAccountActivity.this,
                        getString(MResource.getIdByName(BankAccountActivity.this, "R.string.leto_mgc_withdraw_request_submitted")),
                        (dialog, which) -> finish());
            }

            @Override
            public void onFailure(String code, String message) {
                showError(message);
            }
        });
    }

    private void showError(String message) {
        DialogUtil.dismissDialog();
        // Falls back to a stock failure text when the server sends no message; the screen stays
        // open for another try.
        MGCDialogUtil.showErrorDialog(this, TextUtils.isEmpty(message)
                ? getString(MResource.getIdByName(this, "R.string.leto_mgc_failed_submit_withdraw")) : message);
    }
}
