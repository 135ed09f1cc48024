/*
 * Handles the buttons of the landing page opened from the end-card dialog. A click notifies the
 * listener, then either takes the owner's deeplink path (action type 2) or opens the alternate
 * click URL in an external viewer, and reports the click. Closing reports the landing close, then
 * either closes the ad or resumes the video.
 */
package com.vallavan.lib.leto.main;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.be.dialog.LandingPageDialog;

class EndButtonCallback implements LandingPageDialog.Callback {
    final ExtDialogCallback parent;

    EndButtonCallback(ExtDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        if(this.parent.owner.adListener != null){
            this.parent.owner.adListener.onClick(this.parent.owner.adConfig.platform);
        }
        if(this.parent.owner.adBean.adActionType == 2){
            this.parent.owner.openDeeplink(parent.context);
        } else {
            Uri endbuttonurl = Uri.parse(this.parent.owner.adBean.alternateClickUrl);
            Intent localIntent = new Intent(Intent.ACTION_VIEW, endbuttonurl);
            // resolveActivity returns null when no installed app can view the URI, and
            // startActivity is skipped rather than left to fail; NEW_TASK lets a context that is
            // not an activity start it.
            if (localIntent.resolveActivity(this.parent.context.getPackageManager()) != null) {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.parent.context.startActivity(localIntent);
            }
        }
        this.parent.owner.reportClick();
    }

    @Override
    public void onClose() {
        this.parent.owner.reportLandingClose();
        // flag is the playCompleted value handed to ExtDialogCallback: after a finished video the
        // close view's listener dismisses the ad, otherwise playback restarts.
        if(this.parent.flag){
            if(this.parent.owner.closeView != null){
                this.parent.owner.closeView.callOnClick();
            }
        }else{
            this.parent.owner.videoView.setBackground(null);
            if(!this.parent.owner.videoView.isPlaying()){
                this.parent.owner.startPlayback();
            }
        }
    }
}
