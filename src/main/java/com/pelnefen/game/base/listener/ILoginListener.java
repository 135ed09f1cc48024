package com.pelnefen.game.base.listener;

/** Result of a sign-in done by the host app: the mobile, the host's user id, and whether it is a new sign-in. */
public interface ILoginListener {
    void onLoginSuccess(String mobile, String guid, boolean isNew);

    void onCancel();
}
