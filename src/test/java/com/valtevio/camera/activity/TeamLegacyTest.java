/*
 * Robolectric tests of the older team screens. Each test builds its state through TeamTestSupport,
 * which resets the server and signs in a leader, creates a team and adds members. It then launches
 * one activity, clicks its views and dialogs, polls with waitFor until the screen finishes or
 * shows the expected data, and cross-checks the server through api(). The private helpers at the
 * end read toasts, find the crop dialog, type join codes, upload through OssUploader, fake a touch
 * drag and write a small JPEG.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.api;
import static com.valtevio.camera.activity.TeamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valtevio.camera.App;
import com.valtevio.camera.api.OssUploader;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.callback.OssUploadCallback;
import com.valtevio.camera.dialog.CropPictureDialogFragment;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.OssConfig;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.FileList;
import com.valtevio.camera.bean.TeamBean;
import com.valtevio.camera.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/** The legacy team screens: join by code, my team, team info, team cloud folders. */
@RunWith(RobolectricTestRunner.class)
public class TeamLegacyTest {

    @After
    public void signOut() {
        // Pending background work is drained before logout, so late callbacks cannot run after the
        // user is gone.
        BackgroundWork.settle();
        App.logout();
    }

    /** TEAM-6: a wrong code is refused; the team's code joins and opens MyTeamActivity. */
    @Test
    public void joinsByCode() throws InterruptedException {
        TeamTestSupport.signIn("13800000601");
        TeamTestSupport.createTeam("巡检队");
        String code = api().getTeamDetail().blockingFirst().data.getInvitationCode();
        // The second account becomes the app user while the first account's team stays on the
        // server.
        App.setUser(TeamTestSupport.register("13800000602"));

        NoMemberActivity screen = Robolectric.buildActivity(NoMemberActivity.class).setup().get();
        // A made-up code must bring the invalid-code toast and leave the screen open.
        enterCode(screen, "XXXX");
        waitFor(() -> "邀请码无效".equals(toast()));
        assertFalse(screen.isFinishing());

        enterCode(screen, code);
        waitFor(screen::isFinishing);
        assertEquals(MyTeamActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(App.currentUser.ifTeam);
        // A joiner gets the member role, not a leader role.
        assertEquals("teamMember", api().getTeamDetail().blockingFirst().data.getRoleName());
    }

    /** TEAM-8: a member sees the team on open, views its head image and quits the team. */
    @Test
    public void memberSeesTeamAndQuits() throws InterruptedException {
        TeamTestSupport.signIn("13800000611");
        TeamTestSupport.createTeam("巡检队");
        // join returns the new member but restores the leader as app user, so the member is made
        // current explicitly here.
        UserBean worker = TeamTestSupport.join("13800000612");
        App.setUser(worker);

        MyTeamActivity screen = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.tv_user_name);
        waitFor(() -> "巡检队".contentEquals(name.getText()));
        // The logo row is hidden for a plain member.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_logo).getVisibility());
        screen.findViewById(R.id.iv_avatar).performClick();
        Intent look = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageLookActivity.class.getName(), look.getComponent().getClassName());
        // The head image opens in ImageLookActivity with the server's head path as its "path"
        // extra.
        assertEquals(api().getTeamDetail().blockingFirst().data.getHeadPath(), look.getStringExtra("path"));
        ImageLookActivity viewer = Robolectric.buildActivity(ImageLookActivity.class, look).setup().get();
        // The viewer is built from that same intent, and it must have loaded a drawable.
        assertNotNull(((ImageView) viewer.findViewById(R.id.image)).getDrawable());

        screen.findViewById(R.id.rl_exit).performClick();
        // ll_card2 is the confirm choice of the exit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_card2).performClick();
        waitFor(screen::isFinishing);
        assertFalse(App.currentUser.ifTeam);
        // Once the member has quit, the server answers the detail request with its not-in-a-team
        // message.
        assertEquals("您还未加入团队", api().getTeamDetail().blockingFirst().message);
    }

    /** TEAM-8 roles: the creator sets the logo, is warned on exit, and the exit dissolves the team. */
    @Test
    public void creatorSetsLogoAndQuitDissolves() throws Exception {
        TeamTestSupport.signIn("13800000621");
        TeamTestSupport.createTeam("巡检队");
        MyTeamActivity screen = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        waitFor(() -> "巡检队".contentEquals(((TextView) screen.findViewById(R.id.tv_user_name)).getText()));

        // Setting the logo starts a picker for a result. The test answers with a file Uri to a
        // generated JPEG, then polls the server until the team has a logo.
        screen.findViewById(R.id.tv_logi_set).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(screen))));
        waitFor(() -> api().getTeamDetail().blockingFirst().data.getLogo() != null);

        screen.findViewById(R.id.rl_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For the creator, the exit dialog's text mentions the super-admin role, warning that
        // leaving dissolves the team.
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("超级管理员"));
        dialog.findViewById(R.id.ll_card2).performClick();
        waitFor(screen::isFinishing);
        assertFalse(App.currentUser.ifTeam);
        assertEquals("您还未加入团队", api().getTeamDetail().blockingFirst().message);
    }

    /** TEAM-9: the leader renames the team, picks an industry and a cropped avatar. */
    @Test
    public void leaderEditsTeamInfo() throws Exception {
        TeamTestSupport.signIn("13800000631");
        TeamTestSupport.createTeam("巡检队");
        // The team is passed to the screen as the serializable "teamBean" extra, taken from the
        // server.
        TeamBean team = api().getTeamDetail().blockingFirst().data;
        TeamInforMation screen = Robolectric.buildActivity(TeamInforMation.class,
                new Intent().putExtra("teamBean", team)).setup().get();

        screen.findViewById(R.id.iv_avatar).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(screen))));
        // The picked picture opens a CropPictureDialogFragment. crop returns null until its view
        // exists, so waitFor keeps polling until then.
        waitFor(() -> crop(screen) != null);
        crop(screen).requireView().findViewById(R.id.tv_positive).performClick();

        ((EditText) screen.findViewById(R.id.edit_name)).setText("保洁一组");
        screen.findViewById(R.id.edit_vocation).performClick();
        // Row position 1 of the industry list is picked; the check at the end expects it to be
        // 物业管理.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        screen.findViewById(R.id.tv_ok).performClick();
        waitFor(screen::isFinishing);
        // On a successful save the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        TeamBean now = api().getTeamDetail().blockingFirst().data;
        assertEquals("保洁一组", now.getTeamName());
        assertEquals("物业管理", now.getIndustry());
        // The cropped avatar's upload path holds "team/head/crop_".
        assertTrue(now.getHeadPath().contains("team/head/crop_"));
    }

    /** TEAM-9 roles: a member only views the team info, and the server refuses a member's edit. */
    @Test
    public void memberCannotEditTeamInfo() throws InterruptedException {
        TeamTestSupport.signIn("13800000641");
        TeamTestSupport.createTeam("巡检队");
        App.setUser(TeamTestSupport.join("13800000642"));
        TeamBean team = api().getTeamDetail().blockingFirst().data;
        TeamInforMation screen = Robolectric.buildActivity(TeamInforMation.class,
                new Intent().putExtra("teamBean", team)).setup().get();

        // For a member, the save button is hidden and the name field cannot take focus.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_ok).getVisibility());
        assertFalse(screen.findViewById(R.id.edit_name).isFocusable());
        // The server is called directly with a member's edit, to show that the refusal does not
        // rest on the screen alone.
        assertEquals("只有团队创建者或管理员可以操作",
                api().editTeamInfo(team.getId(), "IT", "改名", null).blockingFirst().message);
    }

    /** TEAM-17: the leader adds a team folder and opens it; its pictures are listed and open in the album browser. */
    @Test
    public void cloudFolderAndPictures() throws Exception {
        TeamTestSupport.signIn("13800000651");
        TeamTestSupport.createTeam("巡检队");
        TeamBean team = api().getTeamDetail().blockingFirst().data;
        CloudFileListActivity folders = Robolectric.buildActivity(CloudFileListActivity.class,
                new Intent().putExtra("teamBean", team)).setup().get();
        ListView list = folders.findViewById(R.id.listview);
        // A non-null adapter means the first folder load has finished.
        waitFor(() -> list.getAdapter() != null);

        folders.findViewById(R.id.tv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The add dialog reuses the layout of the code dialog; only its message differs.
        assertEquals("请输入文件夹名字", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_code)).setText("现场");
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The id of the new folder is read from the adapter row, so the opened intent can be
        // matched against it.
        int folderId = ((FileList) list.getAdapter().getItem(0)).id;
        assertEquals("现场", api().listFolders(2, 20, 1).blockingFirst().data.getList().get(0).getFolderName());

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(folders).getNextStartedActivity();
        // The folder id reaches the pictures screen as a String extra, not an int.
        assertEquals(String.valueOf(folderId), open.getStringExtra("fileId"));
        // The picture is uploaded before PicturesActivity is built, so the screen's first load
        // already finds it.
        uploadToTeam(folders, picture(folders), folderId);
        PicturesActivity pictures = Robolectric.buildActivity(PicturesActivity.class, open).setup().get();
        ListView files = pictures.findViewById(R.id.listview);
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getCount() == 1);
        // The one row listed is a file, not a folder.
        assertFalse(((FileList) files.getAdapter().getItem(0)).folder);
        shadowOf(files).performItemClick(0);
        assertEquals(CloudAlbumBrowserActivity.class.getName(), shadowOf(pictures).getNextStartedActivity().getComponent().getClassName());
    }

    /** TEAM-17 roles: a member cannot add folders, on the screen or on the server. */
    @Test
    public void memberCannotAddFolder() throws InterruptedException {
        TeamTestSupport.signIn("13800000661");
        TeamTestSupport.createTeam("巡检队");
        App.setUser(TeamTestSupport.join("13800000662"));
        TeamBean team = api().getTeamDetail().blockingFirst().data;
        CloudFileListActivity screen = Robolectric.buildActivity(CloudFileListActivity.class,
                new Intent().putExtra("teamBean", team)).setup().get();
        waitFor(() -> ((ListView) screen.findViewById(R.id.listview)).getAdapter() != null);

        // For a member, the add area is hidden on the screen.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_add).getVisibility());
        assertEquals("只有团队创建者或管理员可以操作", api().addFolder("现场", 2).blockingFirst().message);
    }

    /** TEAM-17: after a folder is selected and a new one lands on top, rename and delete act on the selected folder. */
    @Test
    public void renameAndDeleteKeepToSelectedFolder() throws InterruptedException {
        TeamTestSupport.signIn("13800000671");
        TeamTestSupport.createTeam("巡检队");
        // The second folder added is listed first. The test relies on new folders landing on top:
        // after this, 乙 is at row 0 and 甲 at row 1.
        api().addFolder("甲", 2).blockingFirst();
        api().addFolder("乙", 2).blockingFirst();
        TeamBean team = api().getTeamDetail().blockingFirst().data;
        CloudFileListActivity screen = Robolectric.buildActivity(CloudFileListActivity.class,
                new Intent().putExtra("teamBean", team)).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Child 1 is 甲's row in the list as it stands before 丙 is added; this selects it.
        list.getChildAt(1).findViewById(R.id.iv_select).performClick();

        screen.findViewById(R.id.tv_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_code)).setText("丙");
        add.findViewById(R.id.tv_ok).performClick();
        // Adding 丙 puts it at the top, so every other row moves down by one while the selection
        // stays on its folder.
        waitFor(() -> list.getAdapter().getCount() == 3);
        screen.findViewById(R.id.tv_updata).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_code)).setText("乙二");
        rename.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "重命名成功".equals(toast()));
        // The rename must have hit the selected folder, which has moved to row 1, and not whatever
        // folder now sits at the old row 1.
        assertEquals("甲", ((FileList) list.getAdapter().getItem(1)).name);
        assertEquals("乙二", ((FileList) list.getAdapter().getItem(2)).name);

        // The rename also ends the selection: delete asks for a pick first.
        screen.findViewById(R.id.tv_delete).performClick();
        assertEquals("请先选择文件", toast());
        // The folder is selected again at its current row before the delete can go ahead.
        list.getChildAt(2).findViewById(R.id.iv_select).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The delete removed the selected folder, and 甲, the other one, is still at row 1.
        assertEquals("甲", ((FileList) list.getAdapter().getItem(1)).name);
    }

    /** TEAM-17: a scroll that stops in the middle of the folder list loads no page; one that stops at its end does. */
    @Test
    public void folderPageLoadsOnlyAtListEnd() throws InterruptedException {
        TeamTestSupport.signIn("13800000681");
        TeamTestSupport.createTeam("巡检队");
        // Fifteen folders are more than the first page of ten holds, so a second page exists to
        // load.
        for (int i = 0; i < 15; i++) api().addFolder("现场" + i, 2).blockingFirst();
        TeamBean team = api().getTeamDetail().blockingFirst().data;
        CloudFileListActivity screen = Robolectric.buildActivity(CloudFileListActivity.class,
                new Intent().putExtra("teamBean", team)).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        // A 60-pixel drag stops in the middle of the list; after background work settles, the
        // count must still be 10.
        drag(list, 60);
        BackgroundWork.settle();
        assertEquals(10, list.getAdapter().getCount());
        // A 2000-pixel drag reaches the end of the list, which loads the remaining five folders.
        drag(list, 2000);
        waitFor(() -> list.getAdapter().getCount() == 15);
    }

    /** The text of the latest toast (utilcode's toasts carry their own view). */
    private static String toast() {
        // The message TextView inside the toast's own view is read first; the shadow's plain toast
        // text is used only when no such view exists.
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static Fragment crop(TeamInforMation screen) {
        // The first crop dialog that already has a view is returned; null makes a waitFor poll try
        // again.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CropPictureDialogFragment && f.getView() != null) return f;
        }
        return null;
    }

    private static void enterCode(NoMemberActivity screen, String code) {
        // This opens the join dialog, types the code and presses OK. The result comes in
        // asynchronously, so callers wait for it.
        screen.findViewById(R.id.btn_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_code)).setText(code);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** Puts a picture into a team folder the way the camera's auto-upload does. */
    private static void uploadToTeam(Activity screen, File file, int folderId) throws InterruptedException {
        FileBean bean = new FileBean();
        // The picture type and folder id on the FileBean place the upload in that team folder.
        bean.setPictype(2);
        bean.setFileId(String.valueOf(folderId));
        bean.setPicName(file.getName());
        OssUploader uploader = new OssUploader();
        uploader.setCallbackUrl(ServerUrls.getUploadUrl());
        // done is set by both success and failure, so the wait ends either way; the later count on
        // the pictures list is what checks that the upload worked.
        AtomicBoolean done = new AtomicBoolean();
        uploader.uploadFile(screen, "team/" + file.getName(), file.getAbsolutePath(), OssConfig.getBucketName(), bean,
                new OssUploadCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                        done.set(true);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException s) {
                        done.set(true);
                    }
                });
        waitFor(done::get);
    }

    /** A finger drags the list up by dy pixels and rests before lifting, so it stops without a fling. */
    private static void drag(ListView list, int dy) {
        // The finger starts at the horizontal middle, one pixel above the bottom edge, and moves
        // up by dy.
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        // A second move to the same point 900 ms later makes the last stretch before the lift
        // motionless, so the list sees no speed when the finger comes up.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    private static File picture(Activity screen) throws IOException {
        // nanoTime in the name keeps files from different calls apart within the cache directory.
        File file = new File(screen.getCacheDir(), "pick-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 bitmap saved as JPEG at quality 90 is enough to decode as a picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
