/*
 * Closes Register2 on click; Register2 sets it on v_back, replacing the shared listener there.
 */
package com.valtevio.camera.register;

import android.view.View;

class Register2$2 implements View.OnClickListener {
    final Register2 register;

    Register2$2(Register2 register) {
        this.register = register;
    }

    public void onClick(View v) {
        this.register.finish();
    }
}
