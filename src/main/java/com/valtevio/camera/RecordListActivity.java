/*
 * Shows two lists for the signed-in account, finished downloads and finished uploads, each read
 * from a SharedPreferences string list whose key is the account name plus a suffix. onCreate wires
 * the views and shows the download list first; tapping a tab sets type and rebuilds that tab's
 * list, while tapping a row opens the image viewer. Selection is kept twice: in each FileUpBean's
 * color field (0 or 1) and in a parallel id list. The delete button removes the selected ids from
 * the stored list, writes the list back and then rebuilds the screen from it.
 */
package com.valtevio.camera;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.BaseActivity;
import com.ab.util.AbToastUtil;
import com.valtevio.camera.Service.DownloadService;
import com.valtevio.camera.adapter.LoadingLocaiFileListAdapter;
import com.valtevio.camera.bean.FileUpBean;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecordListActivity extends BaseActivity implements OnClickListener {
	private ListView downloadListView;
	private ListView upListView;
	Button downloadButton;
	private View View1;
	private View View2;
	private TextView countTextView;
	private TextView downloadUpFileCount;
	private LinearLayout downloadLinearLayout;
	private LinearLayout upLinearLayout;
	private TextView upTextView;
	private TextView downloadTextView;
	DownloadService.MyBinder myBinder;
	//下载 上传 标志    0下载  1上传
	int type;
	/**
	 * Rebuilt by showUploadList, in the same order as the stored upload paths, so a row position
	 * indexes it directly.
	 */
	List<FileUpBean> pictureInfos;
	FileUpBean pictureInfo;
	/**
	 * Holds full paths of the selected upload rows; downloadIdList holds the selected download
	 * names, which are the stored strings themselves.
	 */
	List<String> upIdList;
	List<String> downloadIdList;
	LoadingLocaiFileListAdapter upFileListAdapter;
	
	LoadingLocaiFileListAdapter downloadFileListAdapter;
	FileUpBean downloadPictureInfo;
	List<FileUpBean> downloadPictureInfos;
	TextView selectedTextView;
	/**
	 * getDownloadList reads the stored download list whenever this is null, and asks it for the
	 * list otherwise.
	 */
	private IS mIS;
	private String userName;

	public interface IS {
		List<String> getDownloadLsit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_record_list_setting);
		// If readOAuth returns null, userName stays null, and string concatenation then builds
		// keys such as "nullFILE_PATH".
		UserBean userBean=Util.readOAuth(this);
		if (userBean!=null){
			userName=userBean.account;
		}
		// initView must run first, because initOnClick and initData use the view fields it fills.
		initView();
		initOnClick();
		initData();
		Logger.info("onCreate");
		Logger.info("用户名=" + userName);
	}

	private void initData() {
		getDownloadList();
		downloadListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Logger.info("downloadListView");
				// arg2 indexes downloadPictureInfos, the same list handed to the adapter, so rows
				// and beans line up.
				FileUpBean pictureInfo = downloadPictureInfos.get(arg2);
				// Matches ".mp4" anywhere in the path, not only at its end.
				if (pictureInfo.getPicPath().contains(".mp4")) {
					String label = "视频不可播放";
					AbToastUtil.showToast(getApplicationContext(), label);
				} else {
					Intent intent = new Intent(RecordListActivity.this,
							NewBigImageViewActivity.class);
					intent.putExtra("type", type);
					intent.putExtra("pictureInfo", pictureInfo);
					startActivity(intent);
				}
			}
			
			
		});
	}

	private void getUpFileList() {
		upIdList = new ArrayList<String>();
		// For account "abc" the key is "abcFILE_PATH"; the download list uses
		// "abcDownload_FILE_PATH".
		List<String> upFileList = SharedPreferencesUtil.getDataList(userName+"FILE_PATH", String.class);
		showUploadList(upFileList);
		downloadUpFileCount.setText("上传完成(" + upFileList.size() + ")");
		// Set again on every switch to the upload tab, replacing the previous listener.
		upListView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				Logger.info("upListView");
				// Reads the field at click time, so after a delete it uses the rebuilt list.
				FileUpBean pictureInfo = pictureInfos.get(arg2);
				if (pictureInfo.getPicPath().contains(".mp4")) {
					String label = "视频不可播放";
					AbToastUtil.showToast(getApplicationContext(), label);
				} else {
					Intent intent = new Intent(RecordListActivity.this,
							NewBigImageViewActivity.class);
					intent.putExtra("type", type);
					intent.putExtra("pictureInfo", pictureInfo);
					startActivity(intent);
				}
			}
		});
	}

	private void showUploadList(List<String> upFileList) {
		Logger.info("上传列表数据:"+upFileList);
		int upFileCount = upFileList.size();
		downloadUpFileCount.setText("上传完成(" + upFileCount + ")");
		// Every rebuild starts all rows unselected (color 0), with ids 0..n-1.
		pictureInfos = new ArrayList<FileUpBean>();
		for (int i = 0; i < upFileCount; i++) {
			String picPath = upFileList.get(i);
			 // For "/sdcard/a.jpg", lastIndexOf gives 7, plus 1 is 8, so the name is "a.jpg"; a
			 // path without "/" gives -1+1=0 and the whole path becomes the name.
			 int LastIndex = picPath.lastIndexOf("/") + 1;
			FileUpBean pictureInfo = new FileUpBean();
			pictureInfo.setColor(0);
			pictureInfo.setId(i);
			pictureInfo.setPicName(picPath.substring(LastIndex, picPath.length()));
			pictureInfo.setPicPath(picPath);
			pictureInfos.add(pictureInfo);
		}
		// A new adapter is made on every rebuild, with the upload checkbox listener and the
		// current type.
		upFileListAdapter = new LoadingLocaiFileListAdapter(this, pictureInfos,
				onClicdUpFileListener,type);
		upListView.setAdapter(upFileListAdapter);
	}

	private void getDownloadList() {
		// Resets any earlier selection, because the beans rebuilt below all start unselected.
		downloadIdList = new ArrayList<String>();
		List<String> downloadFileList;
		Logger.info("mIS="+mIS);
		if (mIS == null) {
			downloadFileList = SharedPreferencesUtil.getDataList(userName+"Download_FILE_PATH", String.class);
		}else {
			downloadFileList = mIS.getDownloadLsit();
		}
		Logger.info("当前线程:" + Thread.currentThread().getId());
		Logger.info("当前线程:" + Thread.currentThread().getName());
		upDownloadFile(downloadFileList);
	}

	private void upDownloadFile(List<String> downloadFileList) {
		Logger.info("下载列表:" + downloadFileList);
		int downloadFileCount = downloadFileList.size();
		downloadUpFileCount.setText("下载完成(" + downloadFileCount + ")");
		downloadPictureInfos = new ArrayList<FileUpBean>();
		// Download entries use the whole stored string as both name and path, so name-based
		// selection matches stored entries exactly.
		for (int i = 0; i < downloadFileCount; i++) {
			String picPath = downloadFileList.get(i);
			FileUpBean pictureInfo = new FileUpBean();
			pictureInfo.setColor(0);
			pictureInfo.setId(i);
			pictureInfo.setPicName(picPath);
			pictureInfo.setPicPath(picPath);
			downloadPictureInfos.add(pictureInfo);
		}
		downloadFileListAdapter = new LoadingLocaiFileListAdapter(this,
				downloadPictureInfos, onClickDownloadListener,type);
		downloadListView.setAdapter(downloadFileListAdapter);
		// Made visible here as well, so a rebuild after a delete shows the list again.
		downloadListView.setVisibility(View.VISIBLE);
	}

	

	private void initView() {
		selectedTextView = (TextView) findViewById(R.id.tv_selected);
		downloadTextView = (TextView) findViewById(R.id.tv_download);
		downloadLinearLayout = (LinearLayout) findViewById(R.id.upload_linearLayout1);
		upTextView = (TextView) findViewById(R.id.tv_up);
		upLinearLayout = (LinearLayout) findViewById(R.id.upload_linearLayout2);
		// Bound to the same view id as selectedTextView.
		countTextView = (TextView) findViewById(R.id.tv_selected);
		//下载上传多少个文件 大列表上面
		downloadUpFileCount = (TextView) findViewById(R.id.tv_download_upfile_count);
		View1 = findViewById(R.id.v1);
		View2 = findViewById(R.id.v2);
		downloadListView = (ListView) findViewById(R.id.upload_listView);
		upListView = (ListView) findViewById(R.id.up_download_listView);
	//	删除 按钮
		downloadButton = (Button) findViewById(R.id.btn_download);
	}

	private void initOnClick() {
		findViewById(R.id.tv_cancle).setOnClickListener(this);
		downloadLinearLayout.setOnClickListener(this);
		upLinearLayout.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		selectedTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The tab, delete and select-all views all route here.
		switch (v.getId()) {
		//取消按钮
		case R.id.tv_cancle:
			finish();
			break;
		//下载按钮 下载页签
		case R.id.upload_linearLayout1:
			// Switching tab hides the delete and select controls, since the list rebuilt below has
			// nothing selected.
			selectedTextView.setVisibility(View.GONE);
			type = 0;
			downloadButton.setVisibility(View.GONE);
			upTextView.setTextColor(getResources().getColor(
					R.color.comment_text_color));
			downloadTextView.setTextColor(getResources().getColor(
					R.color.banner_color));
			View1.setVisibility(View.VISIBLE);
			View2.setVisibility(View.INVISIBLE);
			upListView.setVisibility(View.GONE);
			downloadListView.setVisibility(View.VISIBLE);
			getDownloadList();
			break;
		case R.id.upload_linearLayout2:
///上传页签
			type = 1;
			selectedTextView.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);
			upTextView.setTextColor(getResources().getColor(
					R.color.banner_color));
			downloadTextView.setTextColor(getResources().getColor(
					R.color.comment_text_color));
			View1.setVisibility(View.INVISIBLE);
			View2.setVisibility(View.VISIBLE);
			downloadListView.setVisibility(View.GONE);
			upListView.setVisibility(View.VISIBLE);
			getUpFileList();
			break;
			//删除
		case R.id.btn_download:
			// type decides which stored list the delete applies to.
			downloadButton.setVisibility(View.GONE);
			selectedTextView.setVisibility(View.GONE);
			if (type == 0) {
				updataDownloadList(downloadIdList);
			} else {
				updataUpList(upIdList);
			}
			break;
			//全选
		case R.id.tv_selected:
			// The label alternates between select-all ("全选") and deselect-all ("全不选"), and its
			// current text decides which action runs.
			if (type == 0) {
				if (selectedTextView.getText().equals("全选")) {
					DownloadAll();
				} else {
					DownloadNotAll();
				}
			} else {
				if (selectedTextView.getText().equals("全选")) {
					uPAll();
				} else {
					uPNotAll();
				}
			}
			break;

		}

	}

	/**
	 * Rebuilds downloadIdList from scratch, so no id appears twice; with 5 rows the button reads
	 * "删除5".
	 */
	private void DownloadAll() {
		int downloadSize = downloadPictureInfos.size();
		downloadIdList = new ArrayList<String>();
		for (int i = 0; i < downloadSize; i++) {
			FileUpBean pictureInfo = downloadPictureInfos.get(i);
			pictureInfo.setColor(1);
			downloadIdList.add(pictureInfo.getPicName());
		}
		downloadFileListAdapter.notifyDataSetChanged();
		downloadButton.setText("删除" + downloadSize);
		selectedTextView.setText("全不选");
		downloadButton.setVisibility(View.VISIBLE);
	}

	/**
	 * List.remove(Object) removes one matching entry for each row, which empties the list when the
	 * ids came from DownloadAll.
	 */
	private void DownloadNotAll() {
		int downloadSize = downloadPictureInfos.size();
		for (int i = 0; i < downloadSize; i++) {
			FileUpBean pictureInfo = downloadPictureInfos.get(i);
			pictureInfo.setColor(0);
			downloadIdList.remove(pictureInfo.getPicName());
		}
		downloadFileListAdapter.notifyDataSetChanged();
		downloadButton.setVisibility(View.GONE);
		selectedTextView.setText("全选");
	}

	/**
	 * Same as DownloadAll, but the ids are full paths, because the upload bean names are only file
	 * names.
	 */
	private void uPAll() {
		int upSize = pictureInfos.size();
		upIdList = new ArrayList<String>();
		for (int i = 0; i < upSize; i++) {
			FileUpBean pictureInfo = pictureInfos.get(i);
			pictureInfo.setColor(1);
			upIdList.add(pictureInfo.getPicPath());
		}
		upFileListAdapter.notifyDataSetChanged();
		downloadButton.setText("删除" + upSize);
		selectedTextView.setText("全不选");
		downloadButton.setVisibility(View.VISIBLE);
	}

	private void uPNotAll() {
		int upNot = pictureInfos.size();
		for (int i = 0; i < upNot; i++) {
			FileUpBean pictureInfo = pictureInfos.get(i);
			pictureInfo.setColor(0);
			upIdList.remove(pictureInfo.getPicPath());
		}
		upFileListAdapter.notifyDataSetChanged();
		downloadButton.setVisibility(View.GONE);
		selectedTextView.setText("全选");
	}

	
	/**
	 * Toggles one download row. The clicked ImageView's tag must be an Integer row position,
	 * otherwise the cast throws.
	 */
	private View.OnClickListener onClickDownloadListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ImageView downloadImageView = (ImageView) v;
			int downloadPosition = (Integer) downloadImageView.getTag();
			downloadPictureInfo = downloadPictureInfos.get(downloadPosition);
			// A selected row is unselected and its name removed; when no selection is left, both
			// the delete and select controls are hidden.
			if (downloadPictureInfo.getColor() == 1) {
				downloadPictureInfo.setColor(0);
				downloadIdList.remove(downloadPictureInfo.getPicName());
				if (downloadIdList.size() == 0) {
					downloadButton.setVisibility(View.GONE);
					selectedTextView.setVisibility(View.GONE);
					Logger.info("隐藏删除按钮");
				}
			} else {
				downloadPictureInfo.setColor(1);
				downloadIdList.add(downloadPictureInfo.getPicName());
			}
			// 长度
			int size = downloadPictureInfos.size();
			for (int i = 0; i < size; i++) {
				FileUpBean pictureInfo = downloadPictureInfos.get(i);
				if (pictureInfo.getColor() == 1) {
					int ids = downloadIdList.size();
					if (ids > 0) {
						downloadButton.setVisibility(View.VISIBLE);
						downloadButton.setText("删除" + ids);
						if (size == ids) {
							selectedTextView.setText("全不选");
						} else {
							selectedTextView.setText("全选");
						}
						selectedTextView.setVisibility(View.VISIBLE);
					}
				}
			}
			downloadFileListAdapter.notifyDataSetChanged();
			Logger.info("pictureInfo=" + downloadPictureInfo);
		}
	};

	/**
	 * Mirrors onClickDownloadListener for the upload list, tracking full paths in upIdList.
	 */
	private View.OnClickListener onClicdUpFileListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ImageView imgOnClick = (ImageView) v;
			int i = (Integer) imgOnClick.getTag();
			pictureInfo = pictureInfos.get(i);
			if (pictureInfo.getColor() == 1) {
				pictureInfo.setColor(0);
				upIdList.remove(pictureInfo.getPicPath());
				if (upIdList.size() == 0) {
					downloadButton.setVisibility(View.GONE);
					selectedTextView.setVisibility(View.GONE);
					Logger.info("隐藏删除按钮");
				}
			} else {
				pictureInfo.setColor(1);
				upIdList.add(pictureInfo.getPicPath());
			}
			// 长度
			int size = pictureInfos.size();
			for (int j = 0; j < size; j++) {
				FileUpBean pictureInfo = pictureInfos.get(j);
				if (pictureInfo.getColor() == 1) {
					int ids = upIdList.size();
					if (ids > 0) {
						downloadButton.setVisibility(View.VISIBLE);
						downloadButton.setText("删除" + ids);
						if (size == ids) {
							selectedTextView.setText("全不选");
						} else {
							selectedTextView.setText("全选");
						}
						selectedTextView.setVisibility(View.VISIBLE);
					}
				}
			}
			upFileListAdapter.notifyDataSetChanged();
			Logger.info("pictureInfo=" + pictureInfo);
		}
	};

	
	
	/**
	 * Works on a fresh copy of the stored list and drops every entry that equals any selected id,
	 * duplicates included. For example, stored [a,b,c] with b selected becomes [a,c] and shows
	 * "下载完成(2)".
	 */
	private void updataDownloadList(List<String> downloadIdList2) {
		List<String> downloadList = SharedPreferencesUtil.getDataList(userName+"Download_FILE_PATH", String.class);
		for (Iterator<String> iterator = downloadList.iterator(); iterator.hasNext();) {
			String upPath = (String) iterator.next();
			for (int i = 0; i < downloadIdList2.size(); i++) {
				if (upPath.equals(downloadIdList2.get(i))) {
					iterator.remove();
					break;
				}
			}
		}

		Logger.info("upFileList=" + downloadList);
		SharedPreferencesUtil.setDataList(userName+"Download_FILE_PATH", downloadList);
		// Rebuilding resets every bean to unselected, so the id list is cleared afterwards to
		// match.
		upDownloadFile(downloadList);
		downloadIdList.clear();
	}

	/**
	 * Same flow as updataDownloadList, for the upload key, matching on full paths.
	 */
	private void updataUpList(List<String> downloadIdList2) {
		List<String> upFileList =SharedPreferencesUtil.getDataList(userName+"FILE_PATH", String.class);
		for (Iterator<String> iterator = upFileList.iterator(); iterator.hasNext();) {
			String upPath = (String) iterator.next();
			for (int i = 0; i < downloadIdList2.size(); i++) {
				if (upPath.equals(downloadIdList2.get(i))) {
					iterator.remove();
					break;
				}
			}
		}

		Logger.info("upFileList=" + upFileList);
		SharedPreferencesUtil.setDataList(userName+"FILE_PATH", upFileList);
		showUploadList(upFileList);
		upIdList.clear();
	}

	/**
	 * Stores the binder as DownloadService.MyBinder on connect; a disconnect leaves myBinder
	 * unchanged.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			myBinder = (DownloadService.MyBinder) service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
