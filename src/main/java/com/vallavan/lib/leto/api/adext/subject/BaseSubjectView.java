package com.vallavan.lib.leto.api.adext.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.ExtendedAd;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import org.json.JSONObject;

/**
 * A coin dialog a game opens: coin is the reward, coinMultiple what a watched video multiplies it
 * by. Its layout is leto_ plus the style's class name in lower case.
 */
public class BaseSubjectView extends FrameLayout implements ApiContainer.IApiResultListener {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final int coin;
    protected final int coinMultiple;
    protected final ExtendedAd.SubjectConfig config;
    protected final ILetoContainer letoContainer;
    protected View contentView;
    /** The text shared when there is no video to offer; data "shareData". */
    protected String shareData;
    /** The game grants the coins itself; data "skipCoinRequest". */
    protected boolean skipCoinRequest;
    protected boolean claimed;
    protected int addedCoin;

    public BaseSubjectView(Context context, int count, int coin, ExtendedAd.SubjectConfig config, ILetoContainer letoContainer) {
        super(context);
        this.coinMultiple = count;
        this.coin = coin;
        this.config = config == null ? new ExtendedAd.SubjectConfig() : config;
        this.letoContainer = letoContainer;
    }

    public void bindData(JSONObject data) {
        Context context = getContext();
        String layout = "R.layout.leto_" + getClass().getSimpleName().toLowerCase();
        contentView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, layout), this, false);
        addView(contentView);
        shareData = data == null ? "" : data.optString("shareData");
        skipCoinRequest = data != null && data.optBoolean("skipCoinRequest");
    }

    public void updateTitle(String title) {
    }

    public void updateButtonText(String text) {
    }

    /** What the game did with the dialog's result: 0 closes it, 1 leaves only a close button. */
    public void handleResult(int type) {
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareData);
        getContext().startActivity(Intent.createChooser(send, null));
    }

    public void showVideo() {
        letoContainer.getApiContainer().showVideo(this);
    }

    protected void addCoin(int coins, HttpCallbackDecode callback) {
        MGCApiUtil.addCoin(getContext(), coins, callback);
    }

    protected void notifyClaim() {
        letoContainer.notifyClaim(coin);
    }

    public void refreshMyCoin() {
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object data) {
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, boolean isCancelled) {
    }
}
