/*
 * Shows the newer watermark settings screen and restores the time and GPS switches from the same
 * "if_time" and "if_gps" preference keys that WaterMarkActivity uses. onCreate looks up the views,
 * attaches the click handlers and then loads the stored switch states. Save writes both switches
 * back before finishing, while back finishes without writing. The remaining rows open the font
 * settings screen, a text-entry popup or the watermark picture screen.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevio.camera.custom.EditTextPopupWindow;
import com.valtevio.camera.custom.SwitchButton2;
import com.valtevio.camera.utils.SharedPreferencesUtil;

/**
 * 水印设置activity
 */
public class WaterMarkNewActivity extends Activity implements View.OnClickListener {
    private TextView textview_back;
    private TextView textview_save;
    private LinearLayout layout_font_setting;
    private LinearLayout layout_add_words;
    private LinearLayout layout_add_watermark_picture;
    private SwitchButton2 switch_button_time_setting;
    private SwitchButton2 switch_button_GPS_setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and fullscreen flags are set before super.onCreate and setContentView, as
        // Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watermark_setting_new);

        // The lookups must come first because setListener and initData dereference the fields they
        // assign.
        findView();

        setListener();
        initData();
    }

    private void findView() {
        textview_back = (TextView) findViewById(R.id.textview_back);
        textview_save = (TextView) findViewById(R.id.textview_save);
        layout_font_setting = (LinearLayout) findViewById(R.id.layout_font_setting);
        layout_add_words= (LinearLayout) findViewById(R.id.layout_add_words);
        layout_add_watermark_picture= (LinearLayout) findViewById(R.id.layout_add_watermark_picture);
        switch_button_time_setting = (SwitchButton2) findViewById(R.id.switch_button_time_setting);
        switch_button_GPS_setting = (SwitchButton2) findViewById(R.id.switch_button_GPS_setting);
    }

    /**
     * Only the five clickable rows and labels get this listener; save() reads the two switches
     * directly.
     */
    private void setListener() {
        textview_back.setOnClickListener(this);
        textview_save.setOnClickListener(this);
        layout_font_setting.setOnClickListener(this);
        layout_add_words.setOnClickListener(this);
        layout_add_watermark_picture.setOnClickListener(this);
    }

    private void initData() {
        boolean cekti = SharedPreferencesUtil.getBoolean("if_time", false);
        boolean cekgps = SharedPreferencesUtil.getBoolean("if_gps", false);
        // Missing keys default to false, so both switches start off on first launch.
        switch_button_time_setting.setChecked2(cekti);
        switch_button_GPS_setting.setChecked2(cekgps);
    }

    // 使用SharedPreferences保存活动参数
    private void save() {
        // Saving reads isChecked(), while initData sets the state through setChecked2.
        SharedPreferencesUtil.putBoolean("if_time", switch_button_time_setting.isChecked());
        SharedPreferencesUtil.putBoolean("if_gps", switch_button_GPS_setting.isChecked());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.textview_back:
                finish();
                break;
            case R.id.textview_save:
                save();
                finish();
                break;
            case R.id.layout_font_setting:
                startActivity(new Intent(WaterMarkNewActivity.this, FontSettingActivity.class));
                break;
            case R.id.layout_add_words:
                EditTextPopupWindow popupWindow = new EditTextPopupWindow(this);
                // The popup is anchored to the parent of the add-words row rather than to the row
                // itself.
                popupWindow.showPopupWindow((View) layout_add_words.getParent());
                break;
            case R.id.layout_add_watermark_picture:
                startActivity(new Intent(WaterMarkNewActivity.this, WatermarkSettingActivity.class));
                break;
        }
    }
}
