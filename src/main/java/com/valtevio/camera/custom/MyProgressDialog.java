/*
 * A ProgressDialog subclass that stores the context passed to it in a field and adds no other
 * behaviour.
 */
package com.valtevio.camera.custom;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {
	private Context context;

	public MyProgressDialog(Context context) {
		super(context);
		this.context = context;
	}
}
