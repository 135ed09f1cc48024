package com.pelnefen.game.base.bean;

/** Error codes the game server answers with. */
public class LetoError {
    /** The account has reached today's coin limit. */
    public static final String MGC_COIN_LIMIT = "1101";
}
