package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseActivityWithBinding;
import com.valtevio.camera.databinding.ActivityAboutBinding;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.AppResourcesKt;

public class AboutActivity extends BaseActivityWithBinding<ActivityAboutBinding> implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    public void afterLayout() {
        super.afterLayout();
        // Makes this activity the binding's click listener, so the layout's clickable rows deliver
        // their clicks to onClick below.
        binding.setOnClickListener(this);
    }

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getRightTextColor() {
        return AppResourcesKt.getColor(R.color.color_0090FF);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected String getCenterText() {
        return getString(R.string.about_app);
    }

    @Override
    public void initData() {
        try {
            // Flags 0 asks for the basic package record only; its versionName is shown after the
            // "版本" prefix. If the lookup fails, the label keeps its layout text and only the stack
            // trace is printed.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.appVersionText.setText("版本 " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 跳转到应用市场的详情页
    public static void openAppMarket(Context context, String pkgName) {
        Intent intent;
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            com.blankj.utilcode.util.ToastUtils.showLong("未找到应用 " + context.getResources().getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on the view id; a click from a view whose id is not listed here does nothing.
        if (id == R.id.rl_protocol_parent) {
            CommonWebActivity.Companion.start(hostActivity, ServerUrls.getSalUrl());
        } else if (id == R.id.privacy_policy_parent) {
            CommonWebActivity.Companion.start(hostActivity, ServerUrls.getNdaUrl());
        } else if (id == R.id.rl_app_version_parent) {
            String packageName = hostActivity.getPackageName();
            AboutActivity.openAppMarket(hostActivity, packageName);
        }
    }
}
