/*
 * Robolectric tests of the work puzzle screen and its header editor: photos arrive as a stubbed
 * picker result, header values live in preferences, and saving writes one JPEG into a folder under
 * the app directory, then offers to share it. setUp starts the backend, points external storage at
 * BitmapUtils.rootDir, clears FileProvider's static root cache and empties the puzzle folder, so
 * each test sees only its own files; tearDown settles background work and removes the header
 * preferences. Helpers open the screen made visible so its views are measured, feed results
 * through receiveResult, find the fragment shown and read the latest toast or popup window.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.dialog.CommonDialogFragment;
import com.valtevio.camera.dialog.WatermarkEditDialogFragment;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.utils.PrefsHelper;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** ACC-19 Work puzzle: picked photos under an edited header are saved as one JPEG and shared. */
@RunWith(RobolectricTestRunner.class)
public class WorkSonicActivityTest {
    /**
     * Being static final, this path is fixed from BitmapUtils.appDir when the class loads.
     */
    private static final File PUZZLES = new File(BitmapUtils.appDir, "工作拼图");

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // BitmapUtils.appDir was fixed by the run's first test: the storage (and FileProvider's cached root) follow it.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(BitmapUtils.rootDir));
        // FileProvider caches its path roots in the static map sCache; clearing it by reflection
        // makes the next content URI rebuild them from the storage directory just set. The field
        // name must match the androidx core library's, or getDeclaredField throws.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // listFiles returns null when the folder does not exist yet, which counts as empty.
        File[] old = PUZZLES.listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
    }

    @After
    public void tearDown() {
        BackgroundWork.settle();
        // Both switch and text keys of the header are removed, so a switch turned off in one test
        // does not hide header items in the next.
        for (String key : new String[]{"work_title", "titleStr", "work_reporter", "reporterStr", "work_content",
                "contentStr", "work_date", "work_logo", "work_path_str"}) {
            PrefsHelper.remove(key);
        }
    }

    /**
     * Writes a solid colour w by h bitmap as a quality 90 JPEG into the cache folder and returns
     * its path; reusing a name overwrites the earlier file.
     */
    private static String photo(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * visible() attaches the window so views are laid out, which the save test needs to compare
     * widths.
     */
    private static WorkSonicActivity open() {
        return Robolectric.buildActivity(WorkSonicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkSonicActivity.class)).setup().visible().get();
    }

    /** Taps "add" and hands back what the picker returns. */
    private static void pick(WorkSonicActivity screen, String... paths) {
        // The picker intent must allow multiple selection; its result carries the paths under the
        // picker library's selection key, and the looper is drained so the list updates.
        Ui.click(screen.findViewById(R.id.tv_add));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first lets pending fragment transactions commit; only the activity's own fragment
     * manager is searched, not child fragments.
     */
    private static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The latest toast's text (utilcode's toasts carry their own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        TextView v = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads a view from the most recently shown popup window in the application.
     */
    private static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * The adapter's item count is the number of photos in the puzzle.
     */
    private static int count(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_photo)).getAdapter().getItemCount();
    }

    @Test
    public void pickedPhotosUnderEditedHeaderAreSavedAndShared() throws Exception {
        WorkSonicActivity screen = open();
        // One landscape and one portrait photo, so the layout handles both orientations.
        pick(screen, photo("a.jpg", 400, 300), photo("b.jpg", 300, 400));
        assertEquals(2, count(screen));

        // The header: the reporter is typed on the edit screen.
        Ui.click(screen.findViewById(R.id.tv_edit));
        // The edit intent is kept to hand a result back to the puzzle screen later.
        Intent editIntent = shadowOf(screen).getNextStartedActivity();
        EditWorkContentActivity edit = Robolectric.buildActivity(EditWorkContentActivity.class, editIntent).setup().get();
        Ui.click(edit.findViewById(R.id.tv_reporter_edit));
        DialogFragment dialog = shown(edit, WatermarkEditDialogFragment.class);
        ((EditText) dialog.getDialog().findViewById(R.id.et_input_one)).setText(" 张三 ");
        // The typed value has spaces around it; the next assertion shows confirming stores it
        // trimmed.
        Ui.click(dialog.getDialog().findViewById(R.id.confirm_button));
        assertEquals("张三", text(edit, R.id.tv_reporter_edit));
        edit.finish();
        // The result comes back RESULT_CANCELED with no data, yet the puzzle screen shows the new
        // reporter, so the header is refreshed without relying on the result's contents.
        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_CANCELED, null);
        assertEquals("汇报人：张三", text(screen, R.id.tv_name));
        assertEquals("工作拼图", text(screen, R.id.tv_title));

        Ui.click(screen.findViewById(R.id.tv_ok));
        // setUp emptied the folder, so exactly one file means one save wrote one image.
        File[] saved = PUZZLES.listFiles();
        assertEquals(1, saved.length);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // Reads the first two bytes big-endian; 0xFF 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFFD8, (in.read() << 8) | in.read()); // a JPEG, as its name says
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only the size fields without decoding pixels; the width must
        // match the scroll view's and the height exceed the photo list alone.
        BitmapFactory.decodeFile(saved[0].getPath(), o);
        assertEquals(screen.findViewById(R.id.scrollview).getWidth(), o.outWidth);
        assertTrue(o.outHeight > screen.findViewById(R.id.rv_photo).getHeight());

        // "More" shares the saved file; back then leaves without asking.
        Ui.click(popupView(R.id.share_ibtn));
        // The share is wrapped in a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the
        // saved file's URI.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(saved[0].getName()));
        // After a save, back finishes the screen without the leave dialog.
        Ui.click(screen.findViewById(R.id.tv_back));
        assertTrue(screen.isFinishing());
    }

    /** One pick takes at most nine photos: the picker hands no more back. */
    @Test
    public void pickTakesAtMostNinePhotos() throws Exception {
        WorkSonicActivity screen = open();
        String p = photo("f.jpg", 40, 30);
        // Ten paths are handed back, the same one repeated, and only nine are kept.
        pick(screen, p, p, p, p, p, p, p, p, p, p);
        assertEquals(9, count(screen));
    }

    /** Nothing to save or lay out without photos: both are refused with a hint and no file is written. */
    @Test
    public void emptyPuzzleIsNotSaved() {
        WorkSonicActivity screen = open();
        // Saving with no photos shows a hint; the folder stays empty or absent.
        Ui.click(screen.findViewById(R.id.tv_ok));
        assertEquals("请先选择图片", toast());
        assertTrue(PUZZLES.listFiles() == null || PUZZLES.listFiles().length == 0);
        Ui.click(screen.findViewById(R.id.tv_composing));
        assertEquals("请添加照片", toast());
    }

    /** A remark can be added only in the single-column layout; in two columns a tap only tells so. */
    @Test
    public void remarkOnlyInSingleColumn() throws Exception {
        WorkSonicActivity screen = open();
        pick(screen, photo("c.jpg", 400, 300));
        RecyclerView list = screen.findViewById(R.id.rv_photo);

        // The composing button opens a popup; picking two columns and tapping a photo gives only a
        // hint.
        Ui.click(screen.findViewById(R.id.tv_composing));
        Ui.click(popupView(R.id.ll_double_row));
        shadowOf(Looper.getMainLooper()).idle();
        Ui.click(list.getChildAt(0));
        assertEquals("照片排版为单排时才可添加备注", toast());

        Ui.click(screen.findViewById(R.id.tv_composing));
        // Back in one column, tapping the photo shows the input dialog for a remark.
        Ui.click(popupView(R.id.ll_single_row));
        shadowOf(Looper.getMainLooper()).idle();
        Ui.click(list.getChildAt(0));
        Fragment input = shown(screen, com.valtevio.camera.dialog.CommonInputDialogFragment.class);
        EditText content = input.getView().findViewById(R.id.et_content);
        content.setText("东墙");
        // Sending IME_ACTION_DONE to the field triggers its editor action listener as a keyboard
        // Done key would, which submits the remark.
        content.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        TextView remark = list.getChildAt(0).findViewById(R.id.tv_remark);
        assertEquals("东墙", remark.getText().toString());
        assertEquals(View.VISIBLE, remark.getVisibility());
    }

    /** Leaving an unsaved puzzle asks first; a long press removes a photo once confirmed. */
    @Test
    public void unsavedPuzzleAsksBeforeLeavingAndRemoving() throws Exception {
        WorkSonicActivity screen = open();
        pick(screen, photo("d.jpg", 400, 300), photo("e.jpg", 400, 300));
        // Back with unsaved photos shows a confirm dialog and leaves the screen open; the dialog
        // is dismissed to go on.
        Ui.click(screen.findViewById(R.id.tv_back));
        assertFalse(screen.isFinishing());
        shown(screen, CommonDialogFragment.class).dismiss();

        RecyclerView list = screen.findViewById(R.id.rv_photo);
        // A long press asks first; only the positive button removes the photo, leaving one.
        list.getChildAt(0).performLongClick();
        CommonDialogFragment confirm = shown(screen, CommonDialogFragment.class);
        Ui.click(confirm.getDialog().findViewById(R.id.tv_positive));
        assertEquals(1, count(screen));
    }

    /** The header's logo switches on only once a logo is picked; the date then moves beside it. */
    @Test
    public void headerLogoNeedsAPickedImage() throws Exception {
        EditWorkContentActivity edit = Robolectric.buildActivity(EditWorkContentActivity.class).setup().get();
        CompoundButton logo = edit.findViewById(R.id.sw_logo);
        // Turning the logo switch on without a picked logo is undone at once.
        logo.setChecked(true);
        assertFalse(logo.isChecked());
        Ui.click(edit.findViewById(R.id.rl_logo));
        // Tapping the logo row starts a picker whose result supplies the logo path, after which
        // the switch stays on.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(photo("logo.jpg", 40, 40)))));
        logo.setChecked(true);
        assertTrue(logo.isChecked());
        edit.finish();

        // A fresh puzzle screen reads the header from preferences: the logo shows, the date beside
        // it shows and the other date view is gone.
        WorkSonicActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_logo).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_time2).getVisibility());
    }

    /** The header block hides when reporter, content and date are all switched off (the title stays). */
    @Test
    public void headerHidesWhenItsItemsAreOff() {
        // Preferences are written directly, before the screen opens, and tearDown removes these
        // same keys.
        PrefsHelper.putBoolean("work_reporter", false);
        PrefsHelper.putBoolean("work_content", false);
        PrefsHelper.putBoolean("work_date", false);
        WorkSonicActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_title).getVisibility());
    }
}
