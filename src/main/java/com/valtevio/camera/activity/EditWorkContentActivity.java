/*
 * Edits the text, date and logo shown on a work-puzzle watermark, each item behind its own on/off
 * switch. initView finds the views and registers the activity as the click and switch listener.
 * initData, which needs those views, restores the saved values and switch states from PrefsHelper,
 * and finish writes the current state back. A switch that is turned off shows the placeholder
 * "已关闭" in place of its text, and the last real text is kept in a field so it comes back when the
 * switch is turned on again. The date comes from a web server's Date header on a background
 * thread, and the logo comes from a Matisse image picker.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.dialog.WatermarkEditDialogFragment;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.PrefsHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 编辑 拼图内容
 */

public class EditWorkContentActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private SwitchButton titleSwitch, reporterSwitch, contentSwitch, dateSwitch, logoSwitch;
    private TextView titleText, reporterText, contentText, dateText;
    private ImageView logoImage;

    /**
     * Written on the background thread in fetchNetworkDate and read on the UI thread to fill
     * dateText.
     */
    private String currentDate;
    /**
     * The last confirmed texts and the logo path. They survive the switch being turned off so its
     * text can be restored, and finish saves the on-screen text, not these.
     */
    private String titleValue, reporterValue, contentValue, logoPath;
    /**
     * Passed to the picker and checked again in onActivityResult.
     */
    private static final int REQUEST_PICK_LOGO = 23;

    /**
     * Opens a connection to webUrl only to read the server's Date header through getDate. The date
     * is formatted on the worker thread and then posted to dateText on the UI thread.
     */
    private void fetchNetworkDate(final String webUrl) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Gives a four-digit year, two-digit month and two-digit day, joined by dashes.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    URL url = new URL(webUrl);// 取得资源对象
                    URLConnection uc = url.openConnection();// 生成连接对象
                    uc.connect();// 发出连接
                    long ld = uc.getDate();// 读取网站日期时间
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    Date date = new Date(ld);// 转换为标准时间对象
                    currentDate = sdf.format(date);
                    Logger.info("当前时间:" + currentDate);
                    // getDate returns 0 when the response has no Date header, and 0 formats into a
                    // 1970 date, so the device clock is used in that case.
                    if (currentDate.contains("1970")) {
                        date = new Date(System.currentTimeMillis());
                        currentDate = sdf.format(date);
                    }
                    if (null == currentDate) {
                        date = new Date(System.currentTimeMillis());
                        currentDate = sdf.format(date);
                    }
                    Logger.info("当前时间:" + currentDate);
                } catch (Exception e) {
                    Logger.error("获取时间e:" + e.getLocalizedMessage());
                    final Date date = new Date(System.currentTimeMillis());
                    currentDate = sdf.format(date);
                }
                // The view may only be changed on the UI thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dateText.setText(currentDate);
                    }
                });
            }
        }).start();
    }

    private void openImagePicker(int requestCode) {
        // Opens the picker for a single image with no camera option. The chosen path comes back
        // through onActivityResult with the given request code.
        Matisse.from(this)
                .choose(MimeType.ofImage()).countable(true)
                .theme(R.style.Matisse_Dracula)
                .capture(false).addFilter(
                new GifSizeFilter(320, 320, 5242880)).maxSelectable(1).originalEnable(true).maxOriginalSize(10)
                .imageEngine(new GlideEngine()).forResult(requestCode);
    }

    /**
     * Opens the edit dialog filled with the trimmed current text, with maxEms as its length limit.
     * On confirm, the text goes into the view and also into the field that matches that view
     * (compared by identity), so it can be restored later.
     */
    private void showEditDialog(TextView textView, int maxEms) {
        String titleStr = textView.getText().toString().trim();
        WatermarkEditDialogFragment.Companion.newInstance(titleStr, "", false, maxEms, 0).setOnConfirmListener((text, num, isCheck, isFirstDay) -> {
            textView.setText(text);
            if (textView == titleText) titleValue = textView.getText().toString();
            if (textView == reporterText) reporterValue = textView.getText().toString();
            if (textView == contentText) contentValue = textView.getText().toString();
            return null;
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * Saves each switch state and its trimmed text before closing. A switched-off item saves "" so
     * the "已关闭" placeholder is never stored. The logo path is saved whatever the logo switch says.
     */
    @Override
    public void finish() {
        PrefsHelper.putBoolean("work_title", titleSwitch.isChecked());
        PrefsHelper.putString("titleStr", titleSwitch.isChecked() ? titleText.getText().toString().trim() : "");
        PrefsHelper.putBoolean("work_reporter", reporterSwitch.isChecked());
        PrefsHelper.putString("reporterStr", reporterSwitch.isChecked() ? reporterText.getText().toString().trim() : "");
        PrefsHelper.putBoolean("work_content", contentSwitch.isChecked());
        PrefsHelper.putString("contentStr", contentSwitch.isChecked() ? contentText.getText().toString().trim() : "");
        PrefsHelper.putBoolean("work_date", dateSwitch.isChecked());
        PrefsHelper.putBoolean("work_logo", logoSwitch.isChecked());
        PrefsHelper.putString("work_path_str", logoPath);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_edit_work_content;
    }

    @Override

    public void initData() {

        // Defaults when nothing is saved: title on with "工作拼图", reporter and content on with empty
        // text, logo off with no path, and date on.
        boolean b = PrefsHelper.getBoolean("work_title", true);
        titleValue = PrefsHelper.getStringOrDefault("titleStr", "工作拼图");
        titleSwitch.setChecked(b);

        b = PrefsHelper.getBoolean("work_reporter", true);
        reporterValue = PrefsHelper.getStringOrDefault("reporterStr", "");
        reporterSwitch.setChecked(b);

        b = PrefsHelper.getBoolean("work_content", true);
        contentValue = PrefsHelper.getStringOrDefault("contentStr", "");
        contentSwitch.setChecked(b);

        b = PrefsHelper.getBoolean("work_logo", false);
        logoPath = PrefsHelper.getStringOrDefault("work_path_str", "");
        logoSwitch.setChecked(b);
        // The saved logo loads even when the logo switch is off, so the row still shows the last
        // picked image.
        Glide.with(this).load(logoPath).into(logoImage);

        b = PrefsHelper.getBoolean("work_date", true);
        dateSwitch.setChecked(b);
        // The date is fetched only when its switch is on. Otherwise no network request is made on
        // open.
        if (b) {
            fetchNetworkDate("http://www.baidu.com");
        }

    }


    @Override
    protected void initView() {

        titleSwitch = (SwitchButton) findViewById(R.id.sw_title);
        reporterSwitch = (SwitchButton) findViewById(R.id.sw_reporter);
        contentSwitch = (SwitchButton) findViewById(R.id.sw_content);
        dateSwitch = (SwitchButton) findViewById(R.id.sw_date);
        logoSwitch = (SwitchButton) findViewById(R.id.sw_logo);

        titleText = (TextView) findViewById(R.id.tv_title_edit);
        reporterText = (TextView) findViewById(R.id.tv_reporter_edit);
        contentText = (TextView) findViewById(R.id.tv_content_edit);
        dateText = (TextView) findViewById(R.id.tv_date_edit);
        logoImage = (ImageView) findViewById(R.id.iv_logo);

        titleText.setOnClickListener(this);
        reporterText.setOnClickListener(this);
        contentText.setOnClickListener(this);
        findViewById(R.id.rl_logo).setOnClickListener(this);

        titleSwitch.setOnCheckedChangeListener(this);
        reporterSwitch.setOnCheckedChangeListener(this);
        contentSwitch.setOnCheckedChangeListener(this);
        dateSwitch.setOnCheckedChangeListener(this);
        logoSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "编辑";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.info("resultCode=" + requestCode);
        Logger.info("resultCode=" + resultCode);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_LOGO) {
            if (intent != null) {
                // Only one image can be picked, so the first path is the selection.
                List<String> mPath = Matisse.obtainPathResult(intent);
                logoPath = mPath.get(0);
                Glide.with(this).load(logoPath).into(logoImage);
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning a text switch on restores its saved value, and if that value is the placeholder
        // the switch flips straight back off. Turning it off shows the placeholder.
        switch (buttonView.getId()) {
            case R.id.sw_title:
                if (isChecked) {
                    titleText.setText(titleValue);
                    if ("已关闭".equals(titleValue)) {
                        buttonView.setChecked(false);
                    }
                } else {
                    titleText.setText("已关闭");
                }
                break;
            case R.id.sw_date:
                if (isChecked) {
                    // The fetch runs asynchronously, so the next line shows the previous
                    // currentDate until the background thread posts the new one.
                    fetchNetworkDate("http://www.baidu.com");
                    dateText.setText(currentDate);
                } else {
                    dateText.setText("已关闭");
                }
                break;
            case R.id.sw_logo:
                if (isChecked) {
                    // The logo cannot be switched on without a picked path. The switch is set back
                    // off until an image is chosen.
                    if (TextUtils.isEmpty(logoPath)) {
                        buttonView.setChecked(false);
                    }
                }
                break;
            case R.id.sw_content:
                if (isChecked) {
                    contentText.setText(contentValue);
                    if ("已关闭".equals(contentValue)) {
                        buttonView.setChecked(false);
                    }
                } else {
                    contentText.setText("已关闭");
                }
                break;
            case R.id.sw_reporter:
                if (isChecked) {
                    reporterText.setText(reporterValue);
                    if ("已关闭".equals(reporterValue)) {
                        buttonView.setChecked(false);
                    }
                } else {
                    reporterText.setText("已关闭");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Text rows open the editor only while their switch is on, with length limits of 20 for
        // the title, 100 for the content and 10 for the reporter. The logo row always opens the
        // picker.
        switch (v.getId()) {
            case R.id.tv_title_edit:
                if (titleSwitch.isChecked()) {
                    showEditDialog(titleText, 20);
                }
                break;
            case R.id.tv_content_edit:
                if (contentSwitch.isChecked()) {
                    showEditDialog(contentText, 100);
                }
                break;
            case R.id.tv_reporter_edit:
                if (reporterSwitch.isChecked()) {
                    showEditDialog(reporterText, 10);
                }
                break;
            case R.id.rl_logo:
                openImagePicker(REQUEST_PICK_LOGO);
                break;
            default:
                break;
        }
    }
}
