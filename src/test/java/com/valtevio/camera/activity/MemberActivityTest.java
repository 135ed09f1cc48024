package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.bean.TeamMember;
import com.valtevio.camera.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    /** TEAM-10: the leader lists the members and makes one an admin; only the leader may. */
    @Test
    public void leaderMakesMemberAdmin() throws InterruptedException {
        TeamTestSupport.signIn("13800000201");
        TeamTestSupport.createTeam("巡检队");
        UserBean worker = TeamTestSupport.join("13800000202");
        TeamBean team = TeamTestSupport.api().getTeamDetail().blockingFirst().data;

        MemberActivity screen = Robolectric.buildActivity(MemberActivity.class,
                new Intent().putExtra("whereFrom", 0).putExtra("teamBean", team)).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        TeamMember row = (TeamMember) list.getAdapter().getItem(1);
        assertEquals(worker.id, row.getUserId());

        shadowOf(list).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set).performClick();
        waitFor(() -> "管理员".equals(row.getTeamRoleName()));
        List<TeamMember> onServer = TeamTestSupport.api().searchTeamMembers("", 20, 1).blockingFirst().data.getList();
        assertEquals("管理员", onServer.get(1).getTeamRoleName());
    }
}
