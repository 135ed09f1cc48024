package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.db.FileBeanDb;
import com.valtevio.camera.dialog.AutoUploadDialogFragment;
import com.valtevio.camera.dialog.CommonDialogFragment;
import com.valtevio.camera.fragment.TakePictureTest;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** CAM-4's offline queue: photos kept in FileBeanDb while offline, synced from CacheListActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakePictureTest.DeviceCamera.class)
public class CacheListActivityTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Backend.start();
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        FileBeanDb.clearFileBeans();
        App.logout();
        RxJavaPlugins.reset();
    }

    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static View row(CacheListActivity queue) {
        ListView list = queue.findViewById(R.id.lv_cache);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static void confirmUncategorised(CacheListActivity queue) {
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialogFragment confirm = (CommonDialogFragment) queue.getSupportFragmentManager().findFragmentByTag("");
        Ui.click(confirm.getDialog().findViewById(R.id.tv_positive));
    }

    /**
     * CAM-4: the upload address turns auto-upload on; a shot taken offline is queued; from the camera home the user
     * syncs it (it never had a folder: no question asked), the server files it.
     */
    @Test
    public void offlineShotIsQueuedAndSyncedFromTheHome() {
        TeamTestSupport.signIn("13800000041");
        online(false);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<MainActivity> camera = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = camera.get();
        Ui.click(home.findViewById(R.id.upload_address));
        shadowOf(Looper.getMainLooper()).idle();
        AutoUploadDialogFragment upload = (AutoUploadDialogFragment) home.getSupportFragmentManager().findFragmentByTag("upload");
        upload.requireView().findViewById(R.id.sw_person).performClick();
        upload.requireView().findViewById(R.id.tv_ok).performClick();
        assertTrue(PrefsHelper.getBoolean(App.getAccount() + PrefsHelper.UpfilePerson, false));
        com.valtevio.camera.fragment.TakePictureTest.openCamera(home);
        home.findViewById(R.id.take_video).performClick();
        Ui.waitFor(() -> FileBeanDb.loadAll().size() == 1);

        online(true);
        Ui.click(home.findViewById(R.id.iv_cache));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CacheListActivity.class.getName(), opened.getComponent().getClassName());
        CacheListActivity queue = Robolectric.buildActivity(CacheListActivity.class, opened).setup().get();
        View row = row(queue);
        assertEquals("同步至:个人", ((TextView) row.findViewById(R.id.tv_sitename)).getText().toString());

        Ui.click(row.findViewById(R.id.rb_select));
        TextView status = row.findViewById(R.id.tv_statu);
        Ui.waitFor(() -> "同步成功".contentEquals(status.getText()));

        assertTrue(FileBeanDb.loadAll().isEmpty());
        assertEquals(1, TeamTestSupport.api().listFiles("", "", 1, "", "", "", 1, 20).blockingFirst().data.getList().size());

        FolderBean picked = new FolderBean(); // picked in the team tab; back on the camera home, the bar names it
        picked.setFolderName("现场");
        picked.setSelected(true);
        Robolectric.buildActivity(HomeActivity.class).get().onFolderSelected(picked);
        camera.pause().resume();
        assertEquals("现场", ((TextView) home.findViewById(R.id.upload_address)).getText().toString());
    }

    /** Queues a team photo (pictype 2) as the camera does when it can't upload, filed to the folder named. */
    private static void queueTeamPhoto(String folderId, String folderName) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1700000000-1-3.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        FileBean bean = new FileBean();
        bean.setLocalPath(photo.getAbsolutePath());
        bean.setPicName(photo.getName());
        bean.setObjectName("file/image/2023/11/14/" + photo.getName());
        bean.setPictype(2);
        bean.setFileId(folderId);
        bean.setFolderName(folderName);
        FileBeanDb.saveUploadRecord(bean);
    }

    /** A refused upload (a team photo of a user in no team: 604) stays in the queue with the server's reason; its folder is gone. */
    @Test
    public void refusedUploadStaysQueued() throws Exception {
        TeamTestSupport.signIn("13800000042");
        queueTeamPhoto("999", "现场");

        CacheListActivity queue = Robolectric.buildActivity(CacheListActivity.class).setup().get();
        View row = row(queue);
        Ui.click(row.findViewById(R.id.rb_select));
        confirmUncategorised(queue);
        TextView status = row.findViewById(R.id.tv_statu);
        Ui.waitFor(() -> "您还未加入团队".contentEquals(status.getText()));

        assertEquals(1, FileBeanDb.loadAll().size());
    }

    /** A photo filed to a team folder that still exists syncs into it without asking. */
    @Test
    public void photoOfALiveFolderSyncsIntoIt() throws Exception {
        TeamTestSupport.signIn("13800000043");
        TeamTestSupport.createTeam("测绘队");
        int folder = TeamTestSupport.api().createFolder(2, "现场").blockingFirst().data.getId();
        queueTeamPhoto(String.valueOf(folder), "现场");

        CacheListActivity queue = Robolectric.buildActivity(CacheListActivity.class).setup().get();
        View row = row(queue);
        assertEquals("现场", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        Ui.click(row.findViewById(R.id.rb_select));
        TextView status = row.findViewById(R.id.tv_statu);
        Ui.waitFor(() -> "同步成功".contentEquals(status.getText()));
        assertEquals(1, TeamTestSupport.api().listFiles("2", "", 2, String.valueOf(folder), "", "", 1, 20).blockingFirst().data.getList().size());
    }
}
