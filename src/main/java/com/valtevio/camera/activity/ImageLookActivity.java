/*
 * Shows one image from a path passed in the launching intent. The two starters put "path" and, for
 * the admin variant, "isAdmin". initData reads them and loads the image into the view found in
 * initView, using a team or a user default drawable according to isAdmin. With a missing or empty
 * path, nothing is loaded.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.utils.ImageLoaderKt;

public class ImageLookActivity extends BaseActivity {

    private ImageView imageView;

    public static void startImageLook(Activity context, String path) {
        Intent intent = new Intent(context, ImageLookActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    public static void startImageLookAsAdmin(Activity context, String path, boolean isAdmin) {
        Intent intent = new Intent(context, ImageLookActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("isAdmin", isAdmin);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        // The immersion bar starts with no extra settings, unlike screens that configure it
        // further.
        immersionBar.init();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String path = intent.getStringExtra("path");
            boolean isAdmin = intent.getBooleanExtra("isAdmin", false);
            if (!TextUtils.isEmpty(path)) {
                // isAdmin chooses the default drawable, and the same drawable fills both
                // default-image arguments of the loader.
                int defaultResId = isAdmin ? R.drawable.icon_default_team : R.drawable.icon_default_user;
                ImageLoaderKt.loadImageWithFlagAndSizes(this, path, imageView, false, defaultResId, defaultResId);
            }
        }
    }

    @Override
    protected void initView() {
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_look;
    }
}
