package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.d.lib.commenplayer.CommenPlayer;
import com.valtevio.camera.PreViewActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.VideoPlayActivity;
import com.valtevio.camera.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** LEGACY-CLOUD-5/6: the legacy local preview and the viewers, opened through their Intents. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCloudViewTest {

    @After
    public void tearDown() {
        SharedPreferencesUtil.putString("imgsdel", "");
    }

    private static String file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f.getAbsolutePath();
    }

    private static PreViewActivity preview(String... paths) {
        Bundle b = new Bundle();
        b.putStringArrayList("imglist", new ArrayList<>(Arrays.asList(paths)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreViewActivity.class).putExtra("b", b);
        return Robolectric.buildActivity(PreViewActivity.class, intent).setup().get();
    }

    private static String counter(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pageCounter)).getText().toString();
    }

    /** LEGACY-CLOUD-5: swipe to the second photo, delete it, share the first to WeChat; Back reports the deletion. */
    @Test
    public void swipeDeleteAndShare() throws Exception {
        String first = file("20260101120000-120.1-30.2-3.jpg"), second = file("20260101120500-120.1-30.2-3.jpg");
        PreViewActivity screen = preview(first, second);
        assertEquals("1/2", counter(screen));
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2/2", counter(screen));

        Ui.click(screen.findViewById(R.id.delete_IBTN));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Confirm));
        assertFalse(new File(second).exists());
        assertEquals("1/1", counter(screen));

        Ui.click(screen.findViewById(R.id.share_IBTN));
        Dialog share = ShadowDialog.getLatestDialog();
        Ui.click(share.findViewById(R.id.share2));
        assertEquals("当前手机不存在微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Ui.click(share.findViewById(R.id.share2));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(new File(first).getName()));

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(second, SharedPreferencesUtil.getString("imgsdel", ""));
    }

    /** A video page shows a still (the bundled one when no frame can be read); a tap hands the file to a player. */
    @Test
    public void videoPageOpensAPlayer() throws Exception {
        String video = file("20260101120000-120.1-30.2-3.mp4");
        PreViewActivity screen = preview(video);
        Ui.waitFor(() -> screen.findViewById(R.id.loading) != null);
        Ui.click(screen.findViewById(R.id.loading));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(video, play.getData().getPath());

        new File(video).delete();
        Ui.click(screen.findViewById(R.id.loading));
        assertEquals("视频播放异常", ShadowToast.getTextOfLatestToast());
    }

    private static CommenPlayer.Control play(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VideoPlayActivity.class).putExtra("info", url);
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        Ui.waitFor(() -> true);
        return ((CommenPlayer) screen.findViewById(R.id.player)).getControl();
    }

    /** LEGACY-CLOUD-6: the URL in "info" plays; a source the player can't open shows the error state. */
    @Test
    public void videoPlaysOrShowsTheError() {
        String url = "http://www.photo-service.example/video/1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertEquals(1, play(url).getState());
        assertEquals(4, play("http://www.photo-service.example/video/missing.mp4").getState());
    }
}
