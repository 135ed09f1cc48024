package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valtevio.camera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ACC-9 Personal info, the nickname screen: a valid nickname is handed back as "nick", an invalid one keeps the screen open. */
@RunWith(RobolectricTestRunner.class)
public class EditNickActivityTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void nicknameIsValidatedAndReturned() {
        EditNickActivity screen = Robolectric.buildActivity(EditNickActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNickActivity.class).putExtra("nickName", "老张")).setup().get();
        EditText nick = screen.findViewById(R.id.et_nick);
        assertEquals("老张", nick.getText().toString());

        nick.setText("张#三");
        screen.findViewById(R.id.tv_title_right).performClick();
        assertFalse(screen.isFinishing());

        nick.setText("张三");
        screen.findViewById(R.id.tv_title_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("张三", shadowOf(screen).getResultIntent().getStringExtra("nick"));
    }
}
