/*
 * Full-screen pager over image and video paths from the launching intent, with a page counter,
 * sharing and deletion. onCreate reads the list and builds the adapter. The page listener and the
 * delete flow keep currentPosition matched to the shown page, and the share and delete listeners
 * read it. Deleted paths collect in resultListDel and are stored as one comma-joined preference
 * when the activity leaves through Back. One reused progress dialog covers page loads.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.zsml.dialoglibrary.widget.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class PreViewActivity extends Activity {
	private static final String STATE_POSITION = "STATE_POSITION";
	private String TAG = "PreViewActivity";
	TextView pageCounter;
	/**
	 * Static so the static handler can reach them; each onCreate replaces them with the newest
	 * instance's views.
	 */
	public static RelativeLayout top_RL;
	public static RelativeLayout line_RL;
	private ImageButton share_IBTN;
	private ImageButton delete_IBTN;
	private PackageManager mPackageManager;
	private AlertDialog dialog;
	/**
	 * Created once when the class loads and shared by every instance, unlike handler2 below, which
	 * belongs to one activity.
	 */
	public static Handler handler = new PreViewActivity$1();

	CustomDialog shareDialog;

	ImageLoader imageLoader = ImageLoader.getInstance();

	ViewPager viewPager;

	/**
	 * Index into resultList of the shown page; it starts at 0 and must stay below
	 * resultList.size() while the list is not empty.
	 */
	int currentPosition;
	ArrayList<String> resultList = null;
	/**
	 * Paths deleted in this session, written to preferences on Back.
	 */
	ArrayList<String> resultListDel = null;
	private ArrayList<Boolean> resultBooleanList = null;
	/**
	 * One loading dialog reused across page loads; cancelProgressDialog nulls it, so the next show
	 * builds a new one.
	 */
	private ProgressDialog mProgressDialog;
	private Handler handler2 = new PreViewActivity$2(this);
	private ArrayList<String> noPictureList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.customablum);
		mPackageManager = this.getPackageManager();
		pageCounter = (TextView) findViewById(R.id.pageCounter);
		top_RL = (RelativeLayout) findViewById(R.id.top_RL);
		line_RL = (RelativeLayout) findViewById(R.id.line_RL);
		share_IBTN = (ImageButton) findViewById(R.id.share_IBTN);
		delete_IBTN = (ImageButton) findViewById(R.id.delete_IBTN);
		delete_IBTN.setOnClickListener(new PreViewActivity$3(this));
		share_IBTN.setOnClickListener(new PreViewActivity$4(this));
		finishButton = (Button) findViewById(R.id.finishButton);

		Intent mIntent = this.getIntent();
		// The launcher must supply a bundle under "b" that holds the paths under "imglist".
		Bundle mBundle = mIntent.getBundleExtra("b");
		resultList = mBundle.getStringArrayList("imglist");
		int n = resultList.size();
		for (int i = 0; i < n; i++) {
			Logger.info("###" + "list" + i + resultList.get(i));
		}
		resultListDel = new ArrayList<>();
		if (resultList != null && resultList.size() > 0) {
			resultBooleanList = new ArrayList<>();
			for (int i = 0; i < resultList.size(); i++) {
				resultBooleanList.add(true);
			}
			finishButton.setText("完成" + resultList.size() + "/" + resultList.size());
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			viewPager.setAdapter(new PreViewActivity$ImagePagerAdapter(this, resultList, myOnplayListener));
			// currentPosition is still 0 here, so the pager opens on the first path and the
			// counter reads "1/n".
			viewPager.setCurrentItem(currentPosition);
			String curPage = currentPosition+1+"/"+resultList.size();
			pageCounter.setText(curPage);
			viewPager.setOnPageChangeListener(new PreViewActivity$5(this));
		}
	}

	Button finishButton;

	/**
	 * Builds the delete confirmation dialog. Back and outside taps cannot close it, so one of its
	 * three views must dismiss it, and only the confirm view deletes.
	 */
	final void offline() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.defineddialog, null);
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(textEntryView);
		TextView tv_Cancel = (TextView) textEntryView.findViewById(R.id.tv_Cancel);
		TextView tv_Confirm = (TextView) textEntryView.findViewById(R.id.tv_Confirm);
		ImageView backImg = (ImageView) textEntryView.findViewById(R.id.tv_back);
		backImg.setOnClickListener(new PreViewActivity$7(this, dialog));
		tv_Cancel.setOnClickListener(new PreViewActivity$8(this, dialog));
		tv_Confirm.setOnClickListener(new PreViewActivity$9(this, dialog));

		dialog.show();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (viewPager != null) {
			outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
		}
	}

	/**
	 * Runs the frame task on a new cached pool and waits on the calling thread for at most 2000
	 * ms; a timeout, failure or interruption is only logged. For example, a decode that takes
	 * three seconds yields the bundled drawable decoded up front.
	 */
	public Bitmap getVideoPhoto(String videoPath) {
		Bitmap def = BitmapFactory.decodeResource
				(getResources(), R.drawable.video);
		ExecutorService executor = Executors.newCachedThreadPool();
		Future future = executor.submit(new PreViewActivity$getVideoBitmapTask(this, videoPath));
		Logger.logElapsed();
		Bitmap result = null;
		try {
			result = (Bitmap) future.get(2000L, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			Logger.logElapsed();
			Logger.info("exception" + e.getMessage());
		}
		Logger.logElapsed();
		if (result != null)
			return result;
		else
			return def;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves any deletions and finishes; other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (resultListDel != null && resultListDel.size() > 0) {
				String str = "";
				for (String s : resultListDel) {
					str += s + ",";
				}
				// Drops the trailing comma: paths a and b build "a,b," and are stored as "a,b".
				// The loop runs only on a non-empty list, so there is always a comma to drop.
				str = str.substring(0, str.length() - 1);
				SharedPreferencesUtil.putString("imgsdel", str);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	PreViewActivity$OnplayListener myOnplayListener = new PreViewActivity$6(this);

	/**
	 * Builds a send chooser. A null or empty path sends plain text, and an existing file is
	 * attached as a JPEG stream. A path with no such file leaves the intent with no type or
	 * attachment.
	 */
	public void shareMsg(String activityTitle, String msgTitle, String msgText,
						 String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain"); // 纯文本
		} else {
			File f = new File(imgPath);
			if (f.exists() && f.isFile()) {
				intent.setType("image/jpg");
				Uri u = Uri.fromFile(f);
				intent.putExtra(Intent.EXTRA_STREAM, u);
			}
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, activityTitle));
	}

	/**
	 * Like shareMsg but picks the type by suffix: .jpg files go as JPEG and .mp4 files as any
	 * video type. Other suffixes and missing files add no type or stream.
	 */
	public void shareMsg2(String activityTitle, String msgTitle, String msgText,
	                      String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain"); // 纯文本
		} else {
			if (imgPath.endsWith(".jpg")) {
				File f = new File(imgPath);
				if (f.exists() && f.isFile()) {
					intent.setType("image/jpg");
					Uri u = Uri.fromFile(f);
					intent.putExtra(Intent.EXTRA_STREAM, u);
				}
			} else if (imgPath.endsWith(".mp4")) {
				File f = new File(imgPath);
				if (f.exists() && f.isFile()) {
					intent.setType("video/*");
					Uri u = Uri.fromFile(f);
					intent.putExtra(Intent.EXTRA_STREAM, u);
				}
			}
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, activityTitle));
	}

	/**
	 * Reuses the current dialog if there is one, makes it non-cancelable by Back or an outside
	 * touch, and shows it with the new message.
	 */
	public void showProgressDialog(Context context, String message,
								   boolean cancelable) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
		}
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	public void cancelProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Returns true when the package manager knows the package and false on NameNotFoundException;
	 * the flag also matches packages uninstalled with their data kept.
	 */
	final boolean isInstallApp(String s) {
		try {
			mPackageManager.getApplicationInfo(s,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
