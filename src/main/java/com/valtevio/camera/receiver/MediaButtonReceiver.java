/*
 * Receives media-button broadcasts and, on key press only, sorts the key code among headset pause,
 * play, play/pause toggle, next, previous and hook keys; each branch takes no action.
 */
package com.valtevio.camera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class MediaButtonReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		int action = event.getAction();
		if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {// 判断此次事件是否是多媒体按键
			// Only the down event is matched, so one press and release is handled once rather than
			// twice.
			if (action == KeyEvent.ACTION_DOWN) {// 按下
				switch (event.getKeyCode()) {// 判断是哪个按键
				case KeyEvent.KEYCODE_MEDIA_PAUSE:// 耳机暂停键
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY:// 耳机播放键
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:// 耳机播放、暂停切换键
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:// 耳机下一个键
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:// 耳机上一个键
					break;
				case KeyEvent.KEYCODE_HEADSETHOOK:// 耳机中间键
					break;
				}

			}
		}
	}
}
