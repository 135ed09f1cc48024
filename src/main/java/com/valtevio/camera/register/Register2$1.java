/*
 * Handles clicks on Register2's screen. Back controls finish it, the radio pair is kept exclusive,
 * and next forwards the type received from Register. radio1 leads to RegisActivity and radio2 to
 * Register3_ChoiceCompany, both with the same type extra. With neither checked, next does nothing.
 */
package com.valtevio.camera.register;

import android.content.Intent;
import android.view.View;

import com.valtevio.camera.R;
import com.valtevio.camera.RegisActivity;

class Register2$1 implements View.OnClickListener {
    final Register2 register;

    Register2$1(Register2 register) {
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
            case R.id.radio1:
                this.register.radio1.setChecked(true);
                this.register.radio2.setChecked(false);
                break;
            case R.id.radio2:
                this.register.radio1.setChecked(false);
                this.register.radio2.setChecked(true);
                break;
            // No case follows this one, so leaving the switch at its end is the same as a break.
            case R.id.next:
                Intent intent;
                if(this.register.radio1.isChecked()) {
                    intent = new Intent(this.register, RegisActivity.class);
                    // type is Register2's copy of the incoming extra: 1 for enterprise or 0 for
                    // team as chosen on Register.
                    intent.putExtra("type",this.register.type);
                    this.register.startActivity(intent);
                } else if(this.register.radio2.isChecked()) {
                    intent = new Intent(this.register, Register3_ChoiceCompany.class);
                    intent.putExtra("type", this.register.type);
                    this.register.startActivity(intent);
                }
        }
    }
}
