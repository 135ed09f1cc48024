// ATT-4
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.dialog.AttendanceModeDialogFragment;
import com.valtevio.camera.network.RetrofitClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AttendanceGroupModifyTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** ATT-4: an admin names a new group (no delete), picks the working-time mode and members, saves it through
     *  attendanceGroup/add, then deletes it from its screen and the group list drops it. */
    @Test
    public void addGroup() throws InterruptedException {
        // Leader plus one member; u[1] is the one picked into the group below.
        UserBean[] u = AttSupport.team("13800001101", "13800001102");
        FragmentActivity screen = Robolectric.buildActivity(AttendanceGroupModifyActivity.class,
                new Intent().putExtra("isAdd", true)).setup().get();
        // isAdd true opens the screen for a new group, which shows no delete button.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_att_delete).getVisibility());
        ((EditText) screen.findViewById(R.id.et_attendance_name)).setText("夜班");
        // Advances the main looper by one second so posted and delayed work runs before the mode
        // row is tapped. The save tap below is preceded by the same wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.ll_att_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mode dialog is found by its "mode" tag. cl2 is the working-time option, as the label
        // check confirms.
        AttendanceModeDialogFragment dialog = (AttendanceModeDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("mode");
        dialog.getDialog().findViewById(R.id.cl2).performClick();
        assertEquals("按工作时长计算考勤", ((android.widget.TextView) screen.findViewById(R.id.tv_attendance_mode)).getText().toString());

        screen.findViewById(R.id.ll_att_members).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Fakes the member picker's answer: members carries the picked ids as a string, here one
        // id, so the count label reads 1人.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("members", String.valueOf(u[1].id)).putExtra("membersJson", "[]"));
        assertEquals("1人", ((android.widget.TextView) screen.findViewById(R.id.tv_member_count)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.tv_att_save).performClick();
        waitFor(screen::isFinishing);
        // Read back from the server, the group has type 2, which is what the working-time choice
        // saves, and one member.
        com.valtevio.camera.bean.GroupListPage page = RetrofitClient.getInstance().getMainService().listGroupPage().blockingFirst().data;
        assertEquals("夜班", page.getList().get(0).getName());
        assertEquals(2, page.getList().get(0).getType());
        assertEquals(1, page.getList().get(0).getMemberNum());

        // The list has one row per group plus two others: three rows with the new group, two after
        // it is deleted.
        RecyclerView list = Robolectric.buildActivity(AttendanceGroupSettingActivity.class).setup().get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // isAdd false with the saved group as an extra opens that group for editing, where delete
        // is available.
        FragmentActivity edit = Robolectric.buildActivity(AttendanceGroupModifyActivity.class,
                new Intent().putExtra("isAdd", false).putExtra("group", page.getList().get(0))).setup().get();
        edit.findViewById(R.id.tv_att_delete).performClick();
        waitFor(edit::isFinishing);
        // The setting list built earlier drops to two rows after the delete without being rebuilt.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /** ATT-4: the working-time mode dialog an admin opened comes back by its tag when the screen is recreated (rotation). */
    @Test
    public void modeDialogSurvivesRecreate() {
        // Opens the mode dialog, then recreates the activity as on rotation. The fragment manager
        // restores the dialog under its tag, so the new instance finds it showing.
        ActivityController<AttendanceGroupModifyActivity> controller =
                Robolectric.buildActivity(AttendanceGroupModifyActivity.class, new Intent().putExtra("isAdd", true)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.get().findViewById(R.id.ll_att_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        AttendanceModeDialogFragment dialog = (AttendanceModeDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("mode");
        assertTrue(dialog.getDialog().isShowing());
    }
}
