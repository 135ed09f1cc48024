/*
 * Runs a withdrawal screen that shows the user's coin balances, up to three withdrawal amounts
 * offered by the server, and the bound bank account, then submits the chosen amount. On first
 * activity creation it loads the withdraw list and then the bank info behind a loading dialog;
 * each failure offers a retry that repeats the request or closes the activity. Submitting finds
 * the selected amount and sends temporary accounts through login, using either the built-in dialog
 * with MgcLoginCallback or the host's custom login with CustomLoginListener. It then checks the
 * balance against price times coinRmbRatio and opens the bank account screen or sends the request.
 * The login helpers call back into the package-private startLogin, submitWithdraw and loadUserCoin
 * methods, and balances, the ratio and the chosen item live in static MGCSharedModel fields.
 */
package com.vallavan.lib.leto.mgc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallavan.lib.leto.LetoEvents;
import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.mgc.bean.Bank;
import com.vallavan.lib.leto.mgc.bean.BankInfoResultBean;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.MemberBank;
import com.vallavan.lib.leto.mgc.bean.WithdrawItem;
import com.vallavan.lib.leto.mgc.bean.WithdrawListResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.login.LoginDialogHelper;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class WithdrawFragmentV2 extends Fragment {
    private String signInFailedMsg;
    /**
     * Package-private so the confirm dialog listeners can show the same loading dialog before
     * reloading the coin balance.
     */
    String loadingMsg;
    private String bankInfoErrorMsg;
    private String withdrawListErrorMsg;
    private String approximateText;
    private String dollarUnit;
    private String coinUnit;
    private String channelId;
    /**
     * Cached server results: once set, onActivityCreated repaints from them instead of fetching
     * again.
     */
    private BankInfoResultBean bankInfo;
    private WithdrawListResultBean withdrawListResult;
    /**
     * Kept so startLogin can dismiss a login dialog that is still showing before it opens a new
     * one.
     */
    private Dialog loginDialog;

    private String noItemSelectedMsg;
    /**
     * These three strings are the confirm dialog texts that MgcLoginCallback and
     * SyncUserInfoCallback read directly.
     */
    String useOldMobileMsg;
    String useNewMobileMsg;
    String continueMsg;
    private String userCoinErrorMsg;

    private View rootView;
    private TextView coinText;
    private TextView todayCoinText;
    private TextView historyCoinText;
    private TextView moneyText;
    private TextView hintText;
    private TextView hintLabelText;
    private TextView amountTitleText;
    private Button withdrawButton;
    private TextView bankInfoText;
    private TextView bindText;
    private TextView historyText;
    /**
     * Three parallel lists, each holding the fixed slots 1 to 3 of the layout, so index i refers
     * to the same slot in all three and to point i of the withdraw list.
     */
    private List<View> pointViews;
    private List<TextView> pointCoinTexts;
    private List<TextView> pointMoneyTexts;

    private WithdrawItem selectedItem;
    /**
     * Login record read from LoginManager just before a temporary account is sent to login; the
     * confirm listeners save it back when the user takes the positive button.
     */
    LoginResultBean loginResult;

    /**
     * bankInfoRequired decides whether the first load also fetches bank info and whether a submit
     * opens the bank account screen or calls doWithdraw directly; tempAccountCheck enables the
     * temporary-account login step.
     */
    private boolean bankInfoRequired;
    private boolean tempAccountCheck;

    @Keep
    public static WithdrawFragmentV2 create() {
        return new WithdrawFragmentV2();
    }

    /**
     * Called from onCreateView, so every new view sets both flags back to true.
     */
    private void initFlags() {
        this.bankInfoRequired = true;
        this.tempAccountCheck = true;
    }

    /**
     * First step of the load chain. On success it stores the list, and then either fetches bank
     * info, which dismisses the loading dialog itself, or paints the points and dismisses the
     * loading dialog here.
     */
    private void loadWithdrawList() {
        Context context = this.getContext();
        MGCApiUtil.getWithdrawList(context, new HttpCallbackDecode(context, null) {
            @Override
            public void onDataSuccess(Object result) {
                WithdrawListResultBean data = (WithdrawListResultBean) result;
                if (data != null) {
                    WithdrawFragmentV2.this.withdrawListResult = data;
                    if (WithdrawFragmentV2.this.bankInfoRequired) {
                        WithdrawFragmentV2.this.loadBankInfo();
                    } else {
                        WithdrawFragmentV2.this.showWithdrawPoints();
                        DialogUtil.dismissDialog();
                    }
                } else {
                    // A null decoded result is treated the same as a network failure.
                    WithdrawFragmentV2.this.showWithdrawListRetry();
                }

            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                WithdrawFragmentV2.this.showWithdrawListRetry();
            }
        });
    }

    /**
     * Removes the loading dialog first so it is not left under the retry dialog. Positive shows
     * loading again and repeats the list request; any other button closes the whole activity.
     */
    private void showWithdrawListRetry() {
        Context context = this.getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, this.withdrawListErrorMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(WithdrawFragmentV2.this.getContext(), WithdrawFragmentV2.this.loadingMsg);
                    WithdrawFragmentV2.this.loadWithdrawList();
                } else {
                    WithdrawFragmentV2.this.getActivity().finish();
                }

            }
        });
    }

    /**
     * Entry point used by the confirm listeners after the user declines the new mobile. A
     * successful result goes to refreshAfterCoin, which repaints the balances and calls
     * submitWithdraw again.
     */
    final void loadUserCoin() {
        Context context = this.getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode(context, null) {
            @Override
            public void onDataSuccess(Object result) {
                GetUserCoinResultBean data = (GetUserCoinResultBean) result;
                if (data != null) {
                    WithdrawFragmentV2.this.refreshAfterCoin(data);
                } else {
                    WithdrawFragmentV2.this.showUserCoinRetry();
                }

            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                if (Constant.FAKE_DATA) {
                    WithdrawFragmentV2.this.refreshAfterCoin(GetUserCoinResultBean.debugFakeData());
                } else {
                    WithdrawFragmentV2.this.showUserCoinRetry();
                }

            }
        });
    }

    /**
     * Same retry pattern as the withdraw list: positive repeats the coin request behind a loading
     * dialog, and anything else finishes the activity.
     */
    private void showUserCoinRetry() {
        Context context = this.getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, this.userCoinErrorMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(WithdrawFragmentV2.this.getContext(), WithdrawFragmentV2.this.loadingMsg);
                    WithdrawFragmentV2.this.loadUserCoin();
                } else {
                    WithdrawFragmentV2.this.getActivity().finish();
                }

            }
        });
    }

    /**
     * The views are filled from MGCSharedModel, not from the passed bean. The work is posted to
     * the UI thread, and it is dropped when the fragment has no activity.
     */
    private void refreshAfterCoin(GetUserCoinResultBean coinResult) {
        this.runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                WithdrawFragmentV2.this.refreshCoinViews();
                DialogUtil.dismissDialog();
                WithdrawFragmentV2.this.submitWithdraw();
            }
        });
    }

    /**
     * The money line divides the coin count by coinRmbRatio in float and prints two decimals; for
     * example, myCoin 25000 with a ratio of 10000 gives 2.50 between the approximate prefix and
     * the currency unit.
     */
    private void refreshCoinViews() {
        this.coinText.setText(String.format("%d%s", Integer.valueOf(MGCSharedModel.myCoin), this.coinUnit));
        this.moneyText.setText(String.format("%s%.02f%s", this.approximateText, Float.valueOf((float)MGCSharedModel.myCoin / MGCSharedModel.coinRmbRatio), this.dollarUnit));
        this.todayCoinText.setText(String.format("%d%s", Integer.valueOf(MGCSharedModel.todayCoin), this.coinUnit));
        this.historyCoinText.setText(String.format("%d%s", Integer.valueOf(MGCSharedModel.historyCoin), this.coinUnit));
    }

    /**
     * Second step of the first load chain. Only a successful result paints both the points and the
     * bank line and then removes the loading dialog; a null result or a failure goes to the
     * bank-info retry dialog.
     */
    private void loadBankInfo() {
        Context context = this.getContext();
        MGCApiUtil.getUserBankInfo(context, new HttpCallbackDecode(context, null) {
            @Override
            public void onDataSuccess(Object result) {
                BankInfoResultBean data = (BankInfoResultBean) result;
                if (data != null) {
                    WithdrawFragmentV2.this.bankInfo = data;
                    WithdrawFragmentV2.this.showWithdrawPoints();
                    WithdrawFragmentV2.this.showBankInfo();
                    DialogUtil.dismissDialog();
                } else {
                    WithdrawFragmentV2.this.showBankInfoRetry();
                }

            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                WithdrawFragmentV2.this.showBankInfoRetry();
            }
        });
    }

    private void showBankInfoRetry() {
        Context context = this.getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, this.bankInfoErrorMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(WithdrawFragmentV2.this.getContext(), WithdrawFragmentV2.this.loadingMsg);
                    WithdrawFragmentV2.this.loadBankInfo();
                } else {
                    WithdrawFragmentV2.this.getActivity().finish();
                }

            }
        });
    }

    /**
     * TextUtils.isEmpty covers both null and empty server messages, and either one falls back to
     * the generic submit-failed string resource.
     */
    private void showWithdrawError(String message) {
        Context context = this.getContext();
        DialogUtil.dismissDialog();
        String errorMsg = TextUtils.isEmpty(message) ? this.getActivity().getString(MResource.getIdByName(this.getActivity(), "R.string.leto_mgc_failed_submit_withdraw")) : message;
        MGCDialogUtil.showErrorDialog(context, errorMsg, null);
    }

    /**
     * The bank line changes only when the member has a bound account whose bank code matches an
     * entry in the returned bank list; otherwise the layout's default text stays.
     */
    private void showBankInfo() {
        MemberBank memberBank = this.bankInfo.getMem_bank();
        if (memberBank != null) {
            Bank bank = this.bankInfo.getBankByCode(memberBank.getBank_code());
            if (bank != null) {
                this.bankInfoText.setText(String.format("%s %s", bank.getBank_name(), memberBank.getBank_account()));
                this.bindText.setText("查看");
            }
        }

    }

    /**
     * With a non-empty list the first point is preselected, so a submit right after loading has an
     * item. With an empty list nothing is selected and all three slots are hidden.
     */
    private void showWithdrawPoints() {
        if (!this.withdrawListResult.getPoints().isEmpty()) {
            this.selectPoint(0);
        }

        this.runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                WithdrawFragmentV2.this.hintText.setText(WithdrawFragmentV2.this.withdrawListResult.getExplain());
                int size = WithdrawFragmentV2.this.withdrawListResult.getPoints().size();

                int i;
                // At most three slots are filled, so any points beyond the third are not shown.
                // For a price of 0.5 and a ratio of 10000, the coin text is 5000 plus the coin
                // unit, cut to int, and the money text is 0.5 plus the currency unit.
                for(i = 0; i < Math.min(size, 3); ++i) {
                    WithdrawFragmentV2.this.pointViews.get(i).setVisibility(View.VISIBLE);
                    WithdrawFragmentV2.this.pointCoinTexts.get(i).setText(String.format("约%d%s", (int)(WithdrawFragmentV2.this.withdrawListResult.getPoints().get(i).getPrice() * MGCSharedModel.coinRmbRatio), WithdrawFragmentV2.this.coinUnit));
                    WithdrawFragmentV2.this.pointMoneyTexts.get(i).setText(String.format("%.1f%s", WithdrawFragmentV2.this.withdrawListResult.getPoints().get(i).getPrice(), WithdrawFragmentV2.this.dollarUnit));
                }

                // hide the slots without a withdraw point
                for(i = Math.min(size, 3); i < 3; ++i) {
                    View pointView = WithdrawFragmentV2.this.pointViews.get(i);
                    // INVISIBLE rather than GONE keeps the hidden slots' space, so the remaining
                    // slots do not shift.
                    pointView.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * Skips the runnable when the fragment is detached, so a late network callback touches no
     * views.
     */
    private void runOnUiThread2(Runnable runnable) {
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(runnable);
        }

    }

    /**
     * A first creation has no list, so it starts the full load chain. When the same instance gets
     * its activity again with the list cached, it repaints without a network call and fetches only
     * bank info if that is still missing.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.withdrawListResult == null) {
            DialogUtil.showDialog(this.getContext(), this.loadingMsg);
            this.loadWithdrawList();
        } else {
            this.showWithdrawPoints();
            if (this.bankInfo == null) {
                DialogUtil.showDialog(this.getContext(), this.loadingMsg);
                this.loadBankInfo();
            } else {
                this.showBankInfo();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.channelId = BaseAppUtil.getChannelID(this.getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = this.getContext();
        // Layouts, ids and strings are looked up by resource name through MResource instead of
        // through the R class.
        this.rootView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_fragment_v2"), container, false);
        this.withdrawButton = (Button)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw"));
        this.bankInfoText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_bank_info"));
        this.bindText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_bind"));
        this.historyText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_history"));
        this.coinText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        this.todayCoinText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_today_coin"));
        this.historyCoinText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_history_coin"));
        this.moneyText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_money"));
        this.hintText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_hint"));
        this.hintLabelText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_hint_label"));
        this.amountTitleText = (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_amount_title"));
        // The three slots, coin texts and money texts are collected in the same order so that one
        // index addresses one slot.
        this.pointViews = Arrays.asList(this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_point_1")), this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_point_2")), this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_point_3")));
        this.pointCoinTexts = Arrays.asList((TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_coin_1")), (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_coin_2")), (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_coin_3")));
        this.pointMoneyTexts = Arrays.asList((TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_money_1")), (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_money_2")), (TextView)this.rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_money_3")));
        this.loadingMsg = context.getString(MResource.getIdByName(context, "R.string.leto_loading"));
        this.bankInfoErrorMsg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_bank_info"));
        this.withdrawListErrorMsg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_withdraw_list"));
        this.approximateText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_approximate"));
        this.dollarUnit = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        this.coinUnit = context.getString(MResource.getIdByName(context, "R.string.leto_coin"));
        this.signInFailedMsg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_sign_in_failed"));
        this.noItemSelectedMsg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_no_withdraw_item_selected"));
        this.useOldMobileMsg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_use_old_mobile"));
        this.continueMsg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_continue"));
        this.useNewMobileMsg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_use_new_mobile"));
        this.userCoinErrorMsg = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_user_coin"));
        // Runs before the listeners are attached, so bankInfoRequired and tempAccountCheck are set
        // before any click can reach submitWithdraw.
        this.initFlags();
        this.withdrawButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                WithdrawFragmentV2.this.submitWithdraw();
                return true;
            }
        });

        for(int i = 0; i < this.pointViews.size(); ++i) {
            final View pointView = this.pointViews.get(i);
            // The slot index is stored as the view's tag and read back on click, so each listener
            // selects its own index from 0 to 2.
            pointView.setTag(i);
            pointView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    WithdrawFragmentV2.this.selectPoint((Integer)pointView.getTag());
                    return true;
                }
            });
        }

        this.bindText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                BankAccountActivity.start(WithdrawFragmentV2.this.getActivity());
                return true;
            }
        });
        this.historyText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                WithdrawHistoryActivity.start(WithdrawFragmentV2.this.getActivity());
                return true;
            }
        });
        return this.rootView;
    }

    /**
     * Clears the selected flag on every item and every slot, then sets one of each, so at most one
     * point is selected. It needs the withdraw list loaded and an index smaller than its size, and
     * it also publishes the item to MGCSharedModel.withdrawItem.
     */
    private void selectPoint(int index) {
        Iterator iterator = this.withdrawListResult.getPoints().iterator();

        while(iterator.hasNext()) {
            WithdrawItem item = (WithdrawItem)iterator.next();
            item.setSelected(false);
        }

        this.withdrawListResult.getPoints().get(index).setSelected(true);
        iterator = this.pointViews.iterator();

        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            view.setSelected(false);
        }

        View selectedView = this.pointViews.get(index);
        selectedView.setSelected(true);
        MGCSharedModel.withdrawItem = this.withdrawListResult.getPoints().get(index);
    }

    /**
     * Does nothing until the withdraw list has loaded. After that it shows an error when no point
     * is selected; otherwise it goes through the login check, the balance check and the bank step
     * in that order. The login callbacks re-enter here once login finishes.
     */
    final void submitWithdraw() {
        if (this.withdrawListResult != null) {
            this.selectedItem = null;
            // The first item whose selected flag is set wins, and selectPoint keeps that flag on
            // at most one item.
            Iterator iterator = this.withdrawListResult.getPoints().iterator();

            while(iterator.hasNext()) {
                WithdrawItem item = (WithdrawItem)iterator.next();
                if (item.isSelected()) {
                    this.selectedItem = item;
                    break;
                }
            }

            Context context = this.getContext();
            if (this.selectedItem == null) {
                MGCDialogUtil.showErrorDialog(context, this.noItemSelectedMsg);
            } else {
                String userId = LoginManager.getUserId(context);
                // temporary accounts must sign in before withdrawing
                if (this.tempAccountCheck && LoginManager.isTempAccount(userId)) {
                    // The current login record is kept before login starts so the confirm dialog
                    // can restore it if the user keeps the old mobile.
                    this.loginResult = LoginManager.getUserLoginInfo(context);
                    this.startLogin();
                } else {
                    // The price is converted to coins with the shared ratio; for example, a price
                    // of 0.5 at a ratio of 10000 needs 5000 coins, so a balance of 2500 gets the
                    // not-enough-coin dialog.
                    double requiredCoin = this.selectedItem.getPrice() * MGCSharedModel.coinRmbRatio;
                    if (MGCSharedModel.myCoin < requiredCoin) {
                        MGCDialogUtil.showErrorDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_mgc_not_enough_coin")));
                    } else {
                        MGCSharedModel.withdrawItem = this.selectedItem;
                        // While bankInfoRequired is true the submit opens the bank account screen
                        // instead of sending the withdraw request here.
                        if (!this.bankInfoRequired) {
                            this.doWithdraw();
                        } else {
                            BankAccountActivity.start(context);
                        }
                    }
                }

            }
        }
    }

    /**
     * Package-private because the confirm listeners call it again when the user chooses the
     * positive button.
     */
    final void startLogin() {
        Context context = this.getContext();
        // The built-in login dialog is used when third-party login is turned off or no host login
        // callback is registered; otherwise the host's custom login takes over and reports back
        // through CustomLoginListener.
        if (!MGCSharedModel.thirdLoginEnabled || LetoEvents.getLoginCallBack() == null) {
            // Dismisses any login dialog that is still showing so that only one is open at a time.
            if (this.loginDialog != null && this.loginDialog.isShowing()) {
                this.loginDialog.dismiss();
            }

            this.loginDialog = (new LoginDialogHelper()).showLoginDialog(context, new MgcLoginCallback(this, context));
        } else {
            LetoEvents.showCustomLogin(context, new CustomLoginListener(this, context));
        }

    }

    /**
     * Sends the point id of MGCSharedModel.withdrawItem, which must already be set by selectPoint
     * or submitWithdraw. On success, tapping the confirmation closes the activity; on failure it
     * shows the server message or a default text.
     */
    private void doWithdraw() {
        Context context = this.getContext();
        MGCApiUtil.withdraw(context, MGCSharedModel.withdrawItem.getPoint_id(), new HttpCallbackDecode(context, null) {
            @Override
            public void onDataSuccess(Object result) {
                DialogUtil.dismissDialog();
                MGCDialogUtil.showErrorDialog(WithdrawFragmentV2.this.getContext(), WithdrawFragmentV2.this.getActivity().getString(MResource.getIdByName(WithdrawFragmentV2.this.getActivity(), "R.string.leto_mgc_withdraw_request_submitted")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WithdrawFragmentV2.this.getActivity().finish();
                    }
                });
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                WithdrawFragmentV2.this.showWithdrawError(message);
            }
        });
    }

    /**
     * Repaints right away from the shared model, then refreshes the coin and bank info in the
     * background, for example after returning from the bank account screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.refreshCoinViews();
        Context context = this.getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode(context, null) {
            @Override
            public void onDataSuccess(Object result) {
                WithdrawFragmentV2.this.refreshCoinViews();
            }

            // A failed coin refresh leaves the balances that are already shown.
            @Override
            public void onFailure(String code, String message) {
            }
        });
        // Only a non-null result replaces the cached bank info and repaints the bank line;
        // failures fall to the base callback's own handling.
        MGCApiUtil.getUserBankInfo(context, new HttpCallbackDecode(context, null) {
            @Override
            public void onDataSuccess(Object result) {
                BankInfoResultBean data = (BankInfoResultBean) result;
                if (data != null) {
                    WithdrawFragmentV2.this.bankInfo = data;
                    WithdrawFragmentV2.this.showBankInfo();
                }

            }
        });
    }
}
