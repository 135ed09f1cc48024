/*
 * Robolectric tests for the legacy watermark screens and the headset-key receiver. open builds
 * each screen with an explicit Intent. click idles the main looper after every tap, so a dialog or
 * popup the tap opened can be found at once. Each screen is judged by what it writes through
 * SharedPreferencesUtil, or through its own preferences file. Image tests feed the editors real
 * PNG files from picture, and each test seeds the preference keys it depends on before opening a
 * screen.
 */
package com.valtevio.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.receiver.MediaButtonReceiver;
import com.valtevio.camera.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** LEGACY-CAM: the legacy watermark editors, opened through their Intents. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCamTest {

    /**
     * setup drives the activity to resumed and visible, so its views can be clicked straight away.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    /**
     * performClick may leave posted work queued. Idling runs it, so a dialog or popup opened by
     * the tap exists before the next lookup.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 40x40 PNG filled with one colour plus a single white pixel at its centre to a temp
     * file, and returns its absolute path. This gives each editor a real image to load, and tests
     * can tell two such images apart by colour and by path.
     */
    private static String picture(int color) throws Exception {
        Bitmap bm = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        bm.setPixel(20, 20, Color.WHITE);
        File f = File.createTempFile("mark", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** LEGACY-CAM-6: the manifest hands a headset key to MediaButtonReceiver, which takes it quietly. */
    @Test
    public void headsetKeyReachesTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // A key-down of the headset hook key, carried in EXTRA_KEY_EVENT as a media-button
        // broadcast carries it.
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        // First the static check: the manifest must register a MediaButtonReceiver for
        // ACTION_MEDIA_BUTTON.
        assertTrue(shadowOf(app).getReceiversForIntent(key).stream()
                .anyMatch(r -> r instanceof MediaButtonReceiver));
        // Then the broadcast is really delivered and the looper idled. The test passes as long as
        // onReceive runs without throwing.
        app.sendBroadcast(key);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** LEGACY-CAM-4: a font from the wheel and a colour from the picker are stored on save. */
    @Test
    public void fontAndColourAreSaved() {
        FontSettingActivity screen = open(FontSettingActivity.class);
        click(screen.findViewById(R.id.font_selecting));
        // The font chooser is a popup window, found as the application's most recent popup.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The wheel's first child holds one view per row, padding rows included.
        ViewGroup rows = (ViewGroup) ((ViewGroup) wheel.getContentView().findViewById(R.id.wheelview_font)).getChildAt(0);
        // Row 5 lands on SERIF, the label asserted next.
        click(rows.getChildAt(2 + 3)); // offset 2, then 默认, MONOSPACE, SANS, SERIF
        click(wheel.getContentView().findViewById(R.id.textview_finished));
        assertEquals("SERIF", ((TextView) screen.findViewById(R.id.font_selecting)).getText().toString());
        click(screen.findViewById(R.id.color_selecting));
        // The colour picker is a dialog, and the first child of its content frame holds the
        // swatches.
        ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        click(((ViewGroup) swatches.getChildAt(0)).getChildAt(3)); // first the current colour, then white, black, red
        // The sample text takes the picked colour at once, before anything is saved.
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.instance)).getCurrentTextColor());
        // The defaults of "" and 0 used below make a missing write fail. Save must also finish the
        // screen.
        click(screen.findViewById(R.id.save));
        assertEquals("SERIF", SharedPreferencesUtil.getString("text_font", ""));
        assertEquals(Color.RED, SharedPreferencesUtil.getInt("text_color", 0));
        assertTrue(screen.isFinishing());
    }

    /** LEGACY-CAM-4 rule: a spinner position one past the last font is ignored, not an index error. */
    @Test
    public void fontPositionPastTheListIsIgnored() {
        FontSettingActivity screen = open(FontSettingActivity.class);
        TextView label = screen.findViewById(R.id.font_selecting);
        String before = label.getText().toString();
        // Valid positions run from 0 to length-1, so length is the first invalid one and must
        // leave the label unchanged.
        screen.setFont(screen.fontNames.length);
        assertEquals(before, label.getText().toString());
        // A valid index afterwards shows the update path still works after the ignored call.
        screen.setFont(1);
        assertEquals("MONOSPACE", label.getText().toString());
    }

    /** LEGACY-CAM-3: the picture watermark's transparency and style are chosen and stored. */
    @Test
    public void pictureWatermarkTransparencyAndStyle() throws Exception {
        // Seeding a logo path and the style value 正常 before opening makes the screen show the
        // single logo view at start.
        SharedPreferencesUtil.putString("images_path_text", picture(Color.BLUE));
        SharedPreferencesUtil.putString("cek_state", "正常");
        WatermarkSettingActivity screen = open(WatermarkSettingActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_logo).getVisibility());
        // Option tv4 in the transparency dialog is expected to store 30%.
        click(screen.findViewById(R.id.textview_transparency_selecting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv4));
        // Option tv_p in the style dialog swaps the single logo view for the second one and stores
        // 平铺.
        click(screen.findViewById(R.id.textview_style_selecting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_p));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_logo2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_logo).getVisibility());
        assertEquals("30%", SharedPreferencesUtil.getString("clear_text", ""));
        assertEquals("平铺", SharedPreferencesUtil.getString("cek_state", ""));
        // The flag is read with a false default, so a true result means the screen wrote it.
        assertTrue(SharedPreferencesUtil.getBoolean("images_path", false));
        // Delete must clear the flag, read here with a true default so that only a stored false
        // passes, and hide the photo row.
        click(screen.findViewById(R.id.v_delete));
        assertFalse(SharedPreferencesUtil.getBoolean("images_path", true));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_photo).getVisibility());
    }

    /** LEGACY-CAM-3 rule: the signature editor saves to the signature keys and leaves the logo's alone. */
    @Test
    public void autographSavesToTheSignatureKeys() throws Exception {
        // Two differently coloured pictures let the logo and the signature be told apart by path.
        String logo = picture(Color.GREEN);
        String sign = picture(Color.BLACK);
        SharedPreferencesUtil.putString("images_path_text", logo);
        SharedPreferencesUtil.putString("clear_text", "50%");
        SharedPreferencesUtil.putString("images_path_text2", sign);
        AutographSettingActivity screen = open(AutographSettingActivity.class);
        click(screen.findViewById(R.id.textview_transparency_selecting));
        // child0 is expected to store 0% and, on save, write a processed copy of the signature
        // image to a new file.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.child0)); // edge trace
        click(screen.findViewById(R.id.textview_save));
        // Save must point images_path_text2 at a new file that exists, not at the seeded
        // signature.
        String traced = SharedPreferencesUtil.getString("images_path_text2", "");
        assertNotEquals(sign, traced);
        assertTrue(new File(traced).exists());
        assertEquals("0%", SharedPreferencesUtil.getString("clear_text2", ""));
        // The logo's path and transparency keep their seeded values, proving the editor wrote only
        // the signature keys.
        assertEquals(logo, SharedPreferencesUtil.getString("images_path_text", ""));
        assertEquals("50%", SharedPreferencesUtil.getString("clear_text", ""));
    }

    /** LEGACY-CAM-5: the hub stores the time/GPS switches and the free text typed in its popup. */
    @Test
    public void watermarkHubStoresSwitchesAndText() {
        // GPS starts off, so the single switch tap below must turn it on.
        SharedPreferencesUtil.putBoolean("if_gps", false);
        WaterMarkNewActivity screen = open(WaterMarkNewActivity.class);
        click(screen.findViewById(R.id.layout_add_words));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edittext_dialog)).setText(" 工地A ");
        // The spaces typed around the text must be trimmed away when the popup is saved.
        click(popup.findViewById(R.id.textview_save));
        // The popup text goes to a separate preferences file named watermark, read directly from
        // the activity rather than through SharedPreferencesUtil.
        assertEquals("工地A", screen.getSharedPreferences("watermark", 0).getString("text", ""));
        click(screen.findViewById(R.id.switch_button_GPS_setting));
        // The screen's own save stores the switch state and finishes.
        click(screen.findViewById(R.id.textview_save));
        assertTrue(SharedPreferencesUtil.getBoolean("if_gps", false));
        assertTrue(screen.isFinishing());
    }

    /** LEGACY-CAM-5: the old form saves its ticks, text and mode, then returns to the camera. */
    @Test
    public void oldWatermarkFormSavesAndOpensTheCamera() {
        WaterMarkActivity screen = open(WaterMarkActivity.class);
        click(screen.findViewById(R.id.cb_text));
        // Ticking the text box reveals the text field, which is then filled in.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_watermark_text).getVisibility());
        ((EditText) screen.findViewById(R.id.iv_watermark_text)).setText("巡检");
        click(screen.findViewById(R.id.cb_time));
        // This radio choice must store 拉伸 under cek_state, the same key the picture watermark uses
        // for its style.
        click(screen.findViewById(R.id.radioStretch));
        // Save writes every value and then starts MainActivity.
        click(screen.findViewById(R.id.btn_save));
        assertEquals("巡检", SharedPreferencesUtil.getString("text", ""));
        assertTrue(SharedPreferencesUtil.getBoolean("if_text", false));
        assertTrue(SharedPreferencesUtil.getBoolean("if_time", false));
        assertEquals("拉伸", SharedPreferencesUtil.getString("cek_state", ""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
