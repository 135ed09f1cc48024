/*
 * Callback for the end-card dialog built from the ad's ext data. A click notifies the listener,
 * then opens the deeplink path for action type 2, or, unless landing pages are disabled, shows the
 * end-button URL in a new landing dialog whose buttons EndButtonCallback handles. Closing only
 * reports the landing close.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;

import com.vallavan.lib.leto.api.be.dialog.AdEndDialog;
import com.vallavan.lib.leto.api.be.dialog.LandingPageDialog;
import com.vallavan.lib.leto.api.constant.Constant;
import com.pelnefen.game.base.be.LetoAd;

class ExtDialogCallback implements AdEndDialog.Callback {
    final LetoRewardedVideoActivity owner;
    final Context context;
    /**
     * playCompleted as passed by handleEndAction; EndButtonCallback reads it to choose between
     * closing the ad and resuming playback.
     */
    final boolean flag;

    ExtDialogCallback(LetoRewardedVideoActivity owner, Context context, boolean playCompleted) {
        this.owner = owner;
        this.context = context;
        this.flag = playCompleted;
    }

    @Override
    public void onClick()  {
        if(this.owner.adListener != null){
            this.owner.adListener.onClick(this.owner.adConfig.platform);
        }
        if(this.owner.adBean.adActionType == 2){
            this.owner.openDeeplink(this.context);
        }else if(!LetoAd.isDisableLandingPage()) {
            // An earlier landing dialog is dismissed and cleared first, so the owner holds only
            // the one created next.
            if(this.owner.landingDialog != null){
                this.owner.landingDialog.dismiss();
                this.owner.landingDialog = null;
            }
            this.owner.landingDialog = new LandingPageDialog();
            this.owner.landingDialog.show(this.context, owner.adBean.video.ext.endbuttonurl, Constant.yk_type_url, new EndButtonCallback(this));
            this.owner.reportLandingShow();
        }
    }

    @Override
    public void onClose() {
        this.owner.reportLandingClose();
    }
}
