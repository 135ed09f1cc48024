// Stand-in for the Baidu Mobads ad SDK, a closed ad service: not the vendor's code.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onADLoaded();
}
