package com.pelnefen.game.base.listener;

/** Told when the game SDK has initialised. */
public interface ILetoInitListener {
    void onInitSuccess();
}
