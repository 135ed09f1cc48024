/*
 * Builds a reward popup that shows a coin reward, one main button whose action depends on a state
 * code, a close button that appears after a short countdown, and optionally the user's coin
 * balance and the remaining distance to withdrawal. bindData looks up the views, loads the icon,
 * picks the button text and initial state, and starts the countdown. Coins are granted in up to
 * three places: automatically on attach when the normal-claim button is hidden, on a normal-claim
 * click, and after a successful SHOW_VIDEO call. The claimed flag and addedCoin total are shared
 * by these paths so that the video reward does not pay the base coins twice. onAttachedToWindow
 * reads normalClaimView, so it relies on bindData having run first.
 */
package com.vallavan.lib.leto.api.adext.subject;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.ExtendedAd;
import com.vallavan.lib.leto.api.adext.util.DrawableUtil;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.bean.LetoError;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

import org.json.JSONObject;

public class SubjectStyle1 extends BaseSubjectView {

    private ImageView iconView;
    private ImageView iconBackView;
    private TextView titleView;
    private View myCoinContainer;
    private TextView myCoinView;
    private TextView myMoneyView;
    private TextView withdrawDeltaView;
    private TextView withdrawDeltaMoneyView;
    private TextView closeCountdownView;
    private TextView normalClaimView;
    private ImageView closeButton;
    private TextView videoButton;
    /**
     * Only set when the icon is decoded from Base64, so that onDetachedFromWindow can recycle it;
     * icons loaded through Glide leave it null.
     */
    private Bitmap iconBitmap;
    private int state = 0;//0: showVideo; 2: share; 1: close;
    /**
     * Seconds left before the close button replaces the countdown text; countdownRunnable
     * decrements it once per second.
     */
    private int countdown = 3;

    public SubjectStyle1(Context context, int count, int coin, ExtendedAd.SubjectConfig e, ILetoContainer letoContainer) {
        super(context, count, coin, e, letoContainer);
    }

    @Override
    public void updateTitle(String title) {
        super.updateTitle(title);
        titleView.setText(title);
    }

    @Override
    public void updateButtonText(String text) {
        super.updateButtonText(text);
        videoButton.setText(text);

    }

    @Override
    public void handleResult(int type) {
        super.handleResult(type);
        switch (type) {
            case 0:
                dismiss();
                break;
            case 1:
                //close
                videoButton.setText("关闭");
                state = 1;
                videoButton.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    @Override
    public void bindData(JSONObject data) {
        super.bindData(data);
        Context context = getContext();
        // Ids are resolved by name at runtime, so each name must exist in the host layout or
        // findViewById returns null and later calls on the view fail.
        iconView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        iconBackView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_icon_back"));
        titleView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        myCoinContainer = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_my_coin_container"));
        videoButton = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_video"));
        closeButton = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_close"));
        myCoinView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_my_coin"));
        myMoneyView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_my_money"));
        closeCountdownView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_close_countdown"));
        normalClaimView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_normal_claim"));
        withdrawDeltaView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_delta"));
        withdrawDeltaMoneyView = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_delta_money"));

        // The click action is read from state at click time, so later updates from the claim,
        // video or coin-limit paths change what the same button does.
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (state) {
                    case 1:
                        dismiss();
                        break;
                    case 2:
                        share();
                        break;
                    default:
                        showVideo();
                        break;
                }
            }
        });
        // The close button takes space but stays hidden until the countdown finishes.
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeCountdownView.setVisibility(View.VISIBLE);
        closeCountdownView.setText(String.valueOf(countdown));
        // Starts a 3-second countdown: the text shows 3, the runnable shows 2 after one second and
        // 1 after two, and at three seconds it hides the text and shows the close button.
        handler.postDelayed(countdownRunnable, 1000);
        if (!TextUtils.isEmpty(config.icon)) {
            // A value starting with http is loaded by Glide with a default drawable; anything else
            // is treated as Base64 image data.
            if (config.icon.startsWith("http")) {
                GlideUtil.load(context, config.icon, iconView, MResource.getIdByName(context, "R.drawable.leto_adext_default_icon"));
            } else {
                try {
                    String icon = config.icon;
                    // For a data URI such as "data:image/png;base64,AAAA" only the part after the
                    // first comma is decoded; a value with no comma makes arr[1] throw, and the
                    // catch below swallows it.
                    if (config.icon.startsWith("data:image")) {
                        String[] arr = icon.split(",");
                        icon = arr[1];
                    }
                    byte[] bitmapArray = Base64.decode(icon, Base64.DEFAULT);
                    iconBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    iconView.setImageBitmap(iconBitmap);
                } catch (Throwable thr) {
                }
            }
        }

        if (!TextUtils.isEmpty(config.title)) {
            titleView.setText(config.title);
        } else {
            // With no configured title, the title shows the base coin amount as a reward line.
            showReward(coin);
        }

        // A multiplier of 1 or less means there is no video bonus, so the button drops its
        // drawable.
        if (coinMultiple <= 1) {
            videoButton.setCompoundDrawables(null, null, null, null);
        }
        String btnText = config.buttonText;
        if (TextUtils.isEmpty(btnText)) {
            if (coinMultiple <= 1) {
                btnText = "关闭";
            } else
                btnText = String.format("看视频金币 X%d", coinMultiple);
        }
        videoButton.setText(btnText);

        // Default state 0 makes the button play a video; without a multiplier it closes when
        // shareData is empty and shares otherwise.
        state = 0;
        if (coinMultiple <= 1)
            state = TextUtils.isEmpty(shareData) ? 1 : 2;
        if (!TextUtils.isEmpty(config.buttonColor)) {
            // Color.parseColor throws IllegalArgumentException for an unrecognized string, and the
            // cast requires the button background to be a StateListDrawable.
            int color = Color.parseColor(config.buttonColor);
            DrawableUtil.setStateColor((StateListDrawable) videoButton.getBackground(), color);
        }
        // The normal-claim option only makes sense alongside a video bonus, so it is shown only
        // when enabled and the multiplier is above 1.
        normalClaimView.setVisibility(config.showNormalClaim && coinMultiple > 1 ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(config.normalClaimText)) {
            normalClaimView.setText("领取");
        } else {
            normalClaimView.setText(config.normalClaimText);
        }
        // When the normal-claim view is hidden, the main button gets 60dp horizontal padding.
        if (normalClaimView.getVisibility() != View.VISIBLE)
            videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);

        normalClaimView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The claimed flag stops a second click from sending another coin request while
                // the first is pending or after it succeeded.
                if (claimed)
                    return true;
                claimed = true;

                if (!skipCoinRequest) {
                    //claim the reward
                    addCoin(coin, new HttpCallbackDecode(context, null) {
                        @Override
                        public void onDataSuccess(Object data) {
                            AddCoinResultBean addCoinResultBean = (AddCoinResultBean) data;
                            // addedCoin accumulates what the server actually granted, which may
                            // differ from the requested coin.
                            addedCoin += addCoinResultBean.getAdd_coins();
                            showReward(addedCoin);
                            // After claiming the base coins the popup only offers closing, so the
                            // video path is no longer reachable from this button.
                            state = 1;
                            videoButton.setText("关闭");
                            videoButton.setCompoundDrawables(null, null, null, null);
                            videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);
                            normalClaimView.setVisibility(View.GONE);
                            refreshMyCoin();
                        }

                        @Override
                        public void onFailure(String reason, String desc) {
                            super.onFailure(reason, desc);
                            // Clearing the flag on failure lets the user retry the claim.
                            claimed = false;
                            if (!TextUtils.isEmpty(reason)) {
                                if (reason.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                                    showCoinLimitDialog();
                                }
                            }
                        }
                    });
                } else {
                    // When coin requests are skipped, the claim is only reported through
                    // notifyClaim and the UI switches to the close state at once.
                    notifyClaim();
                    state = 1;
                    videoButton.setText("关闭");
                    videoButton.setCompoundDrawables(null, null, null, null);
                    videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);
                    normalClaimView.setVisibility(View.GONE);
                    if (config.showMyCoin)
                        refreshMyCoin();
                }
                return true;
            }
        });
        // When coin display is disabled globally the container stays INVISIBLE rather than GONE,
        // so it still holds its layout space.
        if (!MGCSharedModel.isShowMyCoins) { //just the placeholder view
            myCoinContainer.setVisibility(View.INVISIBLE);
        } else {
            myCoinContainer.setVisibility(config.showMyCoin ? View.VISIBLE : View.INVISIBLE);
            if (config.showMyCoin) {
                // If the coin config is already loaded the cached values are shown immediately;
                // otherwise they are fetched first.
                if (MGCSharedModel.isCoinConfigInited()) {
                    updateMyCoins();
                } else {
                    refreshMyCoin();
                }
            }
        }
    }

    private void updateMyCoins() {
        // All values come from MGCSharedModel fields, not from any response object passed in.
        myCoinView.setText(String.valueOf(MGCSharedModel.myCoin));
        // The balance is converted to money by dividing by coinRmbRatio; for example 2500 coins at
        // a ratio of 10000 shows 0.25.
        myMoneyView.setText(String.format("%.02f元", MGCSharedModel.myCoin / (float) MGCSharedModel.coinRmbRatio));
        // With minWithdrawCoin 3000 and myCoin 2500, deltaCoin is 500 and, at a ratio of 10000,
        // the shortfall shows 0.05; at or above the minimum both texts are cleared.
        int deltaCoin = MGCSharedModel.minWithdrawCoin - MGCSharedModel.myCoin;
        if (deltaCoin > 0) {
            withdrawDeltaView.setText("距离提现还差");
            withdrawDeltaMoneyView.setText(String.format("%.02f元", deltaCoin / (float) MGCSharedModel.coinRmbRatio));
        } else {
            withdrawDeltaView.setText("");
            withdrawDeltaMoneyView.setText("");
        }
    }

    /**
     * SpannableStringBuilder.append with a span argument was added in API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showReward(int point) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ForegroundColorSpan color = new ForegroundColorSpan(0xFFFF9500);//define color
        // The color span covers only the number, so the text before and after it keeps the default
        // color.
        builder.append("获得").append(String.valueOf(point), color, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append("金币");
        titleView.setText(builder);
    }

    @Override
    public void refreshMyCoin() {
        Context context = getContext();
        // The callback ignores the returned bean and redraws from MGCSharedModel through
        // updateMyCoins.
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                onUserCoinSuccess(data);
            }

            public void onUserCoinSuccess(GetUserCoinResultBean userCoinResultBean) {
                updateMyCoins();
            }
        });
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object data) {
        super.onApiSuccess(apiName, data);
        // Only a successful video moves the popup to its final close state; other API names are
        // left to the superclass.
        if (apiName == ApiContainer.ApiName.SHOW_VIDEO) {
            state = 1;
            videoButton.setText("关闭");
            videoButton.setCompoundDrawables(null, null, null, null);
            normalClaimView.setVisibility(View.GONE);

            if (!skipCoinRequest) {
                Context context = getContext();
                // Requests the full multiplied reward minus the base coins if they were already
                // claimed; for example coin 10, multiplier 3 and claimed gives 30 - 10 = 20.
                addCoin(coin * this.coinMultiple - (claimed ? coin : 0), new HttpCallbackDecode(context, null) {
                    @Override
                    public void onDataSuccess(Object data) {

                        AddCoinResultBean addCoinResultBean = (AddCoinResultBean) data;
                        // The title then shows the running total of base and video coins actually
                        // granted.
                        addedCoin += addCoinResultBean.getAdd_coins();
                        showReward(addedCoin);
                        refreshMyCoin();
                    }

                    @Override
                    public void onFailure(String reason, String desc) {
                        super.onFailure(reason, desc);
                        if (!TextUtils.isEmpty(reason)) {
                            if (reason.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                                showCoinLimitDialog();
                            }
                        }
                    }
                });
            } else {
                // With coin requests skipped, only the displayed balance is refreshed, and only
                // when it is shown.
                if (config.showMyCoin)
                    refreshMyCoin();
            }

        }
    }

    private void showCoinLimitDialog() {
        final Context context = getContext();
        // When the limit dialog's button is clicked, the popup switches to the close state and the
        // title is replaced with the limit message.
        MGCDialogUtil.showCoinLimit(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = 1;
                videoButton.setText("关闭");
                videoButton.setCompoundDrawables(null, null, null, null);
                videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);
                normalClaimView.setVisibility(View.GONE);
                titleView.setText("今日可获得金币已达到上限");
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees the decoded icon's pixel memory; the null check covers Glide-loaded or
        // failed icons and the isRecycled check covers a repeat detach.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }
        iconBitmap = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A hidden normal-claim view means there is no separate claim step, so the base coins are
        // granted as soon as the popup is attached.
        if (!skipCoinRequest) {
            if (normalClaimView.getVisibility() != View.VISIBLE) {
                Context context = getContext();
                addCoin(coin, new HttpCallbackDecode(context, null) {
                    @Override
                    public void onDataSuccess(Object data) {

                        AddCoinResultBean addCoinResultBean = (AddCoinResultBean) data;
                        // Marking claimed here makes the later video reward subtract the base
                        // coins already granted.
                        claimed = true;
                        addedCoin += addCoinResultBean.getAdd_coins();
                        refreshMyCoin(); //only update the coin
                    }

                    @Override
                    public void onFailure(String reason, String desc) {
                        super.onFailure(reason, desc);
                        if (!TextUtils.isEmpty(reason)) {
                            if (reason.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                                // The dialog here has an empty click handler, so unlike
                                // showCoinLimitDialog it leaves the button state and title
                                // unchanged.
                                MGCDialogUtil.showCoinLimit(context, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            }
                        }
                    }
                });
            }
        } else {
            if (config.showMyCoin)
                refreshMyCoin();
        }
    }

    private Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            // Each run re-posts itself while countdown stays above zero, which gives one tick per
            // second.
            countdown--;
            if (countdown > 0) {
                closeCountdownView.setText(String.valueOf(countdown));
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                closeCountdownView.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    };
}
