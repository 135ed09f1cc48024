/*
 * Tests the sign-in persistence cycle of App. setUser stores a user. Clearing App.currentUser and
 * calling onCreate again then forces a reload from storage. After logout, a reloaded app must be
 * signed out, with an empty account and a null token.
 */
package com.valtevio.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user is stored through UserStore, comes back at the next start, and logout drops it. */
@RunWith(RobolectricTestRunner.class)
public class AppUserTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void userSurvivesRestartUntilLogout() {
        App app = (App) RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.id = 7;
        user.account = "13800000000";
        user.token = "t-7";
        App.setUser(user);

        // Dropping the in-memory user before onCreate proves the values asserted below come back
        // from storage, not from the field.
        App.currentUser = null;
        app.onCreate();
        assertTrue(App.isLogin());
        assertEquals("13800000000", App.getAccount());
        assertEquals("t-7", App.getToken());

        App.logout();
        // A second restart after logout checks that the stored copy was removed as well, not only
        // the in-memory user.
        app.onCreate();
        assertFalse(App.isLogin());
        assertEquals("", App.getAccount());
        assertNull(App.getToken());
    }
}
