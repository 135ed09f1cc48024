/*
 * Tests the team member screen under two roles: a leader making a member admin, and a plain member
 * who gets no manage actions. Each test signs in, creates a team and has a second account join
 * through TeamTestSupport. It then opens MemberActivity with the team detail from the server and
 * drives the list and the popup from a row tap. The results are checked both in the shown rows and
 * in the server's own member list or refusal message.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.bean.TeamMember;
import com.valtevio.camera.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** TEAM-10: the leader searches the members and taps one to make it an admin; only the leader may. */
    @Test
    public void leaderMakesMemberAdmin() throws InterruptedException {
        // Leader, then team, then a joining worker; the team detail is fetched after the join and
        // passed as an extra.
        TeamTestSupport.signIn("13800000201");
        TeamTestSupport.createTeam("巡检队");
        UserBean worker = TeamTestSupport.join("13800000202");
        TeamBean team = TeamTestSupport.api().getTeamDetail().blockingFirst().data;

        MemberActivity screen = Robolectric.buildActivity(MemberActivity.class,
                new Intent().putExtra("whereFrom", 0).putExtra("teamBean", team)).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Two rows are expected: the leader and the worker.
        waitFor(() -> list.getAdapter().getCount() == 2);
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("13800000202");
        // The search runs from the IME search action, not on typing, and narrows the list to the
        // worker's row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Advances the main looper by 400 ms, so delayed posts up to then run before the row is
        // read and tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TeamMember row = (TeamMember) list.getAdapter().getItem(0);
        assertEquals(worker.id, row.getUserId());

        assertTrue(list.isShown());
        Ui.tap(list.getChildAt(0));
        // The latest dialog is the popup from the tap; its tv_set action asks the server to make
        // the member an admin.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set).performClick();
        // Waits on the row object itself, which is expected to be updated in place with the new
        // role name.
        waitFor(() -> "管理员".equals(row.getTeamRoleName()));
        // The server list is expected to give the worker at index 1, after the leader.
        List<TeamMember> onServer = TeamTestSupport.api().searchTeamMembers("", 20, 1).blockingFirst().data.getList();
        assertEquals("管理员", onServer.get(1).getTeamRoleName());
    }

    /** TEAM-10 role rule: a plain member gets no admin or delete actions, and the server refuses them. */
    @Test
    public void memberCannotManage() throws InterruptedException {
        UserBean leader = TeamTestSupport.signIn("13800000211");
        TeamTestSupport.createTeam("巡检队");
        UserBean worker = TeamTestSupport.join("13800000212");
        // After the join, the app's user becomes the worker, so the screen and the later API call
        // act as a plain member.
        App.setUser(worker);
        TeamBean team = TeamTestSupport.api().getTeamDetail().blockingFirst().data;

        MemberActivity screen = Robolectric.buildActivity(MemberActivity.class,
                new Intent().putExtra("whereFrom", 0).putExtra("teamBean", team)).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Tapping the leader's row, index 0, is expected to show no popup, while the worker's own
        // row shows one with only the rename action.
        shadowOf(list).performItemClick(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(list).performItemClick(1);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, popup.findViewById(R.id.tv_set).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_updata_name).getVisibility());

        // The call goes out as the worker and comes back refused with the server's creator-only
        // message.
        assertEquals("只有团队创建者可以操作", TeamTestSupport.api().setAdmin(String.valueOf(leader.id)).blockingFirst().message);
    }
}
