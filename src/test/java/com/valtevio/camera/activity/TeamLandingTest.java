/*
 * Robolectric tests of the home screen's team tab. One test signs in a first account, creates a
 * team, reads its invitation code, then makes a second, freshly registered account the app user
 * and drives the join dialog until the tab shows TeamParentFragment. The other test logs out and
 * checks that the tab offers login. Both tests read the tab's current fragment through shown.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.binding;
import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.databinding.FragmentTeamUnLoginBinding;
import com.valtevio.camera.fragment.NoMemberFragment;
import com.valtevio.camera.fragment.TeamParentFragment;
import com.valtevio.camera.fragment.TeamUnLoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamLandingTest {

    /**
     * Whatever fragment sits in R.id.frame_container at the moment, or null if none is attached,
     * so a test can see which team page the tab switched to.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** TEAM-4, TEAM-5: a user with no team joins one by its code and the team tab turns to the team page. */
    @Test
    public void joinByCode() throws InterruptedException {
        TeamTestSupport.signIn("13800000401");
        TeamTestSupport.createTeam("抄表班");
        String code = TeamTestSupport.api().getTeamDetail().blockingFirst().data.getInvitationCode();
        // register does not touch the app user, so this call makes the new account current; the
        // home screen then opens as a user with no team.
        App.setUser(TeamTestSupport.register("13800000402"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The cast fails the test outright if the landing is not NoMemberFragment.
        NoMemberFragment landing = (NoMemberFragment) shown(home);
        FragmentTeamUnLoginBinding view = binding(landing);
        view.loginButtonLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK is pressed first with the code field empty, and the dialog must stay open; only then
        // is the real code typed in and sent.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_code)).setText(code);
        dialog.findViewById(R.id.tv_ok).performClick();

        // waitFor idles the main looper and sleeps 20 ms between checks, for up to 250 rounds,
        // then asserts the condition.
        waitFor(() -> shown(home) instanceof TeamParentFragment);
        assertTrue(App.currentUser.ifTeam);
        assertEquals("抄表班", TeamTestSupport.api().getTeamDetail().blockingFirst().data.getTeamName());
    }

    /** TEAM-4: signed out, the team tab offers login. */
    @Test
    public void signedOutOffersLogin() {
        App.logout();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // binding walks the fragment's view tree breadth-first and returns the first data binding
        // it finds.
        FragmentTeamUnLoginBinding view = binding(shown(home));
        assertTrue(shown(home) instanceof TeamUnLoginFragment);
        view.loginTipText.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
