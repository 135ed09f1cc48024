/*
 * Edits watermark settings and stores them through SharedPreferencesUtil under keys such as
 * "if_time", "if_text", "images_path", "images_path_text", "clear_text" and "cek_state". onCreate
 * restores those values into the check boxes, text fields, spinner and the three mode radio
 * buttons, and the image check box shows or hides the picture-related rows. A picked gallery image
 * is loaded into itmap1 and rejected above 200 KB of JPEG data; otherwise the spinner value is
 * applied through Util.setAlpha for the preview. Save writes everything back and opens
 * MainActivity, with the states flag deciding whether the picked path is written.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 添加水印界面
 */
public class WaterMarkActivity extends Activity implements View.OnClickListener {
	private EditText mImages;
	EditText mText;
	private Button btn_save, btn_cancel, btn_path;
	/**
	 * The currently picked watermark bitmap. It is replaced each time an alpha value is applied,
	 * and recycled and cleared when a pick is rejected.
	 */
	Bitmap itmap1;
	ImageView btm_image;
	private int mStyle;
	/**
	 * Set to 1 after the last picked image was rejected as too large and to 0 otherwise; save()
	 * stores the path text only while it is 0.
	 */
	private int states = 0;
	LinearLayout line_image, line_clear,linear_mark_mode;
	Spinner spclear;
	RadioButton radioNormal,radioStretch,radioTile;
	private ArrayAdapter<String> adapter;
	// 定义控件
	private CheckBox cb_text, cb_time, cb_images, cb_gps;

	// 启动Activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate and setContentView, because
		// Android rejects it once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.watermark_setting);
		// findViews must run before anything below, which reads the check box and layout fields it
		// assigns.
		findViews();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		String mImageTxt = SharedPreferencesUtil.getString("text", "");
		String mImagesstr = SharedPreferencesUtil.getString("images_path_text",
				"");
		String spStr = SharedPreferencesUtil.getString("clear_text", "");
		String spStrstate = SharedPreferencesUtil.getString("cek_state", "");
		boolean cekti = SharedPreferencesUtil.getBoolean("if_time", false);
		boolean cekte = SharedPreferencesUtil.getBoolean("if_text", false);
		boolean cekgps = SharedPreferencesUtil.getBoolean("if_gps", false);
		boolean cekimp = SharedPreferencesUtil.getBoolean("images_path", false);
		cb_time.setChecked(cekti);
		cb_text.setChecked(cekte);
		cb_gps.setChecked(cekgps);
		cb_images.setChecked(cekimp);

		// With text disabled the text field starts hidden, and the cb_text listener later toggles
		// it.
		if (!cekte) {
			mText.setVisibility(View.GONE);
		}

		if (!cekimp) {
			line_image.setVisibility(View.GONE);
			line_clear.setVisibility(View.GONE);
			btm_image.setVisibility(View.GONE);
			linear_mark_mode.setVisibility(View.GONE);
		}

		cb_images.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					line_image.setVisibility(View.VISIBLE);
					line_clear.setVisibility(View.VISIBLE);
					btm_image.setVisibility(View.VISIBLE);
					linear_mark_mode.setVisibility(View.VISIBLE);
				} else {
					line_image.setVisibility(View.GONE);
					line_clear.setVisibility(View.GONE);
					btm_image.setVisibility(View.GONE);
					linear_mark_mode.setVisibility(View.GONE);
				}
			}
		});

		cb_text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					mText.setVisibility(View.VISIBLE);
				} else {
					mText.setVisibility(View.GONE);
				}
			}
		});

		if (cekte) {
			mText.setVisibility(View.VISIBLE);
		}

		// The stored mode string is matched against the same three literals that save() writes.
		// Any other value, including the empty default, leaves the radio buttons as the layout set
		// them.
		if ("正常".equals(spStrstate)) {
			radioNormal.setChecked(true);
			radioStretch.setChecked(false);
			radioTile.setChecked(false);
		}else if("拉伸".equals(spStrstate)){
			radioNormal.setChecked(false);
			radioStretch.setChecked(true);
			radioTile.setChecked(false);
		}else if("平铺".equals(spStrstate)){
			radioNormal.setChecked(false);
			radioStretch.setChecked(false);
			radioTile.setChecked(true);
		}

		// Selecting the stored value may fire SpinnerSelectedListener. Since no bitmap has been
		// picked yet, that only clears the preview when the position is 0.
		Util.setSpinnerItemSelectedByValue(spclear, spStr);
		mText.setText(mImageTxt);
		mImages.setText(mImagesstr);

	}

	private void findViews() {
		mImages = (EditText) findViewById(R.id.iv_watermark_images);
		mText = (EditText) findViewById(R.id.iv_watermark_text);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_path = (Button) findViewById(R.id.btn_path);
		line_image = (LinearLayout) findViewById(R.id.line_images);
		line_clear = (LinearLayout) findViewById(R.id.line_clear);
		btm_image = (ImageView) findViewById(R.id.btm_image);
		spclear = (Spinner) findViewById(R.id.spinner1);
		radioNormal = (RadioButton) findViewById(R.id.radioNormal);
		radioStretch = (RadioButton) findViewById(R.id.radioStretch);
		radioTile = (RadioButton) findViewById(R.id.radioTile);
		linear_mark_mode = (LinearLayout) findViewById(R.id.linear_mark_mode);

		//将可选内容与ArrayAdapter连接起来
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Util.cleardu);

		//设置下拉列表的风格
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		//将adapter 添加到spinner中
		spclear.setAdapter(adapter);

		//添加事件Spinner事件监听
		spclear.setOnItemSelectedListener(new SpinnerSelectedListener());

		//设置下拉列表可见
		spclear.setVisibility(View.VISIBLE);

		cb_time = (CheckBox) findViewById(R.id.cb_time);
		cb_text = (CheckBox) findViewById(R.id.cb_text);
		cb_gps = (CheckBox) findViewById(R.id.cb_gps);
		cb_images = (CheckBox) findViewById(R.id.cb_images);

		// 添加监听
		btn_save.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_path.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Save persists first and then opens MainActivity; cancel opens MainActivity without
		// writing anything.
		if (v.getId() == R.id.btn_save) {
			save();
			Intent intent = new Intent(getApplicationContext(),
					MainActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_cancel) {
			Intent intent = new Intent(getApplicationContext(),
					MainActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_path) {
			Intent i = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The result comes back to onActivityResult, matched by Util.RESULT_LOAD_IMAGE.
			startActivityForResult(i, Util.RESULT_LOAD_IMAGE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == Util.RESULT_LOAD_IMAGE && resultCode == RESULT_OK
				&& null != data) {
			Uri selectedImage = data.getData();
			// The DATA column gives a file path, so the bitmap can be read with
			// BitmapFactory.decodeFile.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Get the cursor
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// A null cursor, or a file that does not decode, ends the pick without touching states
			// or the UI.
			if (cursor == null) {
				return;
			}
			// Move to first row
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String imgPath = cursor.getString(columnIndex);
			cursor.close();

			itmap1 = BitmapFactory.decodeFile(imgPath);
			if (itmap1 == null) {
				return;
			}

			// 通过ByteArrayOutputStream获取压缩后的数据
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Quality 100 re-encodes at full quality, so the size check measures this JPEG rather
			// than the file on disk.
			itmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

			byte[] fd = baos.toByteArray();
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Integer division truncates before the value is widened. For example, 250,000 bytes
			// gives 244, which exceeds 200 and rejects the image, while 204,800 bytes gives
			// exactly 200 and is accepted.
			double doub = fd.length / 1024;

			System.out.println("####" + doub);

			// A rejected image clears the path field and the preview and frees the bitmap. Setting
			// states to 1 keeps save() from overwriting the stored path.
			if (doub > 200) {
				states = 1;
				mImages.setText("");
				btm_image.setImageBitmap(null);
				Toast.makeText(WaterMarkActivity.this, "图片太大！请选择小于200KB的图片", Toast.LENGTH_LONG).show();
				if (itmap1 != null) {
					itmap1.recycle();
					itmap1 = null;
				}
			} else {
				states = 0;
				// Spinner value 0 still applies alpha 10 to the bitmap but hides the preview. Any
				// other value is applied as the alpha and the result is shown.
				int ii = Integer.valueOf(spclear.getSelectedItem().toString());
				if (ii == 0) {
					Maddbitcmap mab = new Maddbitcmap(10);
					// run() is called directly rather than start(), so setAlpha finishes on this
					// thread before the preview line below reads itmap1.
					mab.run();
					btm_image.setImageBitmap(null);
				} else {
					Maddbitcmap mab = new Maddbitcmap(ii);
					mab.run();
					btm_image.setImageBitmap(itmap1);
				}
				mImages.setText(imgPath);
				System.out.println("---------------------????????");
			}
		}
	}

	// 使用SharedPreferences保存活动参数
	private void save() {
		SharedPreferencesUtil.putBoolean("if_time", cb_time.isChecked());
		SharedPreferencesUtil.putBoolean("if_text", cb_text.isChecked());
		SharedPreferencesUtil.putBoolean("images_path", cb_images.isChecked());
		SharedPreferencesUtil.putBoolean("if_gps", cb_gps.isChecked());
		if (states == 0) {
			SharedPreferencesUtil.putString("images_path_text", mImages
					.getText().toString());
		}
		SharedPreferencesUtil.putString("clear_text", spclear.getSelectedItem()
				.toString());

		if(radioNormal.isChecked()){
			SharedPreferencesUtil.putString("cek_state", "正常");
		}else if(radioStretch.isChecked()){
			SharedPreferencesUtil.putString("cek_state", "拉伸");
		}else if(radioTile.isChecked()){
			SharedPreferencesUtil.putString("cek_state", "平铺");
		}

		SharedPreferencesUtil.putString("text", mText.getText().toString());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Holds one alpha value, and when run() is invoked it replaces itmap1 with the result of
	 * Util.setAlpha.
	 */
	class Maddbitcmap extends Thread {

		int alpha;

		public Maddbitcmap(int alpha) {
			this.alpha = alpha;
		}

		public Maddbitcmap() {
		}

		@Override
		public void run() {
			itmap1 = Util.setAlpha(itmap1, alpha);
		}

	}

	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
								   long arg3) {
			System.out.println("ceshi---arg" + arg2);
			// Position 0 clears the preview. Any other position re-applies the selected value to
			// the current itmap1 when an image has been picked, so each change starts from the
			// previously processed bitmap.
			if (itmap1 != null && arg2 != 0) {
				Maddbitcmap mab = new Maddbitcmap(Integer.valueOf(
						spclear.getSelectedItem().toString()).intValue());
				mab.run();
				btm_image.setImageBitmap(itmap1);
			}

			if (arg2 == 0) {
				btm_image.setImageBitmap(null);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

}
