/*
 * A Runnable that the login response listener starts on a new thread when parsing the login reply
 * throws.
 */
package com.valtevio.camera.register;

class LoginActivity2$3$3 implements Runnable {
    final LoginActivity2$3 listener;

    LoginActivity2$3$3(LoginActivity2$3 listener) {
        this.listener = listener;
    }

    public void run() {
    }
}
