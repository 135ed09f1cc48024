/*
 * Handles clicks on Register's screen. Both back controls close it, and the two radio buttons are
 * kept mutually exclusive by hand. Next opens Register2 with a type extra of 1 for radio1 or 0 for
 * radio2.
 */
package com.valtevio.camera.register;

import android.content.Intent;
import android.view.View;

import com.valtevio.camera.R;

class Register$1 implements View.OnClickListener {
    final Register register;

    Register$1(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                this.register.finish();
                break;
            case R.id.tv_back:
                this.register.finish();
                break;
            case R.id.rl_return:
                break;
            // Both states are set explicitly so exactly one of the pair stays checked after either
            // is tapped.
            case R.id.radio1:
                this.register.radio1.setChecked(true);
                this.register.radio2.setChecked(false);
                break;
            case R.id.radio2:
                this.register.radio1.setChecked(false);
                this.register.radio2.setChecked(true);
                break;
            // Register2 shows enterprise wording for type 1 and team wording otherwise. With
            // neither button checked, the early return leaves the screen as it is.
            case R.id.next:
                Intent intent = new Intent(this.register, Register2.class);
                if (this.register.radio1.isChecked()){
                    intent.putExtra("type",1);
                }else if (this.register.radio2.isChecked()){
                    intent.putExtra("type",0);
                }else {
                    return;
                }
                this.register.startActivity(intent);
                break;
        }
    }
}
