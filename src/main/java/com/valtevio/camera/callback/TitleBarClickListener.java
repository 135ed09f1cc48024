package com.valtevio.camera.callback;

import android.view.View;

import com.valtevio.camera.R;

/**
 * Clicks on a {@link com.valtevio.camera.widget.TitleBar}. Every click reaches onTitleBarClick and
 * onViewClick, then the hook of the part that was clicked. All hooks do nothing by default.
 */
public class TitleBarClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onTitleBarClick(v);
        onViewClick(v);
        int id = v.getId();
        if (id == R.id.iv_title_left || id == R.id.tv_title_left) {
            onLeftClicked(v);
        } else if (id == R.id.tv_title_center) {
            onTitleClicked(v);
        } else if (id == R.id.tv_title_right) {
            onRightTextClicked(v);
        } else if (id == R.id.iv_title_right1) {
            onRightImage1Clicked(v);
        } else if (id == R.id.iv_title_right2) {
            onRightImage2Clicked(v);
        }
    }

    public void onLeftClicked(View v) {
    }

    public void onTitleClicked(View v) {
    }

    public void onRightTextClicked(View v) {
    }

    public void onRightImage1Clicked(View v) {
    }

    public void onRightImage2Clicked(View v) {
    }

    public void onTitleBarClick(View v) {
    }

    public void onViewClick(View v) {
    }
}
