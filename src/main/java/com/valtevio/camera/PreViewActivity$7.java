/*
 * Listener for the confirmation dialog's back image; it only dismisses the dialog and leaves the
 * list and files untouched.
 */
package com.valtevio.camera;

import android.app.Dialog;
import android.view.View;

class PreViewActivity$7 implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	PreViewActivity$7(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
