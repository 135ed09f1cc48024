/*
 * Checks the legacy preview, the picture and video viewers, and the invitation dialog under
 * Robolectric, each opened with the intent or call its caller would use. Preview tests write small
 * files and pass their paths in a Bundle, and read deletions back from the "imgsdel" preference.
 * The invitation tests answer a SingleselectDialog2 on a bare host activity. They check the join
 * state, the MainActivity.hasyaoqing flag and, on acceptance, the file-move screen and the upload
 * it starts. tearDown clears those preferences and the flag so the tests stay independent.
 */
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
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.d.lib.commenplayer.CommenPlayer;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.PreViewActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.Service.DownloadService;
import com.valtevio.camera.register.LoginActivity2;
import com.valtevio.camera.NewBigImageViewActivity;
import com.valtevio.camera.VideoPlayActivity;
import com.valtevio.camera.bean.FileUpBean;
import com.valtevio.camera.filemove.FileMoveActivity;
import com.valtevio.camera.filemove.SingleselectDialog2;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import server.Legacy;
import server.Server;

/** LEGACY-CLOUD-5/6/7: the legacy local preview, the player and the invitations, opened as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCloudViewTest {
    static final String PHONE = "13800002222";

    @Before
    public void setUp() {
        Backend.start();
        Server.reset();
        // The company that invitations name.
        Legacy.addCompany("星光科技", "企业");
        Legacy.addAccount(PHONE, "abc123", "李四", "企业");
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        SharedPreferencesUtil.putString("imgsdel", "");
        SharedPreferencesUtil.putString("userName", "");
        SharedPreferencesUtil.setStr("TOKEN", "");
        MainActivity.hasyaoqing = false;
    }

    private static String file(String name) throws Exception {
        // Written under the app's external files directory. The three bytes match the 3 at the end
        // of the names the tests use.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f.getAbsolutePath();
    }

    private static PreViewActivity preview(String... paths) {
        Bundle b = new Bundle();
        // The paths travel as "imglist" inside a Bundle under "b", not as top-level extras.
        b.putStringArrayList("imglist", new ArrayList<>(Arrays.asList(paths)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreViewActivity.class).putExtra("b", b);
        return Robolectric.buildActivity(PreViewActivity.class, intent).setup().get();
    }

    private static String counter(Activity screen) {
        // Reads the position/total counter, for example "1/2" on the first of two files.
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
        // The deletion happens only after tv_Confirm in the dialog is clicked.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Confirm));
        assertFalse(new File(second).exists());
        // One page is left, so the counter reads 1/1.
        assertEquals("1/1", counter(screen));

        Ui.click(screen.findViewById(R.id.share_IBTN));
        Dialog share = ShadowDialog.getLatestDialog();
        // With no package of that name installed, the share option only shows a toast.
        Ui.click(share.findViewById(R.id.share2));
        assertEquals("当前手机不存在微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a PackageInfo with that package name in the shadow package manager is enough
        // for the second tap to send.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Ui.click(share.findViewById(R.id.share2));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The stream extra is read as a Parcelable and compared by its string form, which ends in
        // the first file's name.
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(new File(first).getName()));

        // Back is sent through onKeyDown, where the screen records its deletions before finishing.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        // Only the second file was deleted, so the preference holds just its path.
        assertEquals(second, SharedPreferencesUtil.getString("imgsdel", ""));

        // Deleting the only file left closes the screen and reports that deletion too.
        PreViewActivity last = preview(first);
        Ui.click(last.findViewById(R.id.delete_IBTN));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Confirm));
        assertTrue(last.isFinishing());
        assertEquals(first, SharedPreferencesUtil.getString("imgsdel", ""));
    }

    /** A video page shows a still (the bundled one when no frame can be read); a tap hands the file to a player. */
    @Test
    public void videoPageOpensAPlayer() throws Exception {
        String video = file("20260101120000-120.1-30.2-3.mp4");
        PreViewActivity screen = preview(video);
        // The still view is looked up again on each check, because it may not exist yet.
        Ui.waitFor(() -> screen.findViewById(R.id.loading) != null);
        Ui.click(screen.findViewById(R.id.loading));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The file path is passed to the player as the intent's data Uri.
        assertEquals(video, play.getData().getPath());

        // With the file gone, a tap shows a toast instead of starting a player.
        new File(video).delete();
        Ui.click(screen.findViewById(R.id.loading));
        assertEquals("视频播放异常", ShadowToast.getTextOfLatestToast());
    }

    /** LEGACY-CLOUD-6: a cloud picture (type 2) is fetched from the server's showImg by its path. */
    @Test
    public void cloudPictureIsShown() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 PNG, so its 4:3 ratio can be checked after the view scales it.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Legacy.addPicture(PHONE, Legacy.addFolder(PHONE, -1, "工地"), "工地/", "a.jpg", png.toByteArray());
        FileUpBean info = new FileUpBean();
        // The path is /phone/folder/name, matching the folder the picture was added under.
        info.setPicPath("/" + PHONE + "/工地/a.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBigImageViewActivity.class)
                .putExtra("type", 2).putExtra("pictureInfo", info);
        ImageView view = Robolectric.buildActivity(NewBigImageViewActivity.class, intent).setup().get().findViewById(R.id.imageView);
        Ui.waitFor(() -> view.getDrawable() != null);
        Drawable shown = view.getDrawable(); // the 40x30 picture, fitted to the view
        // Cross-multiplies to check 4:3 without dividing: for 40x30, 40*3 = 120 = 30*4, and the
        // equality still holds at any uniform scale.
        assertEquals(shown.getIntrinsicWidth() * 3, shown.getIntrinsicHeight() * 4);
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
        // Registers the URL with ShadowMediaPlayer, giving a duration of 5000 ms and no
        // preparation delay. The second URL is never registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertEquals(1, play(url).getState());
        assertEquals(4, play("http://www.photo-service.example/video/missing.mp4").getState());
    }

    private static Activity answer(int invitation, int button) {
        // A bare Activity hosts the dialog, so any screen an answer starts is recorded on this
        // host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new SingleselectDialog2().show(host, "星光科技", invitation);
        // The button id picks the answer: ssl_confirm accepts, ssl_cancel refuses.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(button));
        return host;
    }

    /** LEGACY-CLOUD-7: accepting joins the company and opens the move screen; picked photos land in the account's folder. */
    @Test
    public void acceptInvitationAndMoveFiles() throws Exception {
        int folder = Legacy.addFolder(PHONE, -1, "工地");
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity2.class).putExtra("success", 1)).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitFor(login::isFinishing);
        Robolectric.buildActivity(MainActivity.class).setup(); // the camera home keeps the sign-in
        // Legacy.invite returns the invitation id that the dialog is given.
        Activity host = answer(Legacy.invite(PHONE, "星光科技"), R.id.ssl_confirm);
        Ui.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(FileMoveActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MainActivity.hasyaoqing);
        assertEquals("星光科技:已同意", Legacy.joinState(PHONE));

        // The file-move screen lists this folder. A sub-folder is made next to the photo, and the
        // list is expected to hold two entries.
        File dir = new File(Environment.getExternalStorageDirectory(), "ExampleApp");
        new File(dir, "sub").mkdirs();
        File photo = new File(dir, "20260101120000-120.1-30.2-3.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        FileMoveActivity move = Robolectric.buildActivity(FileMoveActivity.class).setup().get();
        Ui.waitFor(() -> ((android.widget.ListView) move.findViewById(R.id.localfile_listview)).getCount() == 2);
        // Ticks every entry before moving.
        Ui.click(move.findViewById(R.id.cb_all));
        Ui.click(move.findViewById(R.id.tv_move));
        Ui.waitFor(move::isFinishing);
        Intent upload = shadowOf(move).getNextStartedService();
        // The move screen marks its uploads with type 4, unlike the cloud screen's 3.
        assertEquals(4, upload.getIntExtra("type", 0));
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, upload).create().startCommand(0, 1);
        // The moved photo must end up as the only picture in the account's folder.
        Ui.waitFor(() -> Legacy.pictures(folder).equals(Collections.singletonList(photo.getName())));
        service.destroy();
    }

    /** A refusal is recorded and clears the flag; an invitation already answered can't be accepted. */
    @Test
    public void refusedInvitationStaysRefused() {
        int invitation = Legacy.invite(PHONE, "星光科技");
        // Set by hand, so that the refusal clearing it can be observed.
        MainActivity.hasyaoqing = true;
        answer(invitation, R.id.ssl_cancel);
        Ui.waitFor(() -> !MainActivity.hasyaoqing);
        assertEquals("已拒绝", Legacy.inviteState(invitation));

        // The same invitation is answered again, this time with accept.
        Activity host = answer(invitation, R.id.ssl_confirm);
        long end = System.currentTimeMillis() + 1500; // the reply lands on the main looper; nothing may open
        Ui.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertFalse(MainActivity.hasyaoqing);
        // No join was ever recorded for the account, since the accept came after the refusal.
        assertEquals(null, Legacy.joinState(PHONE));
    }
}
