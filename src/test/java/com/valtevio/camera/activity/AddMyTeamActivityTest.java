/*
 * Walks the team-creation screen under Robolectric. A signed-in user picks an avatar through a
 * content picker, whose answer is faked with a small cached file, and chooses an industry from a
 * dialog. The user is refused for an over-long name and then creates the team. The outcome is
 * checked against both the in-app user flag and the server's team detail.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.TeamBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AddMyTeamActivityTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** TEAM-7: avatar, name and industry make a team the user leads; an over-long name is refused first. */
    @Test
    public void createsTeam() throws IOException, InterruptedException {
        TeamTestSupport.signIn("13800000301");
        AddMyTeamActivity screen = Robolectric.buildActivity(AddMyTeamActivity.class).setup().get();

        screen.findViewById(R.id.iv_avatar).performClick();
        // Robolectric records the picker intent rather than opening it, and the test answers it
        // with receiveResult.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File avatar = new File(screen.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        }
        // Returns a file Uri to the screen as if the picker had chosen that image.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));

        screen.findViewById(R.id.edit_vocation).performClick();
        // Picks position 1 in the industry list; the next line checks the label it set.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("物业管理", ((TextView) screen.findViewById(R.id.edit_vocation)).getText().toString());

        EditText name = screen.findViewById(R.id.edit_name);
        name.setText("十一个字的团队名称太长了");
        // This name is refused, and the check runs at once without waiting, so the screen is still
        // open right after the tap.
        screen.findViewById(R.id.tv_ok).performClick();
        assertTrue(!screen.isFinishing());

        name.setText("保洁一组");
        screen.findViewById(R.id.tv_ok).performClick();
        // A short name passes, and the screen finishes once the server has created the team.
        waitFor(screen::isFinishing);
        assertTrue(App.currentUser.ifTeam);
        TeamBean team = TeamTestSupport.api().getTeamDetail().blockingFirst().data;
        assertEquals("保洁一组", team.getTeamName());
        assertEquals("物业管理", team.getIndustry());
        // The creator holds the leader role in the new team.
        assertEquals("teamLeader", team.getRoleName());
        assertTrue(team.getHeadPath() != null);
    }
}
