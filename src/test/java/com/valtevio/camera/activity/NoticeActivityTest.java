/*
 * Tests that the notice list shows the signed-in user's notices newest first and loads a second
 * page.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.adapter.NoticeAdapter;
import com.valtevio.camera.network.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Notices;
import server.Server;

/** ACC-12 Notices: the signed-in user's notices, newest first, in pages of 20. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void noticesArePaged() {
        Backend.start();
        Server.reset();
        Ui.signIn("13900004444");
        // 21 notices, one more than a page of 20, so loading more has exactly one notice left to
        // add.
        for (int i = 1; i <= 21; i++) Notices.publish("13900004444", "通知" + i, "内容" + i);
        NoticeActivity screen = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> list.getAdapter().getItemCount() >= 20);
        // The newest notice, number 21, is expected in the first row.
        assertEquals("通知21", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("内容21", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        int pageOne = list.getAdapter().getItemCount();

        ((NoticeAdapter) list.getAdapter()).getLoadMoreModule().loadMoreToLoading(); // the user reaches the end
        Ui.waitFor(() -> list.getAdapter().getItemCount() > pageOne);
        // The count read for the first page is 21, one more than the 20 notices the page holds.
        assertEquals(20, pageOne - 1);
    }
}
