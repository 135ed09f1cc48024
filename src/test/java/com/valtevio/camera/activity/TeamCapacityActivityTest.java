/*
 * Tests the team capacity screen, reached from the team page's capacity notice. The screen shows
 * valid members, total capacity, the next invitation goal and a list of tiers. Tiers still to
 * reach come first, then a divider line, then tiers already received. Its action opens the
 * invitation dialog, and its contact row opens a dialog with the server's customer-service WeChat
 * id. Team state is built through `TeamTestSupport` calls before each screen opens.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.binding;
import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.TaskAdapter;
import com.valtevio.camera.databinding.ActivityTeamCapacityBinding;
import com.valtevio.camera.databinding.FragmentTeamParentBinding;
import com.valtevio.camera.dialog.WeChatCustomerServiceDialogFragment;
import com.valtevio.camera.dialog.WeChatInvitationDialogFragment;
import com.valtevio.camera.fragment.TeamParentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** TEAM-14: the team page's capacity notice opens the invitation tiers and the customer-service contact. */
@RunWith(RobolectricTestRunner.class)
public class TeamCapacityActivityTest {

    /**
     * Runs io-scheduled RxJava work on the calling thread, so server answers arrive without
     * waiting on other threads.
     */
    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Lets outstanding work finish before the scheduler hook is removed and the user signed
        // out.
        BackgroundWork.settle();
        RxJavaPlugins.reset();
        App.logout();
    }

    /** Three members joined: the 3-member tier is received, the 10-member tier is the next goal. */
    @Test
    public void capacityFromTeamPage() throws InterruptedException {
        TeamTestSupport.signIn("13800001401");
        TeamTestSupport.createTeam("测绘队");
        // The loop runs i = 2, 3, 4, so three more accounts join the leader's team; the leader
        // does not count as a member, which gives the "3" shown below.
        for (int i = 2; i <= 4; i++) TeamTestSupport.join("1380000140" + i);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs posted main-thread work so the home screen shows its team tab fragment.
        shadowOf(Looper.getMainLooper()).idle();
        TeamParentFragment team = (TeamParentFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The team page loads its team asynchronously; binding it earlier would find no team to
        // act on.
        waitFor(() -> team.getTeam() != null);
        FragmentTeamParentBinding page = binding(team);
        Ui.click(page.capacityNoticeText);
        // Tapping the notice starts the capacity screen with an intent that the next lines launch
        // directly.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TeamCapacityActivity.class.getName(), next.getComponent().getClassName());

        TeamCapacityActivity screen = Robolectric.buildActivity(TeamCapacityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityTeamCapacityBinding view = Ui.binding(screen, R.id.rv_members);
        assertEquals("有效成员：3人", ((TextView) screen.findViewById(R.id.tv_valid_member)).getText().toString());
        assertEquals("团队容量：6G", ((TextView) screen.findViewById(R.id.tv_team_capacity)).getText().toString());
        // With 3 valid members the next tier is 10, so 10 − 3 = 7 more invitations earn that
        // tier's 2G.
        assertEquals("再邀请7人加入团队，即可增加2G永久容量", view.tvAction.getText().toString());
        TaskAdapter tasks = (TaskAdapter) view.rvMembers.getAdapter();
        // tiers 10 and 30 to go, the line, tier 3 received
        assertEquals(4, tasks.getData().size());
        // Row 0 is the 10-member tier, still to reach (state 0).
        assertEquals(0, tasks.getData().get(0).getState());
        // Row 2 has item type 1, the divider between pending and received tiers.
        assertEquals(1, tasks.getData().get(2).getItemType());
        // Row 3 is the 3-member tier, already received (state 2).
        assertEquals(2, tasks.getData().get(3).getState());

        Ui.click(view.tvAction);
        // The dialog is shown through a fragment transaction, so the main looper must run before
        // it can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WeChatInvitationDialogFragment));

        // The contact row: the server's customer-service WeChat id.
        Ui.click(screen.findViewById(R.id.tv_contact_service));
        shadowOf(Looper.getMainLooper()).idle();
        WeChatCustomerServiceDialogFragment wechat = (WeChatCustomerServiceDialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeChatCustomerServiceDialogFragment).findFirst().get();
        // The WeChat id text is read from the dialog's own view, which exists only once the dialog
        // has been shown.
        assertEquals("微信号：camera_kf", ((TextView) wechat.getDialog().findViewById(R.id.tv_wechat_number)).getText().toString());
    }

    /** A team no one has joined yet: every tier is still to go, so there is no line before received ones. */
    @Test
    public void newTeamHasNoReceivedLine() {
        TeamTestSupport.signIn("13800001411");
        TeamTestSupport.createTeam("测绘队");
        // The screen is opened directly with the team detail from the API as its "teamBean" extra,
        // without going through the team page.
        Intent intent = new Intent().putExtra("teamBean", TeamTestSupport.api().getTeamDetail().blockingFirst().data);
        TeamCapacityActivity screen = Robolectric.buildActivity(TeamCapacityActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityTeamCapacityBinding view = Ui.binding(screen, R.id.rv_members);
        // With no members, the first tier of 3 is the goal, so all 3 are still needed and it earns
        // 1G.
        assertEquals("再邀请3人加入团队，即可增加1G永久容量", view.tvAction.getText().toString());
        TaskAdapter tasks = (TaskAdapter) view.rvMembers.getAdapter();
        assertEquals(3, tasks.getData().size());
        // All three tiers are type 0 rows and none is received, so no divider row appears.
        assertTrue(tasks.getData().stream().allMatch(t -> t.getItemType() == 0 && t.getState() != 2));
    }
}
