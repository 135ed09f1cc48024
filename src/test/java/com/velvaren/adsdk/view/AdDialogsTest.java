/*
 * Robolectric tests of the two ad-free dialogs. Each test shows a dialog, reads the minutes in its
 * tip text, clicks its button, and then checks the callback's record and that the dialog closed.
 * The first test leaves the preference unset. The second stores 15 before building its dialog.
 */
package com.velvaren.adsdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.valtevio.camera.activity.BackgroundWork;
import com.velvaren.adsdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** ADS-4 ad-free dialogs: the ad-free minutes (kaijia pref noAdTime, 30 when unset) and the user's answer. */
@RunWith(RobolectricTestRunner.class)
public class AdDialogsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and record.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds the callback calls in order. Comparing whole lists proves there was exactly one call,
     * with the expected value.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void adFreeTipShowsTheDefaultMinutesAndReportsOk() {
        // Nothing is stored here. Robolectric clears app data between tests, so the 15 written by
        // the other test does not leak in.
        AdTipDialog dialog = new AdTipDialog(activity, () -> heard.add("ready"));
        dialog.show();
        assertEquals("恭喜您获取免广告体验30分钟", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(List.of("ready"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoOfferShowsTheStoredMinutesAndTheAnswer() {
        // commit() writes synchronously, so the value is stored before the dialog is built.
        activity.getSharedPreferences("kaijia", Context.MODE_PRIVATE).edit().putInt("noAdTime", 15).commit();
        SplashVideoDialog dialog = new SplashVideoDialog(activity, ready -> heard.add("watch " + ready));
        dialog.show();
        assertEquals("观看完整视频后即可免去15分钟广告", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        // Cancelling passes false to the callback and dismisses the dialog.
        dialog.findViewById(R.id.video_cancle).performClick();
        assertEquals(List.of("watch false"), heard);
        assertFalse(dialog.isShowing());
    }
}
