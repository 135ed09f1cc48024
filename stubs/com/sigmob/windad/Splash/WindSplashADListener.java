// Stand-in for the Sigmob ad SDK, a closed ad service: not the vendor's code.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdSuccessPresent();

    void onSplashAdFailToLoad(WindAdError error, String placementId);

    void onSplashAdSuccessLoad();

    void onSplashAdClicked();

    void onSplashClosed();
}
