/*
 * Tests the personal cloud album reached from the Me tab: folders created, renamed, deleted and
 * refused bulk rename; photos grouped under a date header; the recycle bin; and the date filter.
 * openAlbum follows the user's path from HomeActivity through MineFragment to CloudAlbumActivity
 * and returns its parent fragment, and child pages are fetched from that. setUp routes RxJava io
 * work onto the calling thread, so each request and list reload finishes within the tap that
 * caused it, and tearDown undoes that and signs out. Every state change is checked in the adapter
 * and, where it matters, again through the API.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamCloudTest.child;
import static com.valtevio.camera.activity.TeamCloudTest.confirmLatestDialog;
import static com.valtevio.camera.activity.TeamCloudTest.photo;
import static com.valtevio.camera.activity.TeamTestSupport.api;
import static com.valtevio.camera.activity.TeamTestSupport.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.AlbumAdapter;
import com.valtevio.camera.adapter.FolderAdapter;
import com.valtevio.camera.databinding.FragmentCloudAlbumBinding;
import com.valtevio.camera.databinding.FragmentCloudFolderBinding;
import com.valtevio.camera.databinding.FragmentMineBinding;
import com.valtevio.camera.fragment.CloudAlbumFragment;
import com.valtevio.camera.fragment.CloudAlbumParentFragment;
import com.valtevio.camera.fragment.CloudFolderFragment;
import com.valtevio.camera.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** TEAM-16, TEAM-18, TEAM-19: the personal cloud album from the Me tab, its folders and its recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCloudTest {

    @Before
    public void setUp() {
        // Requests answer in order, so a list's reload lands before the next tap.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Resets the io scheduler so later tests run requests on real threads again, and signs out so
     * the next test's signIn starts fresh.
     */
    @After
    public void tearDown() {
        BackgroundWork.settle();
        RxJavaPlugins.reset();
        App.logout();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the album the way a user does: the Me tab's personal row. */
    private static CloudAlbumParentFragment openAlbum() {
        // Starts HomeActivity on the Me tab; MineFragment is then the fragment in frame_container.
        Intent me = new Intent().putExtra("tab", HomeActivity.TAB_ME);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, me).setup().get();
        idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        Ui.click(((FragmentMineBinding) binding(mine)).tvPersonalFunction);
        // The personal row is expected to start CloudAlbumActivity, which is built from that same
        // intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudAlbumActivity.class.getName(), next.getComponent().getClassName());
        CloudAlbumActivity album = Robolectric.buildActivity(CloudAlbumActivity.class, next).setup().get();
        idle();
        return page(album, CloudAlbumParentFragment.class);
    }

    /**
     * Returns the first fragment of the given type on the screen; Optional.get throws if there is
     * none.
     */
    private static <T> T page(AppCompatActivity screen, Class<T> type) {
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Measures and lays out the list so view holders exist; findViewHolderForAdapterPosition
     * returns null for a position not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** TEAM-16: a folder is created, renamed and deleted on the folders page. */
    @Test
    public void foldersCreateRenameDelete() {
        TeamTestSupport.signIn("13800001601");
        CloudAlbumParentFragment parent = openAlbum();
        Ui.click(parent.requireView().findViewById(R.id.tv_folder));
        Ui.click(parent.requireView().findViewById(R.id.tv_create));
        // The new folder is expected at position 0 once the dialog is confirmed and the looper
        // idles.
        confirmLatestDialog("现场");
        idle();
        FragmentCloudFolderBinding view = binding(child(parent, CloudFolderFragment.class));
        FolderAdapter adapter = (FolderAdapter) view.recyclerView.getAdapter();
        assertEquals("现场", adapter.getData().get(0).getFolderName());

        // Selecting a folder shows the operations bar and the parent's cancel control.
        Ui.click(row(view.recyclerView, 0).findViewById(R.id.fl_select));
        assertEquals(View.VISIBLE, view.llOperate.getVisibility());
        assertEquals(View.VISIBLE, parent.requireView().findViewById(R.id.tv_cancel).getVisibility());
        Ui.click(view.flRename);
        confirmLatestDialog("现场二");
        idle();
        // The rename is checked both on the server and in the adapter's data.
        assertEquals("现场二", api().listFolders(1, 20, 1).blockingFirst().data.getList().get(0).getFolderName());
        assertEquals("现场二", adapter.getData().get(0).getFolderName());

        Ui.click(row(view.recyclerView, 0).findViewById(R.id.fl_select));
        Ui.click(view.flDelete);
        confirmLatestDialog(null);
        idle();
        // After the delete, the server list and the adapter are both empty.
        assertTrue(api().listFolders(1, 20, 1).blockingFirst().data.getList().isEmpty());
        assertTrue(adapter.getData().isEmpty());
    }

    /** TEAM-18, TEAM-19: photos under today's header, a tap opens the browser; one goes to the bin and comes back. */
    @Test
    public void albumBrowseBinAndRecover() throws Exception {
        TeamTestSupport.signIn("13800001801");
        photo("a.jpg", 1);
        photo("b.jpg", 1);
        CloudAlbumParentFragment parent = openAlbum();
        CloudAlbumFragment album = child(parent, CloudAlbumFragment.class);
        FragmentCloudAlbumBinding view = binding(album);
        AlbumAdapter adapter = (AlbumAdapter) view.recyclerView.getAdapter();
        // Two photos plus one date header give three items, with the header first and labelled
        // today.
        assertEquals(3, adapter.getData().size());
        assertTrue(adapter.getData().get(0).getFormatTime().startsWith("今天"));
        // Position 1 is the first photo; tapping it starts the browser activity.
        Ui.click(row(view.recyclerView, 1));
        AppCompatActivity host = (AppCompatActivity) parent.requireActivity();
        assertEquals(CloudAlbumBrowserActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Marking the item selected directly lets delete act on it without a tap on the grid.
        adapter.getData().get(1).setSelected(true);
        album.delete();
        confirmLatestDialog(null);
        idle();
        // The bin then holds one photo, and the grid keeps the header and the other photo.
        assertEquals(1, api().listRecycleBin(1, 1, 20).blockingFirst().data.getList().size());
        assertEquals(2, adapter.getData().size());

        Ui.click(parent.requireView().findViewById(R.id.tv_recycle_bin));
        Intent binIntent = shadowOf(host).getNextStartedActivity();
        CloudAlbumParentActivity bin = Robolectric.buildActivity(CloudAlbumParentActivity.class, binIntent).setup().get();
        idle();
        CloudAlbumFragment binAlbum = page(bin, CloudAlbumFragment.class);
        FragmentCloudAlbumBinding binView = binding(binAlbum);
        AlbumAdapter binAdapter = (AlbumAdapter) binView.recyclerView.getAdapter();
        // The bin lists its one photo under a header, two items in all; recovering it empties the
        // bin on the server.
        assertEquals(2, binAdapter.getData().size());
        binAdapter.getData().get(1).setSelected(true);
        Ui.click(binView.flRecover);
        confirmLatestDialog(null);
        idle();
        assertTrue(api().listRecycleBin(1, 1, 20).blockingFirst().data.getList().isEmpty());
    }

    /** TEAM-18 filter: a day without photos empties the grid; clearing the date brings them back under their header. */
    @Test
    public void dateFilterAndClear() throws Exception {
        TeamTestSupport.signIn("13800001802");
        photo("a.jpg", 1);
        CloudAlbumParentFragment parent = openAlbum();
        CloudAlbumFragment album = child(parent, CloudAlbumFragment.class);
        FragmentCloudAlbumBinding view = binding(album);
        AlbumAdapter adapter = (AlbumAdapter) view.recyclerView.getAdapter();
        // Filters to a day with no photos, so the grid becomes empty.
        album.datePicker("2020-01-01");
        idle();
        assertTrue(adapter.getData().isEmpty());
        view.tvClear.setVisibility(View.VISIBLE);
        Ui.click(view.tvClear);
        idle();
        // Clearing brings back two items: index 0 has type 1, the header, followed by the photo.
        assertEquals(2, adapter.getData().size());
        assertEquals(1, adapter.getData().get(0).type);
    }

    /** TEAM-16: two folders picked can't be renamed at once; nothing changes on the server. */
    @Test
    public void renameRefusesSeveralFolders() {
        TeamTestSupport.signIn("13800001602");
        // Two folders with one-character names; if either had been renamed, fewer than two would
        // still have a name of length 1.
        api().addFolder("甲", 1).blockingFirst();
        api().addFolder("乙", 1).blockingFirst();
        CloudAlbumParentFragment parent = openAlbum();
        Ui.click(parent.requireView().findViewById(R.id.tv_folder));
        idle();
        FragmentCloudFolderBinding view = binding(child(parent, CloudFolderFragment.class));
        Ui.click(row(view.recyclerView, 0).findViewById(R.id.fl_select));
        Ui.click(row(view.recyclerView, 1).findViewById(R.id.fl_select));
        Ui.click(view.flRename);
        idle();
        // Renaming with two folders selected is refused with a toast instead of opening the name
        // dialog.
        assertEquals("不能批量修改哦", AccountManagerActivityTest.toast());
        assertEquals(2, api().listFolders(1, 20, 1).blockingFirst().data.getList().stream()
                .filter(f -> f.getFolderName().length() == 1).count());
    }
}
