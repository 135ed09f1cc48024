/*
 * Tests the team features against the stub backend: the storage-full dialog by role, handing over
 * leadership with an SMS code, the organization tree, team upload folders, and the day review with
 * its delete right. Accounts and teams are made through `TeamTestSupport`. `App.setUser` switches
 * which account later requests act as, so the order of switches within a test decides who makes
 * each call. The shared helpers `photo`, `child` and `confirmLatestDialog` are package-visible so
 * other tests in this package can use them.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.api;
import static com.valtevio.camera.activity.TeamTestSupport.binding;
import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.TeamDayViewAdapter;
import com.valtevio.camera.adapter.TeamUploadFolderAdapter;
import com.valtevio.camera.bean.AlbumBean;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.databinding.FragmentTeamDayViewBinding;
import com.valtevio.camera.databinding.FragmentTeamFolderBinding;
import com.valtevio.camera.databinding.FragmentTeamParentBinding;
import com.valtevio.camera.dialog.CapacityDialogFragment;
import com.valtevio.camera.dialog.TeamChangeDialogFragment;
import com.valtevio.camera.fragment.TeamDayReviewFragment;
import com.valtevio.camera.fragment.TeamFolderFragment;
import com.valtevio.camera.fragment.TeamParentFragment;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.Server;

/** TEAM-11, 15, 19, 20, CAM-5, ACC-21: the team page, folders, cloud album and day review. */
@RunWith(RobolectricTestRunner.class)
public class TeamCloudTest {

    /**
     * Settles background work before signing out, so late requests do not run after the user is
     * cleared.
     */
    @After
    public void tearDown() {
        BackgroundWork.settle();
        App.logout();
    }

    /** The signed-in user uploads a photo the way the OSS callback files it (pictype 1 personal, 2 team). */
    static void photo(String name, int pictype) throws IOException {
        // Only the returned base URL is used; both requests go straight to the stub server, not
        // through the app.
        String base = Backend.start();
        OkHttpClient http = new OkHttpClient();
        // First the bytes are stored under the object key, then the upload call files that key for
        // the current user's token. Both responses are closed unread.
        http.newCall(new Request.Builder().url(base + "photos/file/image/" + name)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build()).execute().close();
        http.newCall(new Request.Builder().url(base + "api/file/upload").post(new FormBody.Builder()
                .add("token", App.currentUser.token).add("object", "file/image/" + name)
                .add("pictype", String.valueOf(pictype)).build()).build()).execute().close();
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child fragment of the given type in the parent's child manager. A
        // missing one fails the test with an AssertionError instead of returning null.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    private static <T extends Fragment> T host(T fragment) {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Confirms the shown input dialog (text given) or confirm dialog; a wait dialog may be shown after it. */
    static void confirmLatestDialog(String text) {
        // Dialogs shown by the last tap become visible only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog back to the oldest. A wait dialog shown after the
        // input dialog has no such button, so the loop skips it and reaches the input one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // An input dialog is matched by its confirm button and a plain confirm dialog by its
            // positive button; `text` decides which one is searched for.
            View ok = shown.get(i).findViewById(text != null ? R.id.confirm_button : R.id.tv_positive);
            // Dismissed dialogs stay in the shown list, so a dialog must still be showing to be
            // confirmed.
            if (shown.get(i).isShowing() && ok != null) {
                if (text != null) ((EditText) shown.get(i).findViewById(R.id.et_content)).setText(text);
                Ui.click(ok);
                return;
            }
        }
        throw new AssertionError("no dialog to confirm");
    }

    private static TeamParentFragment teamPage(HomeActivity home) throws InterruptedException {
        TeamParentFragment team = (TeamParentFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The team arrives asynchronously; the idle afterwards lets the page draw its child
        // fragments for that team.
        waitFor(() -> team.getTeam() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return team;
    }

    /** CAM-5: storage full, the leader is sent to the team tab; a member gets no button. */
    @Test
    public void capacityDialogByRole() throws InterruptedException {
        TeamTestSupport.signIn("13800000901");
        TeamTestSupport.createTeam("测绘队");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CapacityDialogFragment.Companion.newInstance(true).show(screen.getSupportFragmentManager(), "");
        // The message mentions the team's name only after the team has loaded, so the wait covers
        // that request.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("测绘队"));
        // For the leader the positive button opens the home screen, where the team tab is.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // The joined member becomes the current user, so the second dialog is built for a member.
        App.setUser(TeamTestSupport.join("13800000902"));
        CapacityDialogFragment.Companion.newInstance(true).show(screen.getSupportFragmentManager(), "m");
        // A member is told to contact the team administrator, and the button that opens the team
        // tab is hidden.
        waitFor(() -> ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("联系团队管理员"));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).getVisibility());
    }

    /** TEAM-11: the leader proves the phone by SMS code, then 确定 waits for a pick and makes the picked member leader; a wrong code stays. */
    @Test
    public void transferLeaderByCode() throws InterruptedException {
        TeamTestSupport.signIn("13800000911");
        TeamTestSupport.createTeam("测绘队");
        UserBean member = TeamTestSupport.join("13800000912");
        TeamManagerChangeActivity screen = Robolectric.buildActivity(TeamManagerChangeActivity.class,
                new Intent().putExtra("teamInfo", api().getTeamDetail().blockingFirst().data)).setup().get();
        Ui.click(screen.findViewById(R.id.send_msg));
        // The stub server records the code it sent, so the test can read the real one later.
        waitFor(() -> Server.smsCode("13800000911") != null);
        ((EditText) screen.findViewById(R.id.et_captcha)).setText("000000");
        Ui.click(screen.findViewById(R.id.confirm));
        // Gives the wrong-code request time to finish; the screen stays open and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_captcha)).setText(Server.smsCode("13800000911"));
        Ui.click(screen.findViewById(R.id.confirm));
        // With the right code the screen finishes and hands over to the member list in pick mode
        // (`whereFrom` 1).
        waitFor(() -> screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("whereFrom", 0));
        MemberActivity pick = Robolectric.buildActivity(MemberActivity.class, next).setup().get();
        ListView list = pick.findViewById(R.id.listview);
        // Only the one joined member is listed to pick from.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Lets the list finish its short delayed work before the rows are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        View confirm = pick.findViewById(R.id.confirm);
        // 确定 is disabled while no member is picked, and tapping it shows no dialog.
        assertFalse(confirm.isEnabled());
        Ui.tap(confirm);
        assertEquals(null, pick.getSupportFragmentManager().findFragmentByTag(""));
        Ui.tap(list.getChildAt(0));
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rb_select)).isChecked());
        // With a member picked, 确定 shows the confirm dialog under the empty tag.
        Ui.tap(confirm);
        TeamChangeDialogFragment sure = (TeamChangeDialogFragment) pick.getSupportFragmentManager().findFragmentByTag("");
        sure.requireDialog().findViewById(R.id.sure).performClick();
        waitFor(() -> pick.isFinishing());
        // The team's owner id on the server is now the picked member's id.
        assertEquals(member.id, api().getTeamDetail().blockingFirst().data.getUserId());
    }

    /** ACC-21: the team page's organization row opens the organization tree. */
    @Test
    public void organizationFromTeamPage() throws InterruptedException {
        TeamTestSupport.signIn("13800000921");
        TeamTestSupport.createTeam("测绘队");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentTeamParentBinding page = binding(teamPage(home));
        Ui.click(page.organizationLayout);
        Intent next = shadowOf(home).getNextStartedActivity();
        OrganizationActivity org = Robolectric.buildActivity(OrganizationActivity.class, next).setup().get();
        // The organization tree screen lists eight rows for this team.
        assertEquals(8, ((RecyclerView) org.findViewById(R.id.organization_list)).getAdapter().getItemCount());
    }

    /** TEAM-15: the leader creates a team folder and picks it for uploads; a member may not create one. */
    @Test
    public void teamFolderCreateAndPick() throws InterruptedException {
        TeamTestSupport.signIn("13800000931");
        TeamTestSupport.createTeam("测绘队");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TeamParentFragment team = teamPage(home);
        FragmentTeamParentBinding page = binding(team);
        // Opens the folder view first, so the create icon acts on the folder list.
        Ui.click(page.folderView);
        Ui.click(page.createFolderIcon);
        // Fills in the folder name and confirms the input dialog.
        confirmLatestDialog("巡检照片");
        TeamFolderFragment folders = child(team, TeamFolderFragment.class);
        FragmentTeamFolderBinding list = binding(folders);
        TeamUploadFolderAdapter adapter = (TeamUploadFolderAdapter) list.recyclerView.getAdapter();
        // The new folder appears in the list once the folder request returns.
        waitFor(() -> adapter.getData().size() == 1);
        FolderBean folder = adapter.getData().get(0);
        assertEquals("巡检照片", folder.getFolderName());

        list.recyclerView.measure(0, 0);
        // Lays out the list so its first row's view holder exists and its select icon can be
        // tapped.
        list.recyclerView.layout(0, 0, 480, 800);
        Ui.click(list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select));
        // Picking the folder stores its id under the account's folder key, which makes it the
        // upload target.
        assertEquals(String.valueOf(folder.getId()), PrefsHelper.getString(App.getAccount() + PrefsHelper.FileFolderId));

        App.setUser(TeamTestSupport.join("13800000932"));
        // A member's own API call to add a folder is refused with the server's role message.
        assertEquals("只有团队创建者或管理员可以操作", api().addFolder("成员文件夹", 2).blockingFirst().message);
    }

    /** TEAM-20, TEAM-19 delete right: the leader sees a member's upload under the member; with "no delete" the member can't bin it. */
    @Test
    public void dayReviewAndDeleteRight() throws Exception {
        UserBean leader = TeamTestSupport.signIn("13800000961");
        TeamTestSupport.createTeam("测绘队");
        UserBean worker = TeamTestSupport.join("13800000962");
        App.setUser(worker);
        // The worker uploads with pictype 2, so the photo is filed to the team.
        photo("c.jpg", 2);
        App.setUser(leader);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TeamDayReviewFragment day = child(teamPage(home), TeamDayReviewFragment.class);
        FragmentTeamDayViewBinding view = binding(day);
        TeamDayViewAdapter adapter = (TeamDayViewAdapter) view.rvDayList.getAdapter();
        // Two rows: one date header and the worker's photo.
        waitFor(() -> adapter.getData().size() == 2);
        List<AlbumBean> rows = adapter.getData();
        // The photo row carries the uploader's id, so the leader sees it under the worker.
        assertEquals(String.valueOf(worker.id), rows.get(1).getUserId());
        assertEquals(3, ((GridLayoutManager) view.rvDayList.getLayoutManager()).getSpanSizeLookup().getSpanSize(0)); // the header's whole row
        assertEquals(View.VISIBLE, view.tvDate.getVisibility());

        // Made while the leader is the current user, it sets the team's delete right to "none".
        api().editTeamAuth("PIC_DEL_NONE").blockingFirst();
        App.setUser(worker);
        int fileId = Integer.parseInt(rows.get(1).getId());
        // The worker's attempt to move the photo to the bin is refused with a message naming the
        // file.
        assertEquals("您没有删除“c.jpg”的权限", api().moveToBin(String.valueOf(fileId), 2).blockingFirst().message);
        App.setUser(leader);
        rows.get(1).setSelected(true);
        // Back as leader, the photo row is selected and deleted through the fragment, which asks
        // for confirmation first.
        day.operationAlbum(1);
        confirmLatestDialog(null);
        // With the only photo gone, the header goes too and the list is empty.
        waitFor(() -> adapter.getData().isEmpty());
    }
}
