/*
 * Entry screen that chooses between a terms-agreement screen and a splash screen based on the
 * stored int "right". With 0, the default, it shows the agreement layout and requests permissions
 * without navigating; checking the box and submitting stores 1 and opens MainActivity. With 1, it
 * shows the splash layout, requests the same permissions, and opens MainActivity only if all of
 * them are granted, finishing the activity otherwise.
 */
package com.valtevio.camera.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.PrefsHelper;

import java.util.List;

public class SplashActivity extends FragmentActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏

        // Defaults to 0, so the agreement layout shows until a submit stores 1.
        int right = PrefsHelper.getInt("right",0);
        if (right==0){
            setContentView(R.layout.newauthorization);
        } else if (right==1){
            setContentView(R.layout.activity_splash);
            requestPermissions(true);
            return;
        }
        // Requests permissions with false, so the result neither navigates nor finishes while the
        // agreement is on screen.
        requestPermissions(false);

        Button button = findViewById(R.id.authorization_submit);
        CheckBox checkBox = findViewById(R.id.isagree);
        button.setOnClickListener(view -> {
            onSubmitClick(checkBox,view);
        });

        findViewById(R.id.authorization_agree).setOnClickListener(SplashActivity.this::onExitClick);


    }

    private void onSubmitClick(CheckBox checkBox, View view) {
        Logger.info("点击同意了" + checkBox.isChecked());
        // When the box is unchecked, nothing is stored and the screen stays.
        if (!checkBox.isChecked()) {
            Toast.makeText(SplashActivity.this, "请先勾选服务条款信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Storing 1 sends the next launch down the splash path.
        PrefsHelper.putInt("right",1);
        MainActivity.start(this);
        this.finish();
    }
    private void onExitClick(View view) {
        this.finish();
    }



    // 申请权限
    private void requestPermissions(final boolean... fromSubmit) {
        // A null or empty varargs array counts as false; for example, requestPermissions() behaves
        // like requestPermissions(false).
        boolean fromSubmitFinal = fromSubmit != null && fromSubmit.length > 0 && fromSubmit[0];
        // Asks for location, camera, audio and storage access; denied permissions get a reason
        // dialog first, and permanently denied ones get a dialog pointing to the app settings.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白"))
                .request((allGranted, grantedList, deniedList) -> {
                    onPermissionResult(fromSubmitFinal, allGranted, grantedList, deniedList);
                });
    }

    private void onPermissionResult(boolean fromSubmit, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // With false, neither outcome does anything. With true, full grant opens MainActivity and
        // any denial finishes the activity.
        if (allGranted) {
            if (fromSubmit) {
                MainActivity.start(this);
                finish();
            }
        } else {
            if (fromSubmit) {
                finish();
            }

        }
    }
}
