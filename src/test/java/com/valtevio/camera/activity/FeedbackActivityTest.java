package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valtevio.camera.R;
import com.valtevio.camera.databinding.ActivityFeedbackBinding;
import com.valtevio.camera.dialog.CommonTipsDialogFragment;
import com.valtevio.camera.network.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** ACC-10 Feedback: title and content go to the server, a thank-you dialog follows and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void feedbackIsSubmittedAndThanked() {
        Backend.start();
        Server.reset();
        Ui.signIn("13900002222");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        ActivityFeedbackBinding b = Ui.binding(screen, R.id.tv_submit);
        b.titleInput.setText("闪退");
        b.contentInput.setText("拍照后闪退");
        Ui.click(screen.findViewById(R.id.tv_submit));
        Ui.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonTipsDialogFragment));
        DialogFragment tips = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonTipsDialogFragment).findFirst().get();
        TextView title = tips.getDialog().findViewById(R.id.tv_title);
        assertEquals("感谢你的反馈！", title.getText().toString());
        Ui.click(tips.getDialog().findViewById(R.id.tv_positive));
        Ui.waitFor(screen::isFinishing);
    }
}
