package com.pelnefen.game.base.http;

/** The game server's hosts. */
public class SdkApi {
    public static boolean isTestServer = false;
    public static String mgcUrl = "http://api.pelnefen.com/api/game/mgc/";
}
