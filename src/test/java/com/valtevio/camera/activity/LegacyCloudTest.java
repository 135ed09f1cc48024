/*
 * Drives the legacy cloud screen under Robolectric against the server's folder tree. setUp creates
 * the account with two top folders and one sub-folder, signs in through LoginActivity2, and builds
 * MainActivity. Tests browse the tree, answer the picker with made-up results, and run the
 * DownloadService the screen starts by building it from the captured intent. Each service
 * controller is kept so tearDown can destroy it. The ParcelingContext shadow passes every started
 * service's intent through a Parcel. tearDown clears the token, the sort order and the per-account
 * upload and download record lists.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.NewBigImageViewActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.RecordListActivity;
import com.valtevio.camera.Service.DownloadService;
import com.valtevio.camera.UpFileActivity;
import com.valtevio.camera.bean.FileUpBean;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.register.LoginActivity2;
import com.valtevio.camera.utils.MessageEvent;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Legacy;
import server.Server;

/** LEGACY-CLOUD-1..4: the legacy cloud screen, its transfer service and records, on stubs/server's AndroidClientInterface paths. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyCloudTest.ParcelingContext.class)
public class LegacyCloudTest {
    /**
     * The signed-in account; the record lists in preferences are keyed by this number.
     */
    static final String PHONE = "13800003333";
    /**
     * Named in the time-longitude-latitude-bytes pattern that photo() builds, so it passes as one
     * of the camera's own pictures.
     */
    static final String PIC = "20261216093000-116.39-39.91-10.jpg";

    /** The host's part: Android hands a started service a parcelled copy of the Intent, as it stood at startService. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ParcelingContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            // Writing the intent out and reading it back yields a separate copy. The service never
            // sees later changes to the caller's intent, and extras that cannot be parcelled fail
            // here.
            Parcel p = Parcel.obtain();
            service.writeToParcel(p, 0);
            // Reading starts where the writing stopped, so the Parcel is rewound before the intent
            // is created from it.
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            // Recycled only once the copy has been read out.
            p.recycle();
            return super.startService(copy);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every service a test runs, so tearDown can destroy each one.
     */
    private final List<ServiceController<DownloadService>> services = new ArrayList<>();
    /**
     * Id of the sub-folder under B区, where pictures are added and uploads land.
     */
    private int phase1;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Server.reset();
        Legacy.addAccount(PHONE, "abc123", "张三", "企业");
        // B区 is added before A区; the first listing and the default order show B区 first, and the
        // name sort swaps them.
        int north = Legacy.addFolder(PHONE, -1, "B区");
        Legacy.addFolder(PHONE, -1, "A区");
        // Made a child of B区 by passing the id returned for it.
        phase1 = Legacy.addFolder(PHONE, north, "一期");
        // Signs in on the legacy login as SuccessActivity opens it; the camera home keeps the answer when it shows.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, new Intent(app, LoginActivity2.class).putExtra("success", 1)).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitFor(login::isFinishing);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        for (ServiceController<DownloadService> s : services) s.destroy();
        SharedPreferencesUtil.setStr("TOKEN", "");
        SharedPreferencesUtil.putString("userName", "");
        SharedPreferencesUtil.putInt("sortId", 0);
        // The record lists are stored per account, under the phone number followed by a suffix.
        SharedPreferencesUtil.setDataList(PHONE + "FILE_PATH", new ArrayList<String>());
        SharedPreferencesUtil.setDataList(PHONE + "Download_FILE_PATH", new ArrayList<String>());
        App.logout();
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Returns an empty list while the adapter is still null, so a wait can poll while the
        // screen loads. Each item is read as a FileUpBean.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((FileUpBean) list.getAdapter().getItem(i)).getFolderName());
        }
        return out;
    }

    private static void shows(ListView list, String... names) {
        // Compares the whole ordered list, so both the names and their order must match.
        Ui.waitFor(() -> names(list).equals(Arrays.asList(names)));
    }

    /** Opens the cloud and walks into B区 / 一期, a leaf folder. */
    private UpFileActivity openLeaf() {
        UpFileActivity screen = Robolectric.buildActivity(UpFileActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_file);
        shows(list, "B区", "A区");
        // performItemClick with a null view fires the item listener for position 0: first B区, then
        // its only child 一期.
        list.performItemClick(null, 0, 0);
        shows(list, "一期");
        list.performItemClick(null, 0, 0);
        // The test treats the upload button becoming visible as arrival in the leaf folder.
        Ui.waitFor(() -> screen.findViewById(R.id.iv_upload).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** A photo as the legacy camera names it in its folder: time-longitude-latitude-bytes.jpg. */
    private static String photo(String time, int bytes, int sizeInName) throws Exception {
        // A new temporary directory on each call, with the camera's folder name inside it.
        File dir = new File(Files.createTempDirectory("cloud").toFile(), "元道经纬相机");
        dir.mkdirs();
        // The byte count and the size written in the name are set separately, so a test can make a
        // photo whose name does not match its content, for example 2048 bytes named as 1024.
        File f = new File(dir, time + "-116.39-39.91-" + sizeInName + ".jpg");
        Files.write(f.toPath(), new byte[bytes]);
        return f.getAbsolutePath();
    }

    /** Picks the files in the picker the upload button opens; returns the service the screen started, or null. */
    private Intent pickAndUpload(UpFileActivity screen, String... paths) {
        // Cleared so that a toast from an earlier pick cannot end the wait below.
        ShadowToast.reset();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(screen.findViewById(R.id.iv_upload));
        // tv_picture in the upload popup opens the picker, which the screen starts for result.
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_picture));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answers the picker as Matisse would, with RESULT_OK and the chosen paths under its
        // selection extra.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths))));
        // Ends on either a started service or a toast. A refused pick only shows a toast, and then
        // getNextStartedService returns null.
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedService() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(screen).getNextStartedService();
    }

    /** The host's part: Android runs the service the screen started. */
    private void run(Intent service) {
        // startCommand(0, 1) hands the captured intent to onStartCommand with flags 0 and start id
        // 1.
        services.add(Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1));
    }

    /** LEGACY-CLOUD-1: top folders, in and back out along the path bar, search, and the two sort orders. */
    @Test
    public void browsesSearchesAndSorts() {
        Legacy.addPicture(PHONE, phase1, "B区/一期/", PIC, new byte[10]);
        UpFileActivity screen = openLeaf();
        assertEquals(Boolean.TRUE, Server.overTls("/AndroidClientInterface/getDirectorys")); // the token goes over https
        ViewGroup bar = screen.findViewById(R.id.ll_path_name);
        // The path bar holds one label per level below the top, so after two steps the second
        // child is the sub-folder's label.
        assertEquals("一期 >", ((TextView) bar.getChildAt(1)).getText().toString());
        ListView list = screen.findViewById(R.id.lv_file);
        Ui.click(screen.findViewById(R.id.tv_back));
        shows(list, "一期");
        // Going back one level removes the deepest label and leaves one.
        assertEquals(1, bar.getChildCount());
        Ui.click(screen.findViewById(R.id.tv_back));
        shows(list, "B区", "A区");

        Ui.click(screen.findViewById(R.id.iv_sort));
        // The first sort choice lists A区 before B区; the second one brings back B区 first.
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_picture));
        shows(list, "A区", "B区");
        Ui.click(screen.findViewById(R.id.iv_sort));
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_video));
        shows(list, "B区", "A区");

        ((EditText) screen.findViewById(R.id.et_search)).setText("期");
        Ui.click(screen.findViewById(R.id.tv_search));
        shows(list, "一期");
        // a picture found by search sorts by its name like the rest
        ((EditText) screen.findViewById(R.id.et_search)).setText("2026");
        Ui.click(screen.findViewById(R.id.tv_search));
        shows(list, PIC);
        Ui.click(screen.findViewById(R.id.iv_sort));
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_picture));
        shows(list, PIC);
        Ui.click(screen.findViewById(R.id.tv_back));
        // Back from the top level finishes the screen.
        assertTrue(screen.isFinishing());
    }

    /** LEGACY-CLOUD-2: after viewing a picture, a camera photo goes to the leaf folder through DownloadService; the list reloads when it is done. */
    @Test
    public void uploadsACameraPhoto() throws Exception {
        Legacy.addPicture(PHONE, phase1, "B区/一期/", PIC, new byte[10]);
        UpFileActivity screen = openLeaf();
        ListView list = screen.findViewById(R.id.lv_file);
        shows(list, PIC);
        list.performItemClick(null, 0, 0);
        // Tapping a picture opens the big-image screen; the upload follows on the same screen.
        assertEquals(NewBigImageViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The real size and the size in the name are both 2048, so this photo passes the size
        // check the next test shows failing.
        String path = photo("20261216093001", 2048, 2048);
        Intent service = pickAndUpload(screen, path);
        // This screen marks its uploads with type 3; the file-move screen in the view tests uses
        // 4.
        assertEquals(3, service.getIntExtra("type", 0));
        run(service);
        String name = new File(path).getName();
        // The list reloads once the service finishes and now shows both pictures, in upload order.
        shows(list, PIC, name);
        assertEquals(Arrays.asList(PIC, name), Legacy.pictures(phase1));
        assertEquals(Boolean.TRUE, Server.overTls("/AndroidClientInterface/uploadFile"));
        assertEquals(Arrays.asList(path), SharedPreferencesUtil.getDataList(PHONE + "FILE_PATH", String.class));
    }

    /** The upload rules: only the camera's own photos with their true size, within the space left; a name already there is kept once. */
    @Test
    public void uploadRefusesForeignPhotosFullSpaceAndDuplicates() throws Exception {
        UpFileActivity screen = openLeaf();
        // 2048 bytes under a name that says 1024 are refused with a toast, and no service starts.
        assertNull(pickAndUpload(screen, photo("20261216093000", 2048, 1024)));
        assertEquals("只能选择示例拍照应用拍摄的照片", ShadowToast.getTextOfLatestToast());

        // The space is cut so far that even a 2048-byte photo does not fit.
        Legacy.setSpace(PHONE, 0.001);
        assertNull(pickAndUpload(screen, photo("20261216093001", 2048, 2048)));
        assertEquals("当前空间已使用0M,还剩余0M,请联系管理员", ShadowToast.getTextOfLatestToast());

        Legacy.setSpace(PHONE, 100);
        // The same name is already in the folder, so the upload is reported with a toast and the
        // folder still holds one picture.
        Legacy.addPicture(PHONE, phase1, "B区/一期/", "20261216093002-116.39-39.91-2048.jpg", new byte[2048]);
        run(pickAndUpload(screen, photo("20261216093002", 2048, 2048)));
        Ui.waitFor(() -> "有1张图片已存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Legacy.pictures(phase1).size());
    }

    /** LEGACY-CLOUD-3: a ticked picture is downloaded under the account's folders; the badge counts it down. */
    @Test
    public void downloadsATickedPicture() throws Exception {
        byte[] data = "jpeg bytes".getBytes();
        Legacy.addPicture(PHONE, phase1, "B区/一期/", PIC, data);
        UpFileActivity screen = openLeaf();
        ListView list = screen.findViewById(R.id.lv_file);
        shows(list, PIC);
        // The row is built with getView rather than taken from the laid-out list. Clicking its
        // check box ticks the item, and the button text counts it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.chck_box).performClick();
        TextView download = screen.findViewById(R.id.btn_download);
        assertEquals("下载1", download.getText().toString());
        Ui.click(download);
        TextView badge = screen.findViewById(R.id.tv_counter);
        assertEquals("1", badge.getText().toString());
        // Besides starting the service, the screen binds to it.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        run(shadowOf(screen).getNextStartedService());
        // Saved under Util.picPath, then the phone, then the folder path the picture was added
        // with.
        File saved = new File(Util.picPath + PHONE + "/B区/一期/" + PIC);
        // Waits for the full byte count and for the badge to hide, so the file is complete and the
        // screen has counted it down.
        Ui.waitFor(() -> saved.length() == data.length && badge.getVisibility() == View.GONE);
        assertArrayEquals(data, Files.readAllBytes(saved.toPath()));
        assertEquals(Boolean.TRUE, Server.overTls("/AndroidClientInterface/downloadFile"));
        assertEquals(Arrays.asList(saved.getPath()), SharedPreferencesUtil.getDataList(PHONE + "Download_FILE_PATH", String.class));
    }

    /** The screen shows the messages posted for it while it is open, and stops taking them when closed. */
    @Test
    public void showsPostedMessagesWhileOpen() {
        // The screen registers with EventBus while open. destroy must unregister it; otherwise
        // later posts would still reach a closed screen.
        ActivityController<UpFileActivity> cloud = Robolectric.buildActivity(UpFileActivity.class).setup();
        shows(cloud.get().findViewById(R.id.lv_file), "B区", "A区");
        MessageEvent event = new MessageEvent();
        // The text to show is carried in the size field.
        event.size = "已下载3张";
        EventBus.getDefault().post(event);
        // Asserted right after post with no wait, so the test expects delivery on the posting
        // thread.
        assertEquals("已下载3张", ShadowToast.getTextOfLatestToast());
        cloud.destroy();
        assertFalse(EventBus.getDefault().isRegistered(cloud.get()));
    }

    /** LEGACY-CLOUD-4: the records list downloads and uploads; picked entries are removed. */
    @Test
    public void recordsListAndRemoveTransfers() {
        // The records are seeded before the cloud screen opens, since the records screen reads
        // them when it is built.
        SharedPreferencesUtil.setDataList(PHONE + "Download_FILE_PATH", new ArrayList<>(Arrays.asList("/d/1.jpg", "/d/2.jpg")));
        SharedPreferencesUtil.setDataList(PHONE + "FILE_PATH", new ArrayList<>(Arrays.asList("/u/3.jpg")));
        UpFileActivity cloud = Robolectric.buildActivity(UpFileActivity.class).setup().get();
        shows(cloud.findViewById(R.id.lv_file), "B区", "A区");
        Ui.click(cloud.findViewById(R.id.iv_record));
        Intent open = shadowOf(cloud).getNextStartedActivity();
        // Built from the intent the cloud started, so its extras reach the records screen.
        RecordListActivity records = Robolectric.buildActivity(RecordListActivity.class, open).setup().get();
        TextView count = records.findViewById(R.id.tv_download_upfile_count);
        // The download tab shows first, counting both records.
        assertEquals("下载完成(2)", count.getText().toString());
        ListView downloads = records.findViewById(R.id.upload_listView);
        downloads.getAdapter().getView(0, null, downloads).findViewById(R.id.chck_box).performClick();
        TextView delete = records.findViewById(R.id.btn_download);
        assertEquals("删除1", delete.getText().toString());
        Ui.click(delete);
        // Deleting updates both the count and the stored list, leaving the unticked path.
        assertEquals("下载完成(1)", count.getText().toString());
        assertEquals(Arrays.asList("/d/2.jpg"), SharedPreferencesUtil.getDataList(PHONE + "Download_FILE_PATH", String.class));
        // Switching tabs recounts from the upload list.
        Ui.click(records.findViewById(R.id.upload_linearLayout2));
        assertEquals("上传完成(1)", count.getText().toString());
    }
}
