/*
 * Tests where the app goes at launch and the first-run guide. The launcher sends a first install
 * to the guide and later starts to the splash screen. Creating the guide clears the first-install
 * flag, and its third page's button opens the camera home; `started` reads which screen each
 * activity started next.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    /**
     * Returns null when the activity started nothing, so a test can check that no screen was
     * opened.
     */
    private static String started(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @After
    public void settle() {
        // Lets background work started by these screens finish so it cannot run into the next
        // test.
        BackgroundWork.settle();
    }

    /** CORE-1 Route the launch: a first install goes to the guide, later starts to the splash. */
    @Test
    public void launcherRoutesFirstInstallToGuideElseSplash() {
        // Runs before this test sets the first-install flag to false, so the launcher takes the
        // first-install route.
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), started(first));

        PrefsHelper.putBoolean("first_install", false);
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Checked by class name string, without referring to the splash class directly.
        assertEquals("com.valtevio.camera.activity.SplashActivitynew", started(later));
        assertEquals(true, later.isFinishing());
    }

    /** ACC-16 First-run guide: three pages, the last one's button opens the camera home. */
    @Test
    public void guideShowsThreePagesThenOpensCamera() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Creating the guide alone has already stored the flag as false, so the next launch goes
        // to the splash.
        assertFalse(PrefsHelper.getBoolean("first_install", true));
        ViewPager pager = guide.findViewById(R.id.guid_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Lets the pager finish moving to the last page before its button is looked up.
        ShadowLooper.idleMainLooper();
        TextView go = guide.getPageView().get(2).findViewById(R.id.click_go);
        assertEquals("团队空间", ((TextView) guide.getPageView().get(2).findViewById(R.id.big_tips)).getText().toString());
        go.performClick();
        assertEquals(MainActivity.class.getName(), started(guide));
        assertEquals(true, guide.isFinishing());
    }
}
