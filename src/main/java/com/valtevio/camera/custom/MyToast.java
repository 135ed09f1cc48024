/*
 * A Toast whose content view is rotated by the angle in degrees given at construction. The
 * rotation is applied when the view is set through setView.
 */
package com.valtevio.camera.custom;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 自定义Toast，可设置显示角度
 * 
 */
public class MyToast extends Toast {

	int rotation = 0;

	public MyToast(Context context, int rotation) {
		super(context);
		this.rotation = rotation;
	}

	@Override
	public void setView(View view) {
		view.setRotation(rotation);
		super.setView(view);
	}
}
