/*
 * shown turns a view tree into a one-line summary of what is visible. next takes the intent the
 * previous screen started and builds that activity with it. start chains these from
 * WelcomeActivity through the guide pages to MainActivity, then takes a photo with the shadow
 * camera and prints where the account button leads. The base URL must point at the local server
 * before any activity is built.
 */
package com.valtevio.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valtevio.camera.activity.GuideActivity;
import com.valtevio.camera.activity.WelcomeActivity;
import com.valtevio.camera.fragment.TakePictureTest;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

import server.Server;

/**
 * Starts the app (mvn -B -q test -Dtest=StartApp): stubs/server, then the launcher under
 * Robolectric. It does the host's part (starts each screen the app asks for, creates the camera
 * surface) and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakePictureTest.DeviceCamera.class)
public class StartApp {

    /**
     * Walks depth-first in child order. A hidden view drops its whole subtree. A TextView with
     * non-empty text yields it in brackets. An ImageView with a drawable adds [picture], and a
     * group appends its children's results. For example, a visible layout holding a TextView
     * reading OK and an empty TextView yields "[OK] ".
     */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            out.append("[picture] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void print(Activity screen) {
        // Summarises from the window's decor view, so action bars and dialogs attached to the
        // window are included with the content.
        System.out.println(screen.getClass().getSimpleName() + ": " + shown(screen.getWindow().getDecorView()));
    }

    /** The host starts the screen the app asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // If the previous screen started nothing, this is null and the next line throws, which
        // stops the run at that step.
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("  -> " + intent.getComponent().getClassName());
        // The same intent is reused, so its extras reach the new screen. The type must match the
        // intent's component.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        // Set before the first activity so every request goes to the local server.
        ServerUrls.prodBaseUrl = Server.start();
        System.out.println("server: " + ServerUrls.prodBaseUrl);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("WelcomeActivity (first install)");
        GuideActivity guide = next(welcome, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.guid_view_pager);
        // Each page is selected and the looper idled, so the page is in place before it is
        // summarised.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("GuideActivity page " + (i + 1) + ": " + shown(guide.getPageView().get(i)));
        }
        // The go button sits on the third guide page, at index 2.
        guide.getPageView().get(2).findViewById(R.id.click_go).performClick();

        Camera.CameraInfo back = new Camera.CameraInfo();
        // A camera registered at index 0 before MainActivity starts gives the shadow camera
        // something to open.
        ShadowCamera.addCameraInfo(0, back);
        MainActivity home = next(guide, MainActivity.class);
        com.valtevio.camera.fragment.TakePictureTest.openCamera(home);
        print(home);
        System.out.println("tap the shutter");
        home.findViewById(R.id.take_video).performClick();
        // Polls up to 100 times with 50 ms sleeps, about five seconds, for a capture path. If none
        // arrives, String.valueOf gives "null" and the printed size is 0.
        for (int i = 0; i < 100 && home.getLastCapturePath() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File photo = new File(String.valueOf(home.getLastCapturePath()));
        System.out.println("photo saved: " + photo.getName() + " (" + photo.length() + " bytes) in " + BitmapUtils.appDir);
        System.out.println("tap the account button");
        home.findViewById(R.id.ll_account).performClick();
        System.out.println("  -> " + shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
