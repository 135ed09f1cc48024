// ATT-3
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.network.RetrofitClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceGroupSettingTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** ATT-3: the admin sees the team's groups, switches to remove mode and deletes one after confirming. */
    @Test
    public void listAndDeleteGroup() throws InterruptedException {
        // u[1] goes into the group, which leaves the leader as the one ungrouped member shown in
        // the total row.
        UserBean[] u = AttSupport.team("13800001201", "13800001202");
        // Created through the API with blockingFirst so the group exists before the screen loads.
        RetrofitClient.getInstance().getMainService()
                .addGroup(String.valueOf(u[1].id), "白班", 1, "09:00-18:00", 0, 0, "").blockingFirst();

        AttendanceGroupSettingActivity screen = Robolectric.buildActivity(AttendanceGroupSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Three rows: the group at position 1 and the ungrouped total at position 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out gives the RecyclerView a size so it creates child views.
        // Without this, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(1);
        assertEquals("白班", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("未分组 1人", ((TextView) list.getChildAt(2).findViewById(R.id.tv_total)).getText().toString());
        // Delete icons stay hidden until remove mode is on.
        assertEquals(View.GONE, row.findViewById(R.id.iv_delete).getVisibility());

        // The title-right button turns remove mode on, and its text changes to the cancel label.
        Ui.click(screen.findViewById(R.id.tv_title_right));
        assertEquals("取消", ((TextView) screen.findViewById(R.id.tv_title_right)).getText().toString());
        // Laid out again so the rebound rows show their delete icons, and the row is fetched
        // afresh.
        list.layout(0, 0, 1000, 2000);
        row = list.getChildAt(1);
        Ui.click(row.findViewById(R.id.iv_delete));
        // Deleting asks for confirmation through the same CommonDialogFragment the account tests
        // confirm.
        AccountManagerActivityTest.confirm(screen);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(RetrofitClient.getInstance().getMainService().listGroupPage().blockingFirst().data.getList().isEmpty());
    }
}
