/*
 * Signs in, creates a team on the server and opens HomeActivity, whose frame container first holds
 * the team tab; it checks the team name, admin status and member count there. It then switches to
 * the Me tab in the same container, checks the profile with its masked phone number, and taps the
 * About row once the main looper has moved past the double-tap guard.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.binding;
import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.databinding.FragmentMineBinding;
import com.valtevio.camera.databinding.FragmentTeamParentBinding;
import com.valtevio.camera.fragment.MineFragment;
import com.valtevio.camera.fragment.TeamParentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** TEAM-1, TEAM-3: the team tab shows the user's team from the server; TEAM-2: the Me tab the profile. */
    @Test
    public void tabsShowTeamAndProfile() throws InterruptedException {
        UserBean user = TeamTestSupport.signIn("13800000101");
        TeamTestSupport.createTeam("测绘一队");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The frame container holds whichever tab is current; the team tab is the one shown at
        // start.
        TeamParentFragment team = (TeamParentFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        FragmentTeamParentBinding teamView = binding(team);
        waitFor(() -> "测绘一队".contentEquals(teamView.nickNameText.getText()));
        assertTrue(team.isAdmin());
        // The creator is the admin and, for now, the only member.
        assertEquals("1", teamView.teamMemberCountText.getText().toString());

        home.findViewById(R.id.me_rb).performClick();
        // After the radio click the same container holds the Me tab's fragment.
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        FragmentMineBinding me = binding(mine);
        waitFor(() -> "测绘一队".contentEquals(me.tvTeamName.getText()));
        assertEquals(user.nickName, me.tvNickName.getText().toString());
        // The middle four digits are masked: 13800000101 becomes 138****0101.
        assertEquals("138****0101", me.tvPhone.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the rows' double-tap guard
        me.tvAbout.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
