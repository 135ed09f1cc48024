/*
 * Drives ApiService calls against the local stub server that Backend.start points the app at,
 * covering the session token, the forced sign-out on a 401 and the order of the folder calls'
 * arguments. Each test starts signed out with an ApiService taken from RetrofitClient, and signs
 * in through the server's SMS-code flow. Direct calls block with blockingFirst; FolderViewModel
 * results are captured in an AtomicReference and polled with Ui.waitFor.
 */
package com.valtevio.camera.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.activity.Ui;
import com.valtevio.camera.api.ApiService;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.BaseResponse;
import com.valtevio.camera.bean.CenterInfo;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.dialog.SignOutDialogFragment;
import com.valtevio.camera.mvvm.viewmodel2.FolderViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/** The jobs that talk to the backend, through RetrofitClient against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {
    /**
     * Taken fresh in each setup, after Backend.start has dropped any RetrofitClient built for
     * another base URL.
     */
    private ApiService api;

    @Before
    public void pointAtServer() {
        // Must run before RetrofitClient.getInstance below, so the instance it returns is built
        // for the stub server's address; logout clears any user an earlier test left set.
        Backend.start();
        App.logout();
        api = RetrofitClient.getInstance().getFileService();
    }

    /**
     * Requests a code for the phone, reads it back from Server.smsCode and registers with it,
     * returning the user in the reply's data; calling it again for the same phone issues a newer
     * session, which the 401 test relies on.
     */
    private UserBean signIn(String phone) {
        api.sendSecurityMessageCode(phone).blockingFirst();
        return api.register(phone, Server.smsCode(phone), "", "0", 0).blockingFirst().data;
    }


    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** CORE-2: the signed-in user's token travels with each request; without it the server refuses. */
    @Test
    public void sessionTokenReachesServer() {
        UserBean user = signIn("13800000002");
        App.setUser(user);
        BaseResponse<CenterInfo> info = api.getUserCenterInfo().blockingFirst();
        assertEquals(200, info.code);
        assertEquals(user.nickName, info.data.getNickName());

        // With no user set, no token is sent and the reply's body code is 405, while the call
        // itself still completes.
        App.logout();
        assertEquals(405, api.getUserCenterInfo().blockingFirst().code);
    }

    /** CORE-3: a 401 reply completes, signs the user out and shows the sign-out dialog, whose button relaunches MainActivity. */
    @Test
    public void signedInElsewhereForcesSignOut() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The first session's user becomes current; the second sign-in for the same phone makes
        // the server answer that user's token with 401.
        App.setUser(signIn("13800000003"));
        signIn("13800000003");

        assertEquals(401, api.getUserCenterInfo().blockingFirst().code);
        // The 401 arrives as a completed reply, and by then the current user has already been
        // cleared.
        assertNull(App.currentUser);
        // The dialog is added asynchronously, so the test polls until the fragment manager holds
        // it.
        Ui.waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof SignOutDialogFragment);
        TextView message = ((SignOutDialogFragment) dialog).getDialog().findViewById(R.id.tv_message);
        assertEquals("若非本人操作，请即使修改密码", message.getText().toString());

        // Without advancing the clock, the click below would fall inside the throttle window and
        // start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click throttle
        ((SignOutDialogFragment) dialog).getDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The folder calls keep the server's order: belong first, then name and id, or size and page. */
    @Test
    public void folderCallsKeepArgumentOrder() throws Exception {
        App.setUser(signIn("13800000009"));
        // Creates the folder under belong 1 and keeps the id the server assigned, which the rename
        // must name.
        int id = api.createFolder(1, "现场").blockingFirst().data.getId();
        FolderViewModel folders = new FolderViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<BaseResponse<FolderBean>> renamed = new AtomicReference<>();
        // Arguments go as belong, new name, then id; a 200 here plus the new name in the listing
        // below shows they reached the right fields.
        folders.renameFolder(1, "验收", id).subscribe(renamed::set);
        Ui.waitFor(() -> renamed.get() != null);
        assertEquals(200, renamed.get().code);

        AtomicReference<BaseResponse<BasePaginationBean<FolderBean>>> page = new AtomicReference<>();
        // The renamed folder must head belong 1's listing with its new name.
        folders.getFolderList(1, 1).subscribe(page::set);
        Ui.waitFor(() -> page.get() != null);
        assertEquals("验收", page.get().data.getList().get(0).getFolderName());
    }
}
