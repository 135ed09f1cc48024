/*
 * Robolectric tests for the personal information screen, checked against the server API returned
 * by TeamTestSupport.api(). Each test signs in its own phone number. It drives the screen by
 * clicks and faked activity results, then reads the user-center record back from the server to see
 * what was saved. Helpers open the screen with the current record, tap a row in the select-way
 * sheet, find the crop dialog and read the latest toast. After each test, background work settles
 * before logout so the next test starts signed out.
 */
package com.valtevio.camera.activity;

import static com.valtevio.camera.activity.TeamTestSupport.api;
import static com.valtevio.camera.activity.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.CenterInfo;
import com.valtevio.camera.databinding.ActivityPersonalInformationBinding;
import com.valtevio.camera.databinding.FragmentMineBinding;
import com.valtevio.camera.dialog.CommonSelectWayDialogFragment;
import com.valtevio.camera.dialog.CropPictureDialogFragment;
import com.valtevio.camera.fragment.MineFragment;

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
import java.time.LocalDate;
import java.time.Period;

/** ACC-9 Personal info: the Me tab's avatar opens it; nick, sex, age, industry and avatar go to userCenter/editUserInfo. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    @After
    public void signOut() {
        // Pending requests finish while the user is still signed in, before App.logout clears the
        // session for the next test.
        BackgroundWork.settle();
        App.logout();
    }

    /** ACC-9: from the Me tab, a new nickname and a cropped album avatar reach the server and the Me tab. */
    @Test
    public void meTabOpensInfoAndChangesNickAndAvatar() throws Exception {
        // A distinct phone per test keeps one test's saved nick, sex or age from being read by
        // another.
        TeamTestSupport.signIn("13800000901");
        // setup() runs create, start and resume, so the Me tab button exists and can be clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.me_rb).performClick();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        FragmentMineBinding me = TeamTestSupport.binding(mine);
        // Waits until the member-level text is non-empty, a sign that the Me tab has loaded the
        // user's data before the avatar is tapped.
        waitFor(() -> me.tvMemberLevel.length() > 0);
        Ui.click(me.civAvatar);
        // The avatar tap starts the info screen; its intent is replayed with buildActivity so the
        // extras it carries reach the screen.
        Intent open = shadowOf(home).getNextStartedActivity();
        PersonalInformationActivity screen = Robolectric.buildActivity(PersonalInformationActivity.class, open).setup().get();

        Ui.click(screen.findViewById(R.id.rl_name));
        // The nick row starts EditNickActivity for a result; its intent is kept so the result can
        // be handed back below.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EditNickActivity.class.getName(), edit.getComponent().getClassName());
        // Fakes EditNickActivity returning OK with the new nick under the "nick" extra.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("nick", "老王"));
        // Both must hold: the server record has the new nick and the Me tab that is already open
        // shows it too.
        waitFor(() -> "老王".equals(info().getNickName()) && "老王".contentEquals(me.tvNickName.getText()));

        Ui.click(screen.findViewById(R.id.rl_avatar));
        // Picks the first way in the sheet; the activity it starts is then answered with a file
        // URI.
        way(screen, 0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Returns a small JPEG from the cache dir as the picked image's data URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(screen))));
        // The crop dialog appears asynchronously; crop() stays null until its view exists.
        waitFor(() -> crop(screen) != null);
        // A positive height means the crop view has been measured and laid out, not just found.
        assertTrue(crop(screen).requireView().findViewById(R.id.CropImageView).getHeight() > 0);
        assertEquals("取消", ((TextView) crop(screen).requireView().findViewById(R.id.tv_negative)).getText().toString());
        // Confirming the crop is what sends the image on to be saved as the head image.
        crop(screen).requireView().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> info().getUserHeadImage() != null);
        // The stored head image path must be the cropped file, whose name carries the crop_ prefix
        // under user/head/.
        assertTrue(info().getUserHeadImage().contains("user/head/crop_"));
    }

    /** ACC-9 rules: sex goes as "1"/"2" under type 2, age as whole years under type 3, industry as its name under type 4. */
    @Test
    public void sexAgeAndIndustryGoUnderTheirTypes() {
        TeamTestSupport.signIn("13800000902");
        PersonalInformationActivity screen = open();
        ActivityPersonalInformationBinding b = Ui.binding(screen, R.id.rl_name);

        Ui.click(screen.findViewById(R.id.rl_sex));
        // Position 1 is the second way in the sex sheet; the test expects it to show 女 and store
        // "2".
        way(screen, 1);
        waitFor(() -> "女".contentEquals(b.tvSex.getText()));
        assertEquals("2", info().getSex());

        // The day after today, some years back: that birthday is still to come this year.
        LocalDate birth = LocalDate.now().minusYears(30).plusDays(1);
        Ui.click(screen.findViewById(R.id.rl_age));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the LocalDate month is lowered by one.
        date.updateDate(birth.getYear(), birth.getMonthValue() - 1, birth.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Worked case: birth is 30 years back plus one day, so this year's birthday is still ahead
        // and Period gives 29 whole years, not 30; the screen must count the same way.
        int age = Period.between(birth, LocalDate.now()).getYears();
        // The age row shows the number of years followed by 岁.
        waitFor(() -> (age + "岁").contentEquals(b.tvAge.getText()));
        assertEquals(age, info().getAge());

        Ui.click(screen.findViewById(R.id.rl_industry));
        // Clicks the second item of the industry list; no view is passed, only position 1 and id
        // 1.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        waitFor(() -> "物业管理".contentEquals(b.tvIndustry.getText()));
        // The industry is stored by its name, not by its list position.
        assertEquals("物业管理", info().getIndustry());
    }

    /** ACC-9 error path: the server refuses a nickname over 20 characters; its message shows and the stored one stays. */
    @Test
    public void serverRefusesLongNickname() {
        TeamTestSupport.signIn("13800000903");
        // Kept so the refused attempt can be shown to change nothing.
        String before = info().getNickName();
        PersonalInformationActivity screen = open();
        Ui.click(screen.findViewById(R.id.rl_name));
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        // 21 characters: ten, ten again, then one more, one past the 20 that the server's message
        // allows.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("nick", "一二三四五六七八九十一二三四五六七八九十一"));
        // The server's refusal text reaches the user as a toast.
        waitFor(() -> "昵称长度为1-20个字".equals(toast()));
        assertEquals(before, info().getNickName());
    }

    private static CenterInfo info() {
        // Reads the current user's record from the server, blocking for the first reply; each call
        // fetches anew.
        return api().getUserCenterInfo().blockingFirst().data;
    }

    private static PersonalInformationActivity open() {
        // The fresh record goes under the "centerInfo" extra; the cast selects putExtra's
        // Serializable overload.
        return Robolectric.buildActivity(PersonalInformationActivity.class,
                new Intent().putExtra("centerInfo", (java.io.Serializable) info())).setup().get();
    }

    /** Taps a way in the select-way sheet. */
    private static void way(PersonalInformationActivity screen, int position) {
        // The sheet is a dialog fragment shown asynchronously, so its rows are looked up only once
        // it is added and its view exists.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonSelectWayDialogFragment && f.getView() != null));
        // Each way is a child of ll_ways, so position indexes the ways in their layout order.
        Fragment sheet = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonSelectWayDialogFragment).findFirst().get();
        ((LinearLayout) sheet.requireView().findViewById(R.id.ll_ways)).getChildAt(position).performClick();
    }

    private static Fragment crop(PersonalInformationActivity screen) {
        // Yields null instead of throwing while the crop dialog is absent or has no view, so it
        // can serve as a wait condition.
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CropPictureDialogFragment && f.getView() != null).findFirst().orElse(null);
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast with a view carries its text in the message TextView; when there is none, the
        // shadow's recorded toast text is used instead.
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static File picture(Activity screen) throws Exception {
        // nanoTime in the name gives each picked file its own path.
        File file = new File(screen.getCacheDir(), "pick-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap at JPEG quality 90 gives a small decodable image to pick and
            // crop.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
