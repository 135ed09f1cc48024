package com.vallavan.lib.leto.interfaces;

import com.vallavan.lib.leto.api.ApiContainer;

/** The game page that hosts the SDK's views: its ad calls, and what it hears of coins claimed. */
public interface ILetoContainer {
    ApiContainer getApiContainer();

    /** Coins the user claimed that the game grants itself (the SDK asked the server for none). */
    void notifyClaim(int coin);
}
