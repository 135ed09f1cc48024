/*
 * A Robolectric test of the splash screen's terms consent. The stored "right" preference is
 * cleared to 0 before the screen starts. Submitting without ticking the box must only show a
 * toast; submitting after ticking stores 1 and starts MainActivity.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ACC-15 Terms consent: nothing goes on until the terms are ticked; agreeing is kept and opens the camera. */
@RunWith(RobolectricTestRunner.class)
public class TermsConsentTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void agreeingKeepsConsentAndOpensCamera() {
        // The consent flag is reset first, so the splash screen asks again whatever an earlier
        // test left stored.
        PrefsHelper.putInt("right", 0);
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        // The first started intent is taken off the queue here, so the later null check looks only
        // at what the submit button starts.
        shadowOf(screen).getNextStartedActivity(); // the permission request asked for at start
        screen.findViewById(R.id.authorization_submit).performClick();
        // Without the tick, the submit gives this toast and starts nothing.
        assertEquals("请先勾选服务条款信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((CheckBox) screen.findViewById(R.id.isagree)).setChecked(true);
        screen.findViewById(R.id.authorization_submit).performClick();
        // Consent is stored as 1 under "right" before the camera screen is started.
        assertEquals(1, PrefsHelper.getInt("right", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
