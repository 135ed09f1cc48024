// Stand-in for the AdHub (hubcloud) ad SDK, a closed ad service: not the vendor's code.
package com.hubcloud.adhubsdk;

public interface AdListener {
    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
