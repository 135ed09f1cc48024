package com.valtevio.camera.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valtevio.camera.R;
import com.valtevio.camera.activity.BackgroundWork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Data binding: a layout's root tag leads to its binding, which finds the rows and hands each the click listener. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAboutBindingTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void clickListenerReachesEveryRowAfterTheRebind() {
        // as the binding bases do: inflate the layout, then take its binding from the root's tag
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_about, null);
        ActivityAboutBinding binding = DataBindingUtil.bind(root);
        List<Integer> clicked = new ArrayList<>();
        binding.setOnClickListener(v -> clicked.add(v.getId()));
        // the rows get the listener on the main looper's next turn; the throttle needs the clock past 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        binding.layoutItemOne.performClick();
        binding.layoutItemTwo.performClick();
        binding.layoutItemThree.performClick();

        assertEquals(List.of(R.id.privacy_policy_parent, R.id.rl_app_version_parent, R.id.rl_protocol_parent), clicked);
        assertSame(binding, DataBindingUtil.bind(root));
    }
}
