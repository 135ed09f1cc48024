/*
 * ShareListener whose three callbacks all do nothing; it keeps the ShareController passed at
 * construction in a package-visible final field.
 */
package com.valtevio.camera.utils;

import com.valtevio.camera.callback.ShareListener;

class ShareListenerAdapter implements ShareListener {
    final ShareController controller;

    ShareListenerAdapter(ShareController controller) {
        this.controller = controller;
    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String msg) {

    }
}
