/*
 * A Robolectric test of the member-rights screen. The leader first sets a search right through the
 * API, then opens TeamMemberPowerManagerActivity with the team as its "teamInfo" extra. The test
 * taps the own-photos delete row and checks that the delete right changes while the search right
 * keeps its value, both in the screen's TeamBean and on the server. Finally it checks that back
 * press returns the updated team in the result intent.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.TeamBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeamMemberPowerManagerActivityTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** TEAM-13: the leader limits deleting to one's own photos; the search power stays as it was. */
    @Test
    public void deleteRightChangesAlone() throws InterruptedException {
        TeamTestSupport.signIn("13800000501");
        TeamTestSupport.createTeam("质检组");
        // PIC_SEARCH_SELF is set beforehand, so that the later check shows the delete change did
        // not reset the search value of 0.
        TeamTestSupport.api().editTeamAuth("PIC_SEARCH_SELF").blockingFirst();
        TeamBean team = TeamTestSupport.api().getTeamDetail().blockingFirst().data;

        TeamMemberPowerManagerActivity screen = Robolectric.buildActivity(TeamMemberPowerManagerActivity.class,
                new Intent().putExtra("teamInfo", team)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the rows' double-tap guard
        screen.findViewById(R.id.view_delete_self_pic).performClick();
        // The screen's own TeamBean is polled, because the change arrives after a server round
        // trip.
        waitFor(() -> screen.getTeamInfo().getAuthPicDel() == 0);
        assertEquals(0, screen.getTeamInfo().getAuthPicSearch());
        TeamBean onServer = TeamTestSupport.api().getTeamDetail().blockingFirst().data;
        assertEquals(0, onServer.getAuthPicDel());
        assertEquals(0, onServer.getAuthPicSearch());

        // Back press puts the edited team into the result intent under "teamInfo", which a caller
        // can then read.
        screen.onBackPressed();
        TeamBean back = (TeamBean) shadowOf(screen).getResultIntent().getSerializableExtra("teamInfo");
        assertEquals(0, back.getAuthPicSearch());
    }
}
