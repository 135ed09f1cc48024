// ATT-1
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.fragment.AttendanceStatisticsFragment;
import com.valtevio.camera.fragment.TeamParentFragment;
import com.valtevio.camera.network.RetrofitClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class AttendanceStatisticsTest {

    @After
    public void tearDown() {
        BackgroundWork.settle();
        App.logout();
    }

    /** A clock-in yesterday at hh:mm. */
    private static void clock(UserBean u, int hour, int minute) {
        // Yesterday at hour:minute in the device's zone, as epoch millis. For example, 8, 50 gives
        // yesterday 08:50 local time.
        long ms = LocalDate.now().minusDays(1).atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Recorded on the server directly, with a fixed address that the clock rows show.
        Server.clockIn(u.id, ms, "一号门");
    }

    private static RecyclerView list(FragmentActivity screen, boolean team) {
        // Both pages are AttendanceStatisticsFragment instances, told apart by their team
        // argument. If neither matches, the test fails.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttendanceStatisticsFragment && f.requireArguments().getBoolean("team") == team) return f.requireView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no page");
    }

    private static String text(RecyclerView list, int position, int id) {
        // Laying out a tall area creates the row views, so findViewByPosition finds them. A row
        // outside that area would come back null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /** ATT-1: the admin's team page counts yesterday's members per category from the group's times; a category lists its members' clocks; the own page shows the admin's day. */
    @Test
    public void teamAndOwnStatistics() throws InterruptedException {
        UserBean[] u = AttSupport.team("13800001301", "13800001302", "13800001303", "13800001304");
        // All four accounts are in one 09:00-18:00 group. Yesterday u[0] clocked 08:50 and 18:05,
        // which is normal. u[1] clocked in late at 09:20. u[2] has only 08:40 with no clock-out,
        // which is abnormal. u[3] has nothing, so is absent. That gives one member per category.
        RetrofitClient.getInstance().getMainService().addGroup(u[0].id + ";" + u[1].id + ";" + u[2].id + ";" + u[3].id,
                "白班", 1, "09:00-18:00", 0, 0, "").blockingFirst();
        clock(u[0], 8, 50);
        clock(u[0], 18, 5);
        clock(u[1], 9, 20);
        clock(u[1], 18, 5);
        clock(u[2], 8, 40);

        FragmentActivity screen = Robolectric.buildActivity(AttendanceStatisticsParentActivity.class,
                new Intent().putExtra("admin", true)).setup().get();
        Ui.click(screen.findViewById(R.id.tv_tab_one));
        // Tab one is styled apart from tab two once selected.
        assertNotEquals(((TextView) screen.findViewById(R.id.tv_tab_two)).getCurrentTextColor(), ((TextView) screen.findViewById(R.id.tv_tab_one)).getCurrentTextColor());
        RecyclerView team = list(screen, true);
        waitFor(() -> team.getAdapter().getItemCount() == 6); // categories, divider, member, 2 clocks, load-more footer
        assertEquals("1人\n正常出勤", text(team, 0, R.id.rg_normal));
        assertEquals("1人\n迟到早退", text(team, 0, R.id.rg_late));
        assertEquals("1人\n异常考勤", text(team, 0, R.id.rg_error));
        assertEquals("1人\n未出勤", text(team, 0, R.id.rg_not));

        // The late category lists u[1]. Row 3 is the 09:20 late clock-in and row 4 the 18:05
        // clock-out, both at the given address.
        Ui.click(team.getLayoutManager().findViewByPosition(0).findViewById(R.id.rg_late));
        waitFor(() -> "上班迟到".equals(text(team, 3, R.id.tv_clock)));
        assertEquals("下班打卡", text(team, 4, R.id.tv_clock));
        assertEquals("一号门", text(team, 3, R.id.tv_address));

        RecyclerView own = list(screen, false);
        // The own page is ready when it holds a single row of view type 5. The admin's 08:50/18:05
        // day shows the normal status and the fixed-time mode.
        waitFor(() -> own.getAdapter().getItemCount() == 1 && own.getAdapter().getItemViewType(0) == 5);
        assertEquals("今日打卡正常", text(own, 0, R.id.tv_status));
        assertEquals("固定时间上下班", text(own, 0, R.id.tv_mode));
    }

    /** ATT-1 admin check: a plain member opens the statistics from the Team page and gets only the own page. */
    @Test
    public void memberSeesOwnPageOnly() throws InterruptedException {
        UserBean[] u = AttSupport.team("13800001311", "13800001312");
        // Switches the app to the plain member, flagged as in a team, so Home's frame holds the
        // Team page.
        App.setUser(u[1]);
        App.currentUser.setIfTeam(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TeamParentFragment page = (TeamParentFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Waits for the team to load before the report row is tapped.
        waitFor(() -> page.getTeam() != null);
        Ui.click(TeamTestSupport.<com.valtevio.camera.databinding.FragmentTeamParentBinding>binding(page).reportLayout);
        Intent open = shadowOf(home).getNextStartedActivity();

        // Built from the intent the Team page started, so it gets whatever extras that page sets
        // for a member.
        FragmentActivity screen = Robolectric.buildActivity(AttendanceStatisticsParentActivity.class, open).setup().get();
        // No tabs and a single pager page: the member gets only the own page, under its own title.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_tabs).getVisibility());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("我的考勤", ((TextView) screen.findViewById(R.id.tv_title_center)).getText().toString());
    }
}
