/*
 * Listens to the guide started by showGuideView. When the guide layer appears it shows a short
 * toast; removal does nothing.
 */
package com.valtevio.camera.register;

import android.widget.Toast;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;

class LoginActivity2$5 implements OnGuideChangedListener {
    final LoginActivity2 activity;

    LoginActivity2$5(LoginActivity2 activity) {
        this.activity = activity;
    }

    public void onShowed(Controller controller) {
        Toast.makeText(activity, "引导层显示", Toast.LENGTH_SHORT).show();
    }

    public void onRemoved(Controller controller) {

    }
}
