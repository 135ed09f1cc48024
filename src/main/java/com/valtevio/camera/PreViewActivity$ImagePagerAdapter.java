/*
 * Pager adapter that turns each path into a page. Still images load at once through the shared
 * image loader. A video gets a frame decoded on a worker thread plus a tap-to-play view. Each
 * instantiateItem opens the activity's loading dialog, and either the image branch or the video UI
 * step closes it. Pages are removed again in destroyItem, and no page state is saved or restored.
 */
package com.valtevio.camera;

import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtevio.camera.widget.photo.PhotoView;

import java.util.ArrayList;

class PreViewActivity$ImagePagerAdapter extends PagerAdapter {
	final PreViewActivity activity;
	PreViewActivity$OnplayListener mOnplayListener;
	private ArrayList<String> images;
	private LayoutInflater inflater;

	PreViewActivity$ImagePagerAdapter(PreViewActivity activity, ArrayList<String> images,
			PreViewActivity$OnplayListener listener) {
		this.activity = activity;
		this.images = images;
		inflater = activity.getLayoutInflater();
		mOnplayListener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		activity.showProgressDialog(activity, "正在加载", true);
		View itemView = inflater.inflate(R.layout.photoview, container, false);
		assert itemView != null;
		PhotoView photoView = (PhotoView) itemView.findViewById(R.id.image);
		View loadingView = itemView.findViewById(R.id.loading);
		String path = images.get(position);
		// Image pages are added to the container before this method returns; video pages are
		// returned at once and added at index 0 later by the UI step.
		if (path.endsWith(".jpg")) {
			// A logo entry shows the image that follows it
			if (path.contains("logo.jpg")) {
				activity.imageLoader.displayImage((new StringBuilder("file://")).append(images.get(position + 1)).toString(), photoView);
			} else {
				activity.imageLoader.displayImage((new StringBuilder("file://")).append(images.get(position)).toString(), photoView);
			}
			loadingView.setVisibility(View.GONE);
			container.addView(itemView, 0);
			activity.cancelProgressDialog();
		} else if (path.endsWith(".mp4")) {
			(new Thread(new PreViewActivity$ImagePagerAdapter$1(this, path, photoView, loadingView, container, itemView))).start();
		}
		loadingView.setOnClickListener(new PreViewActivity$ImagePagerAdapter$2(this, path));

		return itemView;
	}

	/**
	 * The object returned for each page is its view itself, so a plain equality check matches
	 * them.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
