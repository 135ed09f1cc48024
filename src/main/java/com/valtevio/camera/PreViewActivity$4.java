/*
 * Share button listener that builds a fresh bottom dialog on each tap, as wide as the screen and
 * as tall as its content.
 */
package com.valtevio.camera;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.zsml.dialoglibrary.widget.CustomDialog;

class PreViewActivity$4 implements View.OnClickListener {
	final PreViewActivity activity;

	PreViewActivity$4(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View.OnClickListener listener = new PreViewActivity$4$1(this);

		DisplayMetrics dm = activity.getResources().getDisplayMetrics();

		// Stored on the activity so the entry listener can cancel it after sharing; both entries
		// use the same listener, which tells them apart by view id.
		activity.shareDialog = new CustomDialog.Builder(activity)
				.view(R.layout.share_two)
				.addViewOnclick(R.id.share1, listener)
				.addViewOnclick(R.id.share2, listener)
				.setDialogPosition(Gravity.BOTTOM)
				.setWidthPX(dm.widthPixels)
				.setHeightPX(LayoutParams.WRAP_CONTENT).build();
		activity.shareDialog.show();
	}
}
