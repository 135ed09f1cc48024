/*
 * Installs one InputFilters factory filter at a time on a plain EditText and checks what setText
 * and append leave behind.
 */
package com.valtevio.camera.utils;

import static org.junit.Assert.assertEquals;

import com.valtevio.camera.activity.BackgroundWork;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The name inputs' length rule: a Chinese character weighs two, and input past 40 is dropped whole. */
@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void lengthFilterCountsChineseTwiceAndDropsOverlongInput() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        InputFilters.FilterFactory.setLengthFilter(edit);

        edit.setText("中文中文中文中文中文中文中文中文中文中文"); // 20 characters, weight 40
        assertEquals(20, edit.getText().length());

        // The text stays at the same 20 characters: nothing of the appended input is kept, not
        // even part of it.
        edit.getText().append("a"); // weight 41
        assertEquals(20, edit.getText().length());

        // The length filter also rejects a lone space, so the text ends up empty.
        edit.setText(" ");
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void spaceFilterRejectsOnlyALoneSpace() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        InputFilters.FilterFactory.setSpaceFilter(edit);

        edit.setText(" ");
        assertEquals("", edit.getText().toString());
        // A space between other characters passes; only input consisting of a single space is
        // refused.
        edit.setText("a b");
        assertEquals("a b", edit.getText().toString());
    }
}
