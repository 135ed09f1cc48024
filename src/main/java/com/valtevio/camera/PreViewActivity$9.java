/*
 * Confirm listener that deletes the current file. It sends a media-scan broadcast for the path,
 * deletes the file and records the path to be saved on exit. It then rebuilds the pager around the
 * shortened list.
 */
package com.valtevio.camera;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.io.File;

class PreViewActivity$9 implements View.OnClickListener {
	final PreViewActivity activity;
	final Dialog dialog;

	PreViewActivity$9(PreViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String path = activity.resultList.get(activity.currentPosition);
		File file = new File(path);
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		activity.sendBroadcast(intent);
		new StringBuilder("lastpic_delete3").append(file.getAbsolutePath());
		file.delete();
		activity.resultListDel.add(path);
		activity.resultList.remove(activity.currentPosition);
		// Deleting the last file leaves as Back does, which saves the deleted paths first.
		if (activity.resultList.size() == 0) {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			dialog.dismiss();
			return;
		}
		// Clamps the position when the last page was removed: with 3 paths at position 2, one
		// deletion leaves 2 paths, so the position becomes 1.
		if (activity.currentPosition >= activity.resultList.size()) {
			activity.currentPosition = -1 + activity.resultList.size();
		}
		activity.viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
		// A new adapter makes the pager build every page again from the shortened list; the
		// counter is then set here for the clamped position.
		activity.viewPager.setAdapter(new PreViewActivity$ImagePagerAdapter(activity, activity.resultList,
				activity.myOnplayListener));
		activity.viewPager.setCurrentItem(activity.currentPosition);
		String curPage = activity.currentPosition + 1 + "/" + activity.resultList.size();
		activity.pageCounter.setText(curPage);
		dialog.dismiss();
	}
}
