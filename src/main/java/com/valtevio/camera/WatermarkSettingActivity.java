/*
 * Lets the user pick a gallery image as a watermark, set its transparency, display style and a
 * matting switch, preview the result, and keep these choices in shared preferences. onCreate looks
 * up views, loads the stored values through init, then renders them with initShow. Each dialog
 * pick, switch toggle, deletion or returned image changes a field and calls initShow again, which
 * rebuilds the preview from those fields alone. save writes the same fields back under the keys
 * init reads, plus an images_path flag telling whether a path is set. A picked image is kept only
 * if its JPEG re-encoding stays within the 400 KB check.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevio.camera.custom.SwitchButton2;
import com.valtevio.camera.utils.ButtomDialogView;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Every click target registered in setListener routes to onClick below; the back views and the
 * switch use their own anonymous listeners.
 */
public class WatermarkSettingActivity extends Activity implements OnClickListener {
	private TextView textview_save;
	private TextView textview_picture_selecting;
	private RelativeLayout rlPhoto;
	private ImageView imageview_watermark;
	private View vDelete;
	/**
	 * Its checked state mirrors isCkeck, which is stored under the "isMatting" key.
	 */
	private SwitchButton2 sw;
	/**
	 * imgLogo carries the "正常" style preview, while imgLogo2 carries both "拉伸" and "平铺"; initShow
	 * keeps at most one of them visible.
	 */
	private ImageView imgLogo;
	private ImageView imgLogo2;
	TextView textview_transparency_selecting;
	TextView textview_style_selecting;
	private TextView tvMakeMark;
	/**
	 * Either a percentage string such as "50%" or "请选择"; initShow parses it, so any other form
	 * reaches Integer.valueOf as it stands.
	 */
	String watermark_picture_transparency;
	/**
	 * Compared in initShow against exactly "正常", "拉伸" and "平铺"; any other value leaves both logo
	 * views as they were.
	 */
	String watermark_picture_style;
	/**
	 * Empty means no watermark image; null is treated the same way by TextUtils.isEmpty.
	 */
	private String image_path_text;// 选择图片路径
	/**
	 * Holds the last decoded image: initShow overwrites it on each render, and onActivityResult
	 * sets it to the candidate image or clears it.
	 */
	private Bitmap itmap1;
	/**
	 * Changed by the switch without saving; it is persisted only when save runs for another
	 * reason.
	 */
	boolean isCkeck=false;
	private TextView tvBack;
	private View vBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: fields must be found before listeners are attached, and init must
		// load the preferences before initShow reads them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.watermark_settingactivity);
		findView();
		setListener();
		init();
		initShow();
	}

	/**
	 * Rebuilds the whole preview from the fields, so it can be called after any single field
	 * changes. The image is decoded from disk on every call rather than reused.
	 */
	final void initShow() {
		if (!TextUtils.isEmpty(image_path_text)) {
			itmap1 = BitmapFactory.decodeFile(image_path_text);
			int alpha = 0;
			// "请选择" leaves alpha at 0; otherwise "30%" becomes "30" and parses to 30, and the
			// default "50%" gives 50.
			if (!"请选择".equals(watermark_picture_transparency)) {
				String s = watermark_picture_transparency.replace("%", "");
				alpha = Integer.valueOf(s);
			}
			
			Bitmap alphaBitmap = Util.setAlpha(itmap1, alpha);
			
			imageview_watermark.setImageBitmap(alphaBitmap);
			rlPhoto.setVisibility(View.VISIBLE);
			
			// Built on every call but only shown for "平铺", where REPEAT on both axes tiles the
			// faded image across imgLogo2.
			BitmapDrawable db = new BitmapDrawable(alphaBitmap);
			db.setTileModeXY(Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT);
			db.setDither(true);
			if (watermark_picture_style.equals("正常")) {
				imgLogo.setVisibility(View.VISIBLE);
				imgLogo2.setVisibility(View.GONE);
				// Plain drawables are used for "正常" and "拉伸", so they are drawn once and scaled to
				// the view rather than tiled.
				imgLogo.setBackgroundDrawable(new BitmapDrawable(alphaBitmap));
			} else if (watermark_picture_style.equals("拉伸")) {
				imgLogo.setVisibility(View.GONE);
				imgLogo2.setVisibility(View.VISIBLE);
				imgLogo2.setBackgroundDrawable(new BitmapDrawable(alphaBitmap));
			} else if (watermark_picture_style.equals("平铺")) {
				imgLogo.setVisibility(View.GONE);
				imgLogo2.setVisibility(View.VISIBLE);
				imgLogo2.setBackgroundDrawable(db);
			}
			textview_transparency_selecting.setText(watermark_picture_transparency);
			textview_style_selecting.setText(watermark_picture_style);
			
		}else{
			// Without a path, every preview view is hidden, but the labels and switch are still
			// refreshed below.
			rlPhoto.setVisibility(View.GONE);
			imgLogo.setVisibility(View.GONE);
			imgLogo2.setVisibility(View.GONE);
		}
		// The empty-string prefix turns a null field into the text "null" instead of passing null
		// to setText.
		textview_transparency_selecting.setText("" + watermark_picture_transparency);
		textview_style_selecting.setText("" + watermark_picture_style);
		sw.setChecked(isCkeck);
	}

	private void findView() {
		// The back arrow view and the back text both just finish, so unsaved switch changes are
		// dropped.
		vBack= findViewById(R.id.v_back);
		tvBack= (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		textview_picture_selecting = (TextView) findViewById(R.id.textview_picture_selecting);
		rlPhoto= (RelativeLayout) findViewById(R.id.rl_photo);
		imageview_watermark = (ImageView) findViewById(R.id.imageview_watermark);
		vDelete=  findViewById(R.id.v_delete);
		imgLogo = (ImageView) findViewById(R.id.img_logo);
		imgLogo2 = (ImageView) findViewById(R.id.img_logo2);
		textview_transparency_selecting = (TextView) findViewById(R.id.textview_transparency_selecting);
		textview_style_selecting = (TextView) findViewById(R.id.textview_style_selecting);
		tvMakeMark=(TextView) findViewById(R.id.tv_make_mark);
		textview_save = (TextView) findViewById(R.id.textview_save);
		sw = (SwitchButton2) findViewById(R.id.sw);
	}

	private void setListener() {
		textview_picture_selecting.setOnClickListener(this);
		imageview_watermark.setOnClickListener(this);
		vDelete.setOnClickListener(this);
		textview_transparency_selecting.setOnClickListener(this);
		textview_style_selecting.setOnClickListener(this);
		tvMakeMark.setOnClickListener(this);
		textview_save.setOnClickListener(this);
		sw.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only the field is updated before re-rendering; the new value reaches preferences
				// on the next save call.
				isCkeck=isChecked;
				initShow();
			}
		});
	}

	private void init() {
		// Defaults when nothing is stored: no image, "50%" transparency, "正常" style and matting
		// off.
		image_path_text = SharedPreferencesUtil.getString("images_path_text",
				"");
		watermark_picture_transparency = SharedPreferencesUtil.getString(
				"clear_text", "50%");
		watermark_picture_style = SharedPreferencesUtil.getString("cek_state",
				"正常");
		isCkeck=SharedPreferencesUtil.getBoolean("isMatting", false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_picture_selecting:// 选择图片
			// The result comes back to onActivityResult under Util.RESULT_LOAD_IMAGE.
			Intent i = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, Util.RESULT_LOAD_IMAGE);
			break;
		case R.id.textview_transparency_selecting:// 透明度规格选择
			View msgView = LayoutInflater.from(this).inflate(
					R.layout.dialog_transparent, null);
			// The layout supplies eleven preset rows; the tapped row's trimmed text becomes the
			// stored transparency value, so each row's text must be a number followed by "%" for
			// initShow to parse it.
			final ButtomDialogView  dialogView = new ButtomDialogView (WatermarkSettingActivity.this, msgView,false);
			dialogView .show();
			final TextView t1 = (TextView) msgView.findViewById(R.id.tv1);
			final TextView t2 = (TextView) msgView.findViewById(R.id.tv2);
			final TextView t3 = (TextView) msgView.findViewById(R.id.tv3);
			final TextView t4 = (TextView) msgView.findViewById(R.id.tv4);
			final TextView t5 = (TextView) msgView.findViewById(R.id.tv5);
			final TextView t6 = (TextView) msgView.findViewById(R.id.tv6);
			final TextView t7 = (TextView) msgView.findViewById(R.id.tv7);
			final TextView t8 = (TextView) msgView.findViewById(R.id.tv8);
			final TextView t9 = (TextView) msgView.findViewById(R.id.tv9);
			final TextView t10 = (TextView) msgView.findViewById(R.id.tv10);
			final TextView t11 = (TextView) msgView.findViewById(R.id.tv11);
			t1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t1.getText().toString().trim();
					textview_transparency_selecting.setText("" + t1.getText().toString().trim());
					// Re-render first so the new alpha shows at once, then close the dialog and
					// persist.
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t2.getText().toString().trim();
					textview_transparency_selecting.setText("" + t2.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t3.getText().toString().trim();
					textview_transparency_selecting.setText("" + t3.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t4.getText().toString().trim();
					textview_transparency_selecting.setText("" + t4.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t5.getText().toString().trim();
					textview_transparency_selecting.setText("" + t5.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t6.getText().toString().trim();
					textview_transparency_selecting.setText("" + t6.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t7.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t7.getText().toString().trim();
					textview_transparency_selecting.setText("" + t7.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t8.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t8.getText().toString().trim();
					textview_transparency_selecting.setText("" + t8.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t9.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t9.getText().toString().trim();
					textview_transparency_selecting.setText("" + t9.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t10.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t10.getText().toString().trim();
					textview_transparency_selecting.setText("" + t10.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			t11.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_transparency = "" + t11.getText().toString().trim();
					textview_transparency_selecting.setText("" + t11.getText().toString().trim());
					initShow();
					if (dialogView!=null&&dialogView.isShowing()) {
						dialogView.dismiss();
					}
					save();
				}
			});
			break;
		case R.id.textview_style_selecting:// 水印样式选择
			View msgView2 = LayoutInflater.from(this).inflate(
					R.layout.dialog_style, null);
			// The tapped row's text becomes the style value, so it must match one of the three
			// strings initShow compares against for a logo to appear.
			final ButtomDialogView  dialogView2 = new ButtomDialogView (WatermarkSettingActivity.this, msgView2,false);
			dialogView2 .show();
			final TextView tvDev = (TextView) msgView2.findViewById(R.id.tv_dev);
			final TextView tvBd = (TextView) msgView2.findViewById(R.id.tv_bd);
			final TextView tvP = (TextView) msgView2.findViewById(R.id.tv_p);
			final TextView tvCancel = (TextView) msgView2.findViewById(R.id.tv_cancel);
			tvDev.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_style = "" +tvDev.getText().toString().trim();
					textview_style_selecting.setText("" + tvDev.getText().toString().trim());
					initShow();
					if (dialogView2!=null&&dialogView2.isShowing()) {
						dialogView2.dismiss();
					}
					save();
				}
			});

			
			tvBd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_style = "" + tvBd.getText().toString().trim();
					textview_style_selecting.setText("" + tvBd.getText().toString().trim());
					initShow();
					if (dialogView2!=null&&dialogView2.isShowing()) {
						dialogView2.dismiss();
					}
					save();
				}
			});
			
			tvP.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					watermark_picture_style = "" + tvP.getText().toString().trim();
					textview_style_selecting.setText("" + tvP.getText().toString().trim());
					initShow();
					if (dialogView2!=null&&dialogView2.isShowing()) {
						dialogView2.dismiss();
					}
					save();
				}
			});
			// Cancel only closes the dialog; the style field and preferences stay unchanged.
			tvCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dialogView2!=null&&dialogView2.isShowing()) {
						dialogView2.dismiss();
					}
				}
			});
			
			break;
		case R.id.tv_make_mark:// 制作水印
			startActivity(new Intent(this,AutographSettingActivity.class));
			break;
		case R.id.textview_save:// 保存
			// Persisting before finish keeps the switch state, which is not saved when it is
			// toggled.
			save();
			finish();
			break;
		
		case R.id.v_delete:// 删除已保存的图片
			// Clearing the path makes initShow hide the preview, and save then stores an empty
			// path with images_path set to false.
			image_path_text = "";
			initShow();
			save();
			break;
			
		}

	}

	/**
	 * Builds a strip width pixels wide by repeating src left to right; src must have a nonzero
	 * width or the division throws.
	 */
	private Bitmap createRepeater(int width, Bitmap src) {
		// Ceiling division: width 250 with a 100-pixel source gives (250 + 99) / 100 = 3 copies at
		// x = 0, 100 and 200, and the third is clipped at 250.
		int count = (width + src.getWidth() - 1) / src.getWidth();

		Bitmap bitmap = Bitmap.createBitmap(width, src.getHeight(),
				Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int idx = 0; idx < count; ++idx) {
			canvas.drawBitmap(src, idx * src.getWidth(), 0, null);
		}
		return bitmap;
	}

	/**
	 * Writes back every key init reads, so a later onCreate restores exactly this state.
	 */
	final void save() {
		SharedPreferencesUtil.putString("clear_text",
				watermark_picture_transparency);
		SharedPreferencesUtil.putString("cek_state", watermark_picture_style);
		// images_path is a derived flag kept in step with whether the stored path is non-empty.
		if (!TextUtils.isEmpty(image_path_text)) {
			SharedPreferencesUtil.putBoolean("images_path", true);
		} else {
			SharedPreferencesUtil.putBoolean("images_path", false);
		}
		SharedPreferencesUtil.putString("images_path_text", image_path_text);
		SharedPreferencesUtil.putBoolean("isMatting", isCkeck);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 判断返回码是否成功
		if (requestCode == Util.RESULT_LOAD_IMAGE && resultCode == RESULT_OK
				&& null != data) {
			// 从系统表中查询指定Uri对应的照片
			Uri uri = data.getData();
			// MediaStore.Video.Media.DATA, read below, names the same _data column requested here.
			String[] proj = { MediaStore.Images.Media.DATA };
			// Kept so any failure after the query can restore the earlier image.
			String previous_path = image_path_text;
			Cursor cursor = getContentResolver().query(uri, proj, null, null,
					null);
			// With no cursor the method returns before any field is touched.
			if (null == cursor) {
				return;
			}
			// 从Cursor获取所要的照片的路径信息
			try {
				if (cursor.moveToFirst()) {
					int column_index = cursor
							.getColumnIndex(MediaStore.Video.Media.DATA);
					image_path_text = cursor.getString(column_index);
				} else {
					// A null path here is restored from previous_path by the decode check below.
					image_path_text = null;
				}
			} finally {
				cursor.close();
			}
			itmap1 = TextUtils.isEmpty(image_path_text) ? null
					: BitmapFactory.decodeFile(image_path_text);
			// An unreadable or missing file restores the old path and returns without re-rendering
			// or saving, so the current preview stays as it is.
			if (null == itmap1) {
				image_path_text = previous_path;
				return;
			}
			// 判断图片大小

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The size test measures this quality-100 JPEG re-encoding, not the file on disk, so a
			// small PNG can still grow past the limit.
			itmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imgbyte = baos.toByteArray();
			try {
				baos.close();
			} catch (IOException e1) {
			}
			// Integer division truncates: 409,600 bytes gives 400 and passes, while 410,624 bytes
			// gives 401 and is rejected.
			if (imgbyte.length / 1024 > 400) {
				// 图片太大
				// A rejected image restores the previous path and preview and does not call save(),
				// so the path stored earlier stays in preferences.
				image_path_text = previous_path;
				imageview_watermark.setImageBitmap(null);
				Toast.makeText(WatermarkSettingActivity.this,
						"图片太大！请选择小于400KB的图片",
						Toast.LENGTH_LONG).show();
				if (null != itmap1) {
					itmap1.recycle();
					itmap1 = null;
				}
				// initShow decodes the restored previous path again, so the old watermark preview
				// comes back in place of the rejected one.
				initShow();
			} else {
				initShow();
				// Rendering comes first so itmap1 is reloaded from the new path, and save then
				// stores that path with images_path set to true.
				save();
			}
		}
	}
}
