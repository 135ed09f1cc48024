/*
 * Listener for the confirmation dialog's cancel text; it only dismisses the dialog and deletes
 * nothing.
 */
package com.valtevio.camera;

import android.app.Dialog;
import android.view.View;

class PreViewActivity$8 implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	PreViewActivity$8(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
