package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ACC-11 Help pages: the numbered Q&A list; a question folds its answer; the title bar's feedback opens Feedback. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemActivityTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void questionsFoldAndFeedbackOpens() {
        CommonProblemActivity screen = Robolectric.buildActivity(CommonProblemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonProblemActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(14, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("1、", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("时间、地址等水印可以修改吗？", ((TextView) first.findViewById(R.id.tv_main_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_sub_title).getVisibility());

        first.findViewById(R.id.tv_main_title).performClick();
        Ui.waitFor(() -> list.getChildAt(0).findViewById(R.id.tv_sub_title).getVisibility() == View.GONE);

        screen.findViewById(R.id.tv_title_right).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
