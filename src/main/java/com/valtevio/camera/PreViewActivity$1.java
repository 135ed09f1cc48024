/*
 * Static handler shared by every activity instance; it acts on the static bar views set by the
 * latest onCreate, so its messages must arrive after that onCreate.
 */
package com.valtevio.camera;

import android.os.Handler;
import android.os.Message;
import android.view.View;

// Shows (1) or hides (2) the top and bottom bars.
final class PreViewActivity$1 extends Handler {
	PreViewActivity$1() {
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			PreViewActivity.top_RL.setVisibility(View.VISIBLE);
			PreViewActivity.line_RL.setVisibility(View.VISIBLE);
		} else if (msg.what == 2) {
			PreViewActivity.top_RL.setVisibility(View.GONE);
			PreViewActivity.line_RL.setVisibility(View.GONE);
		}
		super.handleMessage(msg);
	}
}
