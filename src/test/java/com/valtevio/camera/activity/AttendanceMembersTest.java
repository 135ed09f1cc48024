/*
 * Tests member picking for attendance groups under Robolectric. A team is set up on the server and
 * EditMembersActivity loads a group's members. AddMemberActivity is built from the intent the edit
 * screen starts, and its result is fed back, after which the edit screen returns the final ids.
 * Other tests check that a recycled row keeps an earlier pick, and that a new group without an id
 * loads nothing and shows no toast. RecyclerViews are measured and laid out by hand so that rows
 * exist before they are clicked.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.widget.ClearTextEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AttendanceMembersTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** ATT-6: a group's members load from the server, more are picked by search and check box, one is removed, and the list goes back as ids. */
    @Test
    public void pickGroupMembers() throws InterruptedException {
        // Three accounts; u[1] is put in the group, so the edit screen starts with one member.
        UserBean[] u = AttSupport.team("13800001001", "13800001002", "13800001003");
        // addGroup's data is the new group's id as a string, which is parsed to int for the extra.
        String groupId = RetrofitClient.getInstance().getMainService()
                .addGroup(String.valueOf(u[1].id), "白班", 1, "09:00-18:00", 0, 0, "").blockingFirst().data;

        Activity edit = Robolectric.buildActivity(EditMembersActivity.class,
                new Intent().putExtra("groupId", Integer.parseInt(groupId))).setup().get();
        RecyclerView members = edit.findViewById(R.id.recyclerView);
        waitFor(() -> members.getAdapter().getItemCount() == 1);

        edit.findViewById(R.id.stv_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The add screen is built from the intent the edit screen asked for, so it gets the same
        // extras.
        Activity add = Robolectric.buildActivity(AddMemberActivity.class, pick.intent).setup().get();
        RecyclerView all = add.findViewById(R.id.recyclerView);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        ClearTextEditText search = add.findViewById(R.id.et_search);
        // Nothing matches "10030". Removing the character at index 4 leaves "1003", which matches
        // one row.
        search.setText("10030");
        assertEquals(0, all.getAdapter().getItemCount());
        search.getText().delete(4, 5); // a deletion filters on the text that remains
        assertEquals(1, all.getAdapter().getItemCount());
        all.measure(0, 0);
        all.layout(0, 0, 1000, 2000);
        ((SuperTextView) all.getChildAt(0)).getCheckBox().setChecked(true);
        add.findViewById(R.id.btn_ok).performClick();
        Intent picked = shadowOf(add).getResultIntent();

        // The add screen's result is handed to the edit screen as if returned from it, so the list
        // grows to two.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(2, members.getAdapter().getItemCount());
        members.measure(0, 0);
        members.layout(0, 0, 1000, 2000);
        View remove = ((SuperTextView) members.getChildAt(0)).getRightIconIV();
        // A non-zero size shows the remove icon is laid out and visible, not just present.
        assertTrue(remove.getWidth() > 0 && remove.getHeight() > 0);
        // Removing position 0 leaves u[2], the one whose id comes back below.
        remove.performClick();
        assertEquals(1, members.getAdapter().getItemCount());
        edit.findViewById(R.id.btn_ok).performClick();
        assertEquals(String.valueOf(u[2].id), shadowOf(edit).getResultIntent().getStringExtra("members"));
    }

    /** ATT-6: a row recycled from a picked member to an unpicked one leaves the first member picked. */
    @Test
    public void recycledRowKeepsPick() throws InterruptedException {
        // Opened with no intent extras, so it lists all three team members.
        AttSupport.team("13800001021", "13800001022", "13800001023");
        Activity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        RecyclerView all = add.findViewById(R.id.recyclerView);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        RecyclerView.Adapter adapter = all.getAdapter();
        // One holder is bound to position 0, checked, then rebound to position 1, the way
        // recycling reuses a row. Only position 0 should count as picked.
        RecyclerView.ViewHolder row = adapter.createViewHolder(all, 0);
        adapter.bindViewHolder(row, 0);
        ((SuperTextView) row.itemView).getCheckBox().setChecked(true);
        adapter.bindViewHolder(row, 1);
        add.findViewById(R.id.btn_ok).performClick();
        // A picked list of size 1 shows the rebind neither dropped the first pick nor checked the
        // second row.
        assertEquals(1, ((List<?>) shadowOf(add).getResultIntent().getSerializableExtra("info")).size());
    }

    /** ATT-6 from a new group (ATT-4): it has no id yet and no members to load; the server is not asked (no 考勤组不存在). */
    @Test
    public void newGroupStartsWithNoMembers() {
        AttSupport.team("13800001011");
        // The IO scheduler runs inline, so any request would run during the calls below, before
        // the asserts.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            Activity modify = Robolectric.buildActivity(AttendanceGroupModifyActivity.class, new Intent().putExtra("isAdd", true)).setup().get();
            Ui.click(modify.findViewById(R.id.ll_att_members));
            // Built from the intent the modify screen started; for a new group it carries no group
            // id.
            Activity edit = Robolectric.buildActivity(EditMembersActivity.class, shadowOf(modify).getNextStartedActivityForResult().intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) edit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            // No toast shows that no server error, such as the missing-group reply, was reported.
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // Reset in finally so the inline scheduler does not leak into other tests.
            RxJavaPlugins.reset();
        }
    }
}
