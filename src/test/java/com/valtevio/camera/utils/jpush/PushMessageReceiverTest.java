/*
 * Sends the push service's broadcasts to the app, or launches the splash with a push extra. It
 * then checks through Robolectric's shadows which activities start and which dialog appears.
 * push() limits each broadcast to the app's own package and runs the main looper, so the receiver
 * has finished before the test looks. Started activities are read from the queue of started
 * intents, in the order they were started.
 */
package com.valtevio.camera.utils.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.AboutActivity;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.activity.CommonWebActivity;
import com.valtevio.camera.activity.SplashActivitynew;
import com.valtevio.camera.dialog.MessageNotificationTipsDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** VIP-3 Open a push notification, and the notification settings prompt. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /** The push service's broadcast, which reaches the receiver the manifest declares for its action. */
    private void push(String action, String extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Runs the queued delivery now, so the receiver's work is done when push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void openedPushWithActivityLinkOpensWebPageOverCamera() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"activityLink\":\"http://127.0.0.1/act/1\"}");
        Application app = RuntimeEnvironment.getApplication();
        Intent web = shadowOf(app).getNextStartedActivity(); // started together with the camera under it
        // MainActivity comes out of the queue second, after the web page intent read above.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act/1", web.getStringExtra(CommonWebActivity.EXTRA_WEB_URL));

        // Without an activityLink, only MainActivity starts and the queue is empty afterwards.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"title\":\"no link\"}");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A push that launches the app (JMessageExtra) opens its link once the splash is done; offline here, so no ad. */
    @Test
    public void pushLaunchThroughSplashOpensItsLink() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device report no connection before the splash is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The payload is a JSON string under JMessageExtra, with the link nested inside n_extras.
        SplashActivitynew splash = Robolectric.buildActivity(SplashActivitynew.class, new Intent()
                .putExtra("JMessageExtra", "{\"msg_id\":\"7\",\"n_extras\":{\"activityLink\":\"http://127.0.0.1/act/2\"}}"))
                .setup().get();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act/2", web.getStringExtra(CommonWebActivity.EXTRA_WEB_URL));
        // The splash finishes itself once it has started the web page.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void notificationsOffPromptsToOpenTheirSettings() {
        FragmentActivity top = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The extra "true" leaves no tips dialog on the activity in front.
        push(JPushInterface.ACTION_NOTIFICATION_SETTINGS_CHECK, "true");
        assertNull(top.getSupportFragmentManager().findFragmentByTag("notification_tips"));

        // The extra "false" adds MessageNotificationTipsDialogFragment to that activity under the
        // tag notification_tips.
        push(JPushInterface.ACTION_NOTIFICATION_SETTINGS_CHECK, "false");
        MessageNotificationTipsDialogFragment tips = (MessageNotificationTipsDialogFragment)
                top.getSupportFragmentManager().findFragmentByTag("notification_tips");
        tips.getDialog().findViewById(R.id.confirm_button).performClick();
        // Lets the click's work run before the started intent is read; its action must be the
        // platform's app notification settings.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(top).getNextStartedActivity().getAction());
    }
}
