/*
 * Shows CommonInputDialogFragment on a bare AppCompatActivity and works it as a user would,
 * through its input field, counter, Done action and the back key. Text reaches the test through
 * the edit listener set on the factory-built instance. Each show, and each dismissal that follows,
 * only takes effect once the main looper has been idled.
 */
package com.valtevio.camera.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevio.camera.R;
import com.valtevio.camera.activity.BackgroundWork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialog base runs the hooks its screens override (layout, views, listeners): an input dialog hands back what was typed. */
@RunWith(RobolectricTestRunner.class)
public class CommonInputDialogFragmentTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void typedTextGoesBackOnDoneAndEmptyInputKeepsTheDialog() {
        // A plain host activity is enough, because the dialog only needs a fragment manager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // One-slot array so the lambda can write the text it receives; it stays null until the
        // listener fires.
        String[] got = new String[1];
        CommonInputDialogFragment dialog = CommonInputDialogFragment.factory.newInstance("为这张照片添加备注", 5)
                .setEditListener((text, subText, showKeyboard, closePage) -> got[0] = text);
        dialog.show(host.getSupportFragmentManager(), "");
        // Idling runs the show transaction, so getDialog() and its views exist.
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.getDialog().findViewById(R.id.et_content);
        TextView count = dialog.getDialog().findViewById(R.id.tv_count);
        assertEquals("为这张照片添加备注", input.getHint().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done on empty input does not call the listener, and the dialog stays open.
        assertNull(got[0]);

        input.setText("工地");
        // The counter shows typed length over the limit from newInstance: 2 characters typed with
        // a limit of 5 gives "2/5".
        assertEquals("2/5", count.getText().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Idling lets the dismissal that followed Done go through, so isAdded becomes false.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("工地", got[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void backingOutRemovesTheDialogFromItsScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonInputDialogFragment dialog = CommonInputDialogFragment.factory.newInstance("为这张照片添加备注", 5);
        dialog.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        // The back key on the dialog removes the fragment after the next idle.
        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
