package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevio.camera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceViewerTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** ATT-2: a record without a photo opens the viewer on its notice text; the photo view stays hidden. */
    @Test
    public void recordWithoutPhotoShowsNotice() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View tapped = new View(host);
        AttendanceViewerActivity.ViewerLauncher.start(host, "", "未打卡", tapped);
        Intent opened = shadowOf(host).getNextStartedActivity();

        Activity viewer = Robolectric.buildActivity(AttendanceViewerActivity.class, opened).setup().get();
        TextView notice = viewer.findViewById(R.id.tv_notice);
        assertEquals("未打卡", notice.getText().toString());
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.photo_view).getVisibility());
    }
}
