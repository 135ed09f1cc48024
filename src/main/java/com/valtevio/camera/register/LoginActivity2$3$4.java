/*
 * A Runnable that the login response listener starts on a new thread when the login request fails.
 */
package com.valtevio.camera.register;

class LoginActivity2$3$4 implements Runnable {
    final LoginActivity2$3 listener;

    LoginActivity2$3$4(LoginActivity2$3 listener) {
        this.listener = listener;
    }

    public void run() {
    }
}
