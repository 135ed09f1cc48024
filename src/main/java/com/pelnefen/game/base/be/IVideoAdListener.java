package com.pelnefen.game.base.be;

/** Told what a rewarded video ad does, by platform id. */
public interface IVideoAdListener {
    void onPresent(String platform);

    void onVideoCache(String platform);

    void onClick(String platform);

    void onDismissed(String platform);

    void onFailed(String platform, String message);
}
