/*
 * Robolectric tests of the watermark style pickers, the template type grid and the team template
 * editor, driven by taps on real activities, dialogs and fragments and checked against the shown
 * views, toasts and the backend's stored templates. Setup runs IO work inline so backend calls
 * triggered by a tap finish before the next assertion; teardown settles background work, removes
 * the chosen watermark type and id, signs out and resets RxJava hooks. Helpers lay lists out, find
 * rows by their tv_name text, reach the page a ViewPager shows and find editor rows by their
 * checkbox label. Team tests sign in and create a team through TeamTestSupport and call its api()
 * directly to seed templates or read back what the screens saved.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.StickerInfo;
import com.valtevio.camera.bean.TemplateOption;
import com.valtevio.camera.databinding.ActivityMainBinding;
import com.valtevio.camera.dialog.PhotoEffectDialogFragment;
import com.valtevio.camera.fragment.WatermarkFragment;
import com.valtevio.camera.fragment.TakePictureTest;
import com.valtevio.camera.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** CAM-9, ACC-20, TEAM-21: the watermark pickers, the template type grid and the template editor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakePictureTest.DeviceCamera.class)
public class WatermarkStyleTest {

    /**
     * Every test gets inline IO so network work started by a screen completes within the call that
     * started it.
     */
    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Removing the watermark type and id keeps a style picked in one test from becoming the next
     * test's starting watermark.
     */
    @After
    public void tearDown() {
        BackgroundWork.settle();
        PrefsHelper.remove(PrefsHelper.WatermarkType);
        PrefsHelper.remove(PrefsHelper.WatermarkId);
        App.logout();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list laid out, so its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Gives the list a 1080 px width and up to 1920 px of height and lays it out, so rows
        // exist; names and item call it in their loop conditions, which re-lays the list out on
        // every pass without changing the child count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Collects the tv_name text of each laid-out row in child order; a RecyclerView only creates
     * rows that fit the laid-out height, so a long list yields just its visible part.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < laidOut(list).getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the first row whose name matches exactly; on no match the error lists every name
     * shown, so a failure says what was there instead.
     */
    private static View item(RecyclerView list, String name) {
        for (int i = 0; i < laidOut(list).getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no " + name + " in " + names(list));
    }

    /** The list the sheet's behaviour takes its drag from. */
    @SuppressWarnings("unchecked")
    private static View dragFollows(android.app.Dialog dialog) throws ReflectiveOperationException {
        // BottomSheetBehavior keeps the nested scrolling child it follows for drags in the private
        // weak reference nestedScrollingChildRef; reading it by reflection tells which list drags
        // the sheet. The field name has to match the Material library's, or getDeclaredField
        // throws.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
        Field list = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
        list.setAccessible(true);
        return ((WeakReference<View>) list.get(behavior)).get();
    }

    /** The sticker list of the page the pager shows. */
    private static RecyclerView shownPage(ViewPager pager) {
        // On a FragmentStatePagerAdapter, instantiateItem hands back the fragment already created
        // for that position, so this reaches the page on screen rather than a new one.
        View page = ((androidx.fragment.app.Fragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem())).getView();
        return page.findViewById(R.id.sticker_list);
    }

    /** The text of the latest toast (utilcode's toasts carry their own view). */
    private static String toast() {
        // Prefers the message TextView inside a toast's own view and falls back to the shadow's
        // recorded text when the toast has no view or no such TextView.
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The editor's rows: source title → row. */
    private static View row(AppCompatActivity editor, String source) {
        // Finds the editor row whose cb_switch label equals the source title, or null when the
        // editor shows no such field, which tests use to assert a field is absent.
        ViewGroup rows = editor.findViewById(R.id.ll_fields);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((CheckBox) rows.getChildAt(i).findViewById(R.id.cb_switch)).getText().toString().equals(source)) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * The looper is drained after start-up so work the editor posts while opening has run before
     * its fields are read.
     */
    private static AppCompatActivity open(Intent intent) {
        AppCompatActivity screen = Robolectric.buildActivity(WatermarkStyleActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /** CAM-9: the sticker sheet opens on the asked category, a tap hands the style on, close removes it everywhere. */
    @Test
    public void stickerSheetPicksAStyleOfACategoryAndCloseClearsIt() {
        // A bare activity hosts the sheet; the listener records each sticker handed back, in
        // order, including a null one.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<StickerInfo> picked = new ArrayList<>();
        PhotoEffectDialogFragment sheet = PhotoEffectDialogFragment.newInstance(0, false, false, false, -1, 3)
                .setStickerListener(new PhotoEffectDialogFragment.StickerListener() {
                    @Override
                    public void item(StickerInfo sticker, int position, boolean finish, int isHexi) {
                        picked.add(sticker);
                    }

                    @Override
                    public void onTabSelected(int index) {
                    }
                });
        sheet.show(host.getSupportFragmentManager(), "sticker");
        idle();
        ViewPager pager = sheet.getDialog().findViewById(R.id.view_pager);
        // Dispatching a global layout lets the sheet's layout-time work run, after which the pager
        // is expected on page 2.
        pager.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView list = shownPage(pager);
        assertEquals(List.of("环卫巡查", "设施保养", "道路巡检"), names(list));
        // The sheet opened on type 0, which this page does not hold: nothing is framed yet.
        Ui.click(item(list, "环卫巡查"));
        // The first pick is handed to the listener as a sticker of watermark type 12 and marks its
        // row selected.
        assertEquals(12, picked.get(0).getWatermarkType());
        assertTrue(item(list, "环卫巡查").isSelected());

        // Closing hands the listener a null sticker as its second entry and clears the row's
        // selection.
        Ui.click(sheet.getDialog().findViewById(R.id.fl_close));
        assertNull(picked.get(1));
        assertFalse(item(list, "环卫巡查").isSelected());
    }

    /** ACC-20 / TEAM-21 add: an admin picks a type, names the template, turns an item off, and the team holds it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adminCreatesATeamTemplateOfAPickedType() {
        // The signed-in user creates the team, so this user may add templates.
        TeamTestSupport.signIn("13800000031");
        TeamTestSupport.createTeam("工程队");
        AppCompatActivity grid = Robolectric.buildActivity(CreateTemplateActivity.class).setup().get();
        RecyclerView types = grid.findViewById(R.id.recycler_view);
        Ui.click(item(types, "疫情防控"));
        Ui.click(grid.findViewById(R.id.create_text_view));
        // Tapping a type and then create starts the editor; the intent is taken from the grid to
        // open the editor with it.
        Intent started = shadowOf(grid).getNextStartedActivity();

        AppCompatActivity editor = open(started);
        // Type 7 shows neither the time nor the coordinates (WatermarkFieldHelper).
        assertNull(row(editor, "时间"));
        assertNull(row(editor, "经纬度"));
        // Real font metrics (native graphics): the label shows on one line and the value input has its hint.
        assertEquals(1, ((CheckBox) row(editor, "防控人/防控单位").findViewById(R.id.cb_switch)).getLineCount());
        assertEquals("请输入内容", ((EditText) row(editor, "体温").findViewById(R.id.et_content)).getHint().toString());
        ((EditText) editor.findViewById(R.id.et_name)).setText("入场检查");
        ((CheckBox) row(editor, "天气").findViewById(R.id.cb_switch)).setChecked(false);
        ((EditText) row(editor, "体温").findViewById(R.id.et_content)).setText("36.5");
        // Saving closes both the editor and the type grid that opened it, as the two isFinishing
        // checks require.
        Ui.click(editor.findViewById(R.id.tv_save));
        idle();

        assertTrue(editor.isFinishing());
        assertTrue(grid.isFinishing());
        // The new team holds no other template, so the first one listed is the one just saved.
        TemplateOption saved = api().listWaterMarkTemplates().blockingFirst().data.list.get(0);
        assertEquals("入场检查", saved.name);
        assertEquals(7, saved.templateType);
        // Only the weather and temperature fields are checked: the one switched off must carry
        // FIELD_OFF and the one typed into must carry its value.
        for (TemplateOption.TemplateOptions field : saved.waterFieldList) {
            if (field.sourceTitle.equals("天气")) assertEquals(WatermarkStyleActivity.FIELD_OFF, field.fieldSwitch);
            if (field.sourceTitle.equals("体温")) assertEquals("36.5", field.fieldValue);
        }
    }

    /** TEAM-21 list, detail, update, delete: the camera's sheet lists the team's templates; the admin edits one by a long press. */
    @Test
    public void adminEditsAndDeletesATemplateFromTheCameraSheet() throws ReflectiveOperationException {
        TeamTestSupport.signIn("13800000032");
        TeamTestSupport.createTeam("巡检队");
        App.currentUser.ifAdmin = true; // as the team page records it
        // A type 8 template with one switched-on field is seeded through the API; its id is kept
        // to read the template back after the edit.
        int id = api().addWaterMarkTemplate(8, "早班巡检", "[{\"fieldSwitch\":1,\"sourceTitle\":\"道路名称\",\"fieldTitle\":\"路段\",\"fieldValue\":\"长安街\"}]")
                .blockingFirst().data;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The binding is found from the thumbnail view, and its ivSecond button opens the
        // watermark sheet tagged "watermark".
        ActivityMainBinding binding = Ui.binding(home, R.id.iv_thumb);
        Ui.click(binding.ivSecond);
        idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("watermark");
        assertTrue(home.isWatermarkDialogVisible());
        ViewPager pager = sheet.getDialog().findViewById(R.id.viewPager);
        // The sheet opens on the team page, listing the seeded template followed by the add item
        // the admin sees.
        assertEquals(0, pager.getCurrentItem());
        RecyclerView list = shownPage(pager);
        assertEquals(List.of("早班巡检", "新建模板"), names(list));

        // A long press by an admin starts the editor with the template filled in.
        item(list, "早班巡检").performLongClick();
        AppCompatActivity editor = open(shadowOf(home).getNextStartedActivity());
        EditText name = editor.findViewById(R.id.et_name);
        assertEquals("早班巡检", name.getText().toString());
        assertEquals("路段", ((EditText) row(editor, "道路名称").findViewById(R.id.et_title)).getText().toString());
        assertEquals("2/20", ((TextView) row(editor, "道路名称").findViewById(R.id.tv_index)).getText().toString());
        name.setText("晚班巡检");
        Ui.click(editor.findViewById(R.id.tv_save));
        idle();
        // The rename is checked on the server, through the API, rather than on screen.
        assertEquals("晚班巡检", api().getWaterMarkTemplate(id).blockingFirst().data.name);

        // A second editor opens with the first editor's extras, so it edits the same template, and
        // its delete removes it.
        AppCompatActivity again = open(new Intent(editor, WatermarkStyleActivity.class).putExtras(editor.getIntent()));
        Ui.click(again.findViewById(R.id.tv_delete));
        idle();
        assertTrue(again.isFinishing());
        assertTrue(api().listWaterMarkTemplates().blockingFirst().data.list.isEmpty());

        // The personal tab's built-in styles: a pick becomes the camera's watermark and closes the sheet.
        Ui.click((View) sheet.getDialog().findViewById(R.id.tv_self).getParent());
        assertEquals(1, pager.getCurrentItem());
        idle();
        assertSame(shownPage(pager), dragFollows(sheet.getDialog())); // the sheet's drag follows the shown page's list
        // The two tab labels must differ in colour, marking the selected tab.
        assertNotEquals(((TextView) sheet.getDialog().findViewById(R.id.tv_team)).getCurrentTextColor(), ((TextView) sheet.getDialog().findViewById(R.id.tv_self)).getCurrentTextColor());
        Ui.click(item(shownPage(pager), "学习打卡"));
        idle();
        // Picking a built-in style stores watermark type 6 and hides the sheet.
        assertEquals(6, PrefsHelper.getInt(PrefsHelper.WatermarkType, 0));
        assertFalse(home.isWatermarkDialogVisible());
    }

    /** CAM-8: a team template picked in the camera's sheet puts its fields, named and custom, on the live watermark. */
    @Test
    public void pickedTeamTemplateShowsItsFieldsOnTheCamera() {
        TeamTestSupport.signIn("13800000035");
        TeamTestSupport.createTeam("道路队");
        App.currentUser.ifAdmin = true;
        // The second field has an empty sourceTitle, a custom field with only its own title and
        // value; both values must reach the live watermark.
        api().addWaterMarkTemplate(8, "早班巡检", "[{\"fieldSwitch\":1,\"sourceTitle\":\"道路名称\",\"fieldTitle\":\"路段\",\"fieldValue\":\"长安街\"},"
                + "{\"fieldSwitch\":1,\"sourceTitle\":\"\",\"fieldTitle\":\"班组\",\"fieldValue\":\"一班\"}]").blockingFirst();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ActivityMainBinding binding = Ui.binding(home, R.id.iv_thumb);
        Ui.click(binding.ivSecond);
        idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("watermark");
        Ui.click(item(shownPage(sheet.getDialog().findViewById(R.id.viewPager)), "早班巡检"));
        idle();
        // The message of assertTrue is the collected text, so a failure shows what the watermark
        // did show.
        String shown = texts(laidOut(binding.recyclerWatermark));
        assertTrue(shown, shown.contains("长安街") && shown.contains("一班"));
    }

    /**
     * Depth first, appends each TextView's text followed by a newline; a TextView's own children
     * are not visited, and views that are neither text nor groups add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** A member sees the team's templates but gets no "new template" item, and the server refuses a member's change. */
    @Test
    public void memberCannotChangeTemplatesAndANameIsRequired() {
        TeamTestSupport.signIn("13800000033");
        TeamTestSupport.createTeam("保洁队");
        // The creator seeds a type 9 template with no fields, then the current user becomes a
        // member who joined the team.
        int id = api().addWaterMarkTemplate(9, "日常保洁", "[]").blockingFirst().data;
        App.setUser(TeamTestSupport.join("13800000034"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The team page fragment is hosted directly in a bare activity with commitNow, so its view
        // exists right away.
        WatermarkFragment page = WatermarkFragment.newInstance(0, -1, true, false, -1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        RecyclerView list = page.getView().findViewById(R.id.sticker_list);
        assertEquals(List.of("日常保洁"), names(list));
        // A member's long press starts no activity.
        item(list, "日常保洁").performLongClick();
        assertNull(shadowOf(host).getNextStartedActivity());


        // The editor is opened directly with edit extras for the seeded template, to check that
        // saving is refused.
        AppCompatActivity editor = open(new Intent(App.getInstance(), WatermarkStyleActivity.class)
                .putExtra("watermarkType", 9).putExtra("isEdit", true).putExtra("templateId", id));
        EditText name = editor.findViewById(R.id.et_name);
        name.setText("");
        // An empty name is refused with a toast asking for one.
        Ui.click(editor.findViewById(R.id.tv_save));
        assertEquals("请输入模板名称", toast());

        name.setText("改名");
        // With a name, the save reaches the server, whose refusal shows as a toast; the editor
        // stays open and the stored name is unchanged.
        Ui.click(editor.findViewById(R.id.tv_save));
        idle();
        assertEquals("只有团队创建者或管理员可以操作", toast());
        assertFalse(editor.isFinishing());
        assertEquals("日常保洁", api().getWaterMarkTemplate(id).blockingFirst().data.name);
    }
}
