/*
 * Keeps the activity's current position and page counter in step with swipes; selecting index 0 of
 * 5 pages shows "1/5". The scroll callbacks do nothing.
 */
package com.valtevio.camera;

import androidx.viewpager.widget.ViewPager;

class PreViewActivity$5 implements ViewPager.OnPageChangeListener {
	final PreViewActivity activity;

	PreViewActivity$5(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		String curPage = position + 1 + "/" + activity.resultList.size();
		activity.pageCounter.setText(curPage);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
}
