package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.app.ProgressDialog;

/** Base of the game SDK's screens: a loading dialog they can show and dismiss. */
public class BaseActivity extends Activity {
    private ProgressDialog loading;

    public void showLoading(String message) {
        if (loading == null) loading = new ProgressDialog(this);
        loading.setMessage(message);
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }
}
