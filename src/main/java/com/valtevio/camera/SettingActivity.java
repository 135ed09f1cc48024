/*
 * Lets the user edit camera watermark settings and saves them to SharedPreferencesUtil, then posts
 * an EventSetting with the chosen picture size on EventBus. onCreate parses the "size" extra into
 * a list of sizes, binds the views, builds the resolution entries and loads the stored preferences
 * into fields. onResume copies those fields into the widgets through initShow, and onPause copies
 * the widgets back through syncFields, so a return from another screen does not undo the user's
 * edits. saveSettings reads the widgets directly and runs on back, on save, on delete and after an
 * image is picked. Logo images come from a GET_CONTENT pick that is resolved to a file path, and
 * signatures come from SignActivity.
 */
package com.valtevio.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.valtevio.camera.bean.SizeBean;
import com.valtevio.camera.custom.ColorPickerDialog;
import com.valtevio.camera.custom.DashboardView1;
import com.valtevio.camera.custom.SwitchButton2;
import com.valtevio.camera.events.EventSetting;
import com.valtevio.camera.utils.ButtomDialogView;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single Activity acts as the click listener for almost every row, and the boolean and string
 * fields mirror the stored preference keys between lifecycle steps.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	/**
	 * Sizes parsed from the "size" extra, kept in the order of the JSON array; initPx and setPx
	 * pick entries by index, so the caller's order decides which size each label gets.
	 */
	private List<Size> mPicSizes = new ArrayList<>();
	/**
	 * Filled by initPx with three labeled entries, and only when there are at least three sizes.
	 */
	private List<SizeBean> mPicSizes2 = new ArrayList<>();
	/**
	 * The current resolution choice; setPx fills it, initShow shows its sign in tvPx, and
	 * saveSettings posts its size.
	 */
	private SizeBean mSizeBean = new SizeBean();
	private TextView tvSave, tvAutograph;
	TextView tvPx, tvFont, tvGpsType, tvTxtColor;
	private RelativeLayout fenbianlv, rlSign;
	TextView showphone;
	private EditText etRemark;
	String mFont, mGpsType;
	int mTxtColor;
	/**
	 * These defaults are overwritten in onCreate by getSettings, which has its own default for
	 * each key.
	 */
	boolean isShowTime = true, isShowGps = true, isShowPhone, isShowHaiBa, isShowNameCide, isShowYin, isShowTianQi;
	private SwitchButton2 swTime, swGps, swPhone, swHaiBa, swNameCode, swYin, swTianQi,swUpFileCode;
	TextView swTimer;
	private ColorPickerDialog colorDialog;
	private String mRemark,transparency;
	private RelativeLayout rlGame,nameCodeRelativeLayout,photoUpRelativeLayout;
	private ImageView imgWater, imgSign;
	/**
	 * An empty path means no signature or logo; the values are saved under images_path_text2 and
	 * images_path_text.
	 */
	private String signPath = "",waterMarkPath="";
	private View vBack, vSignWater,imageSelected;
	private TextView tvBack, versionTextView;
	private Button btnDelete2;
	private boolean isLogin,isShoUpFile;
	private String LoginShow;
	private Button logoDeletedButton;
	private TextView logoHintTextView;
	private ImageView logoImageView;
	/**
	 * Request code for the album pick, kept apart from code 11, which onActivityResult uses for
	 * SignActivity.
	 */
	private int REQUEST_SYSTEM_PIC = 1;
	/**
	 * Timer delay in seconds, with values 0, 3, 5 or 10; 0 is shown with the off label.
	 */
	private int isShowTimer;
	private DashboardView1 mDashboardView;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		setContentView(R.layout.activity_settting_new);
		// A JSON array of objects with width and height; getSize turns a missing or malformed
		// value into an empty or partial list.
		String size = getIntent().getStringExtra("size");
		isLogin=getIntent().getBooleanExtra("ISLOG", false);
		LoginShow=getIntent().getStringExtra("LoginShow");
		mPicSizes = getSize(size);
		// Must run before getSettings, which changes the visibility of the showphone view.
		findView(isLogin);
		initPx();
		// Only fills fields; the widgets get these values when onResume calls initShow.
		getSettings();
	}

	/**
	 * Returns the size whose height/width ratio is closest to the screen's width/height, since
	 * camera sizes are listed landscape. Example: a 1080x1920 screen gives v = 0.5625, and
	 * 1920x1080 gives 1080/1920 = 0.5625, a gap of 0, so that size wins. The strict < keeps the
	 * first of several equal gaps, and the start value of 100 lets any real gap replace it.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private Point getBestCameraResolution(List<Size> sizes, Point screenSize) {
		float v = (float) screenSize.x / (float) screenSize.y;
		Size result = null;
		float mT = 100;
		for (Size size : sizes) {
			float a = Math.abs((float) size.getHeight() / (float) size.getWidth() - v);
			if (a < mT) {
				mT = a;
				result = size;
			}
		}
		return new Point(result.getWidth(), result.getHeight());
	}

	/**
	 * The pixel size of the current display, whose width and height follow the current
	 * orientation.
	 */
	public Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int w_screen = dm.widthPixels;
		int h_screen = dm.heightPixels;
		return new Point(w_screen, h_screen);
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the return from SignActivity or the album, so the
		// widgets show the fields as they are now.
		initShow();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Keeps the fields in step with the widgets, so the initShow in the next onResume shows
		// the user's unsaved edits rather than older values.
		syncFields();
		super.onPause();
	}

	/**
	 * Copies every switch, the remark text and the timer label into the fields; this is the
	 * reverse of initShow.
	 */
	private void syncFields() {
		isShowTime = swTime.isChecked();
		isShowGps = swGps.isChecked();
		isShowPhone = swPhone.isChecked();
		isShowYin = swYin.isChecked();
		isShowHaiBa = swHaiBa.isChecked();
		isShowTianQi = swTianQi.isChecked();
		isShowNameCide = swNameCode.isChecked();
		isShoUpFile = swUpFileCode.isChecked();
		mRemark = etRemark.getText() != null ? etRemark.getText().toString() : "";
		String temp = swTimer.getText().toString();
		// Any label other than the off, 3-second and 5-second labels maps to 10, the same mapping
		// saveSettings uses.
		isShowTimer = "关闭".equals(temp) ? 0 : "3秒".equals(temp) ? 3 : "5秒".equals(temp) ? 5 : 10;
	}

    private void openAlbum() {
        // The picked image comes back in onActivityResult under REQUEST_SYSTEM_PIC.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_SYSTEM_PIC);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves and finishes here and returns false, so super never sees the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
			saveSettings();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	private void getSettings() {
		isShowTime=SharedPreferencesUtil.getBoolean("if_time",true);
		isShowGps=SharedPreferencesUtil.getBoolean("if_gps",true);
		isShowPhone=SharedPreferencesUtil.getBoolean("if_PHONE",true);
		isShowYin=SharedPreferencesUtil.getBoolean("if_YIN",true);
		isShowHaiBa=SharedPreferencesUtil.getBoolean("if_HAIBA",false);
		isShowTianQi=SharedPreferencesUtil.getBoolean("if_TIANQI",false);
		isShowNameCide=SharedPreferencesUtil.getBoolean("if_NAME_CODE",false);
		isShoUpFile=SharedPreferencesUtil.getBoolean("Up_File_Code",false);
		isShowTimer=SharedPreferencesUtil.getInt("Up_TIMER_Code",0);
		// Only the phone preview label changes here; every other widget is updated by initShow.
		if(isShowPhone) {
			showphone.setVisibility(View.VISIBLE);
		}else {
			showphone.setVisibility(View.INVISIBLE);
		}
		mFont = SharedPreferencesUtil.getString("text_font", "默认字体");
		mTxtColor = SharedPreferencesUtil.getInt("text_color", Color.WHITE);
		mGpsType = SharedPreferencesUtil.getString("gps_type", "度");
		mRemark = SharedPreferencesUtil.getString("text", "");
		signPath = SharedPreferencesUtil.getString("images_path_text2", "");
		waterMarkPath = SharedPreferencesUtil.getString("images_path_text", "");
		// Stored as a percent string such as "50%", which initShow turns into a number.
		transparency=SharedPreferencesUtil.getString("clear_text","50%");
	}

	@SuppressLint("NewApi")
	private void initShow() {
		tvPx.setText(mSizeBean.getSign() + "");
		Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		// Matches the stored font name to a system typeface; a name that matches none keeps the
		// default one.
		if ("默认字体".equals(mFont)) {
			tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		} else if ("MONOSPACE".equals(mFont)) {
			tf = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
		} else if ("SANS".equals(mFont)) {
			tf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
		} else if ("SERIF".equals(mFont)) {
			tf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
		}
		tvFont.setTypeface(tf);
		tvFont.setText(mFont);
		tvGpsType.setText(mGpsType);
		tvTxtColor.setBackgroundColor(mTxtColor);
		etRemark.setText("" + mRemark);
		swTime.setChecked2(isShowTime);
		swGps.setChecked2(isShowGps);
		swPhone.setChecked2(isShowPhone);
		swYin.setChecked2(isShowYin);
		swHaiBa.setChecked2(isShowHaiBa);
		swTianQi.setChecked2(isShowTianQi);
		swNameCode.setChecked2(isShowNameCide);
		swUpFileCode.setChecked2(isShoUpFile);
		// Turns the stored seconds back into a label; any nonzero value other than 3 and 5 shows
		// the 10-second label.
		if(isShowTimer==0){
			swTimer.setText("关闭");
		}else{
			switch(isShowTimer){
				case 3:
					swTimer.setText("3秒");
					break;
				case 5:
					swTimer.setText("5秒");
					break;
				default:
					swTimer.setText("10秒");
					break;
			}
		}
		//水印图片
		String logoPath = SharedPreferencesUtil.getString("images_path_text", "");
		Logger.info("waterMarkPath=" + logoPath);
		File file = new File(logoPath);
		if (!TextUtils.isEmpty(logoPath) && file.exists()==true) {
			logoHintTextView.setVisibility(View.GONE);
			logoDeletedButton.setVisibility(View.VISIBLE);
			Bitmap mBitmap = BitmapFactory.decodeFile(logoPath);
	    	int mTransparency=0;
	    	// "50%" becomes 50 and is passed to Util.setAlpha; an empty string gives 0.
	    	if(!"".equals(transparency)) {
	    		mTransparency = Integer.valueOf(transparency.replace("%", ""));
	    	}
			// decodeFile returns null for a file it cannot decode, and the image view is then left
			// as it was.
			if(mBitmap!=null){
				Bitmap bitma=Util.setAlpha(mBitmap,mTransparency);
				logoImageView.setImageBitmap(bitma);
			}
		}else{
			logoHintTextView.setVisibility(View.VISIBLE);
			logoDeletedButton.setVisibility(View.GONE);
		}
		
		//签名
		File data = new File(signPath);
		if (!TextUtils.isEmpty(signPath) && data.exists()==true) {
			rlSign.setVisibility(View.VISIBLE);
			tvAutograph.setVisibility(View.GONE);
			vSignWater.setVisibility(View.GONE);
			Bitmap mBitmap=BitmapFactory.decodeFile(signPath);
			// The signature bitmap goes to Util.setAlpha without the null check that the logo
			// branch has.
			Bitmap bitma=Util.setAlpha(mBitmap,50);
			imgSign.setImageBitmap(bitma);
		} else {
			rlSign.setVisibility(View.GONE);
			tvAutograph.setVisibility(View.VISIBLE);
			vSignWater.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("NewApi")
	final void saveSettings() {
		SharedPreferencesUtil.putString("text_font", mFont);
		SharedPreferencesUtil.putInt("text_color", mTxtColor);
		SharedPreferencesUtil.putString("gps_type", mGpsType);
		// A null or empty remark is stored as an empty string.
		if (etRemark.getText() != null && !TextUtils.isEmpty(etRemark.getText().toString())) {
			SharedPreferencesUtil.putString("text", etRemark.getText().toString());
		} else {
			SharedPreferencesUtil.putString("text", "");
		}
		SharedPreferencesUtil.putBoolean("if_time", swTime.isChecked());
		SharedPreferencesUtil.putBoolean("if_gps", swGps.isChecked());
		SharedPreferencesUtil.putBoolean("if_PHONE", swPhone.isChecked());
		SharedPreferencesUtil.putBoolean("if_YIN", swYin.isChecked());
		SharedPreferencesUtil.putBoolean("if_HAIBA", swHaiBa.isChecked());
		SharedPreferencesUtil.putBoolean("if_TIANQI", swTianQi.isChecked());
		SharedPreferencesUtil.putBoolean("if_NAME_CODE", swNameCode.isChecked());
		SharedPreferencesUtil.putBoolean("Up_File_Code", swUpFileCode.isChecked());
		String temp=swTimer.getText().toString();
		if(temp.equals("关闭")){
			SharedPreferencesUtil.putInt("Up_TIMER_Code",0);
		}else if(temp.equals("3秒")){
			SharedPreferencesUtil.putInt("Up_TIMER_Code",3);
		}else if(temp.equals("5秒")){
			SharedPreferencesUtil.putInt("Up_TIMER_Code",5);
		}else{
			SharedPreferencesUtil.putInt("Up_TIMER_Code",10);
		}
		SharedPreferencesUtil.putString("images_path_text", waterMarkPath);
		SharedPreferencesUtil.putString("images_path_text2", signPath);
		// Posted on every save, even when the resolution was never changed; the size is then
		// whatever mSizeBean holds.
		EventBus.getDefault().post(new EventSetting(1, mSizeBean.getSize()));
	}

	@SuppressLint("NewApi")
	private void initPx() {
		int size = mPicSizes.size();
		if (size > 2) {//至少3个
			Size s = mPicSizes.get(size / 2);
			SizeBean sizeBean = new SizeBean();
			sizeBean.setSize(s);
			sizeBean.setSign("最佳");

			s = mPicSizes.get(size - 2);
			sizeBean = new SizeBean();
			sizeBean.setSize(s);
			sizeBean.setSign("高");
			mPicSizes2.add(sizeBean);

			s = mPicSizes.get(size / 2);
			sizeBean = new SizeBean();
			sizeBean.setSize(s);
			sizeBean.setSign("中");
			mPicSizes2.add(sizeBean);

			s = mPicSizes.get(1);
			sizeBean = new SizeBean();
			sizeBean.setSize(s);
			sizeBean.setSign("低");
			mPicSizes2.add(sizeBean);
		}
	}

	/**
	 * Binds the views and their listeners. isLogin decides whether the name-code and upload rows
	 * are shown, and whether turning on the weather switch starts the guide.
	 */
	private void findView(boolean isLogin) {
		rlGame = (RelativeLayout) findViewById(R.id.rl_game);
		vBack = findViewById(R.id.v_back);
		tvBack = (TextView) findViewById(R.id.tv_back);
		// Both back views save and then finish, like the back key.
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                saveSettings();
				finish();
			}
		});
		vBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveSettings();
				finish();
			}
		});
		tvPx = (TextView) findViewById(R.id.tv_px);
		fenbianlv=(RelativeLayout) findViewById(R.id.fenbianlv);
		showphone=(TextView) findViewById(R.id.showphone);
		tvFont = (TextView) findViewById(R.id.tv_font);
		tvTxtColor = (TextView) findViewById(R.id.tv_txt_color);
		tvGpsType = (TextView) findViewById(R.id.tv_gps_type);
		etRemark = (EditText) findViewById(R.id.et_remark);
		tvAutograph = (TextView) findViewById(R.id.tv_autograph);
		tvSave = (TextView) findViewById(R.id.tv_save);
		swTime = (SwitchButton2) findViewById(R.id.sw_time);
		swGps = (SwitchButton2) findViewById(R.id.sw_gps);
		vSignWater = (View) findViewById(R.id.v_sign2);
		rlSign = (RelativeLayout) findViewById(R.id.rl_sign);
		btnDelete2 = (Button) findViewById(R.id.btn_delete);
		imgSign = (ImageView) findViewById(R.id.img_sign);
		
		versionTextView = (TextView) findViewById(R.id.versionTextView);
		String localVersionName = getLocalVersionName(this);
		// Shows the installed versionName, or an empty value if getLocalVersionName fails.
		versionTextView.setText("版本："+localVersionName);

		tvPx.setOnClickListener(this);
		fenbianlv.setOnClickListener(this);
		rlGame.setOnClickListener(this);
		tvFont.setOnClickListener(this);
		tvTxtColor.setOnClickListener(this);
		tvGpsType.setOnClickListener(this);
		tvAutograph.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		btnDelete2.setOnClickListener(this);
		imageSelected=(View) findViewById(R.id.imageSelected);
		logoDeletedButton = (Button) findViewById(R.id.logoDeletedButton);
		logoImageView = (ImageView) findViewById(R.id.logoImageView);
		logoHintTextView = (TextView) findViewById(R.id.logoHintTextView);
		logoHintTextView.setOnClickListener(this);
		logoDeletedButton.setVisibility(View.GONE);
		imageSelected.setOnClickListener(this);
		logoDeletedButton.setOnClickListener(this);
		findViewById(R.id.rl_logo).setOnClickListener(this);
		findViewById(R.id.rl01).setOnClickListener(this);
		findViewById(R.id.rl02).setOnClickListener(this);
		findViewById(R.id.rl03).setOnClickListener(this);
		findViewById(R.id.rl_sign_water).setOnClickListener(this);
		findViewById(R.id.rl_gps).setOnClickListener(this);
		findViewById(R.id.rl_time).setOnClickListener(this);
		findViewById(R.id.rl_phone).setOnClickListener(this);
		findViewById(R.id.rl_HAIBA).setOnClickListener(this);
		findViewById(R.id.rl_is_yin).setOnClickListener(this);
		findViewById(R.id.rl_TIANQI).setOnClickListener(this);
		findViewById(R.id.rl_remark).setOnClickListener(this);
		etRemark.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		swTime = (SwitchButton2) findViewById(R.id.sw_time);
		swGps = (SwitchButton2) findViewById(R.id.sw_gps);
		swPhone= (SwitchButton2) findViewById(R.id.sw_phone);
		swYin= (SwitchButton2) findViewById(R.id.sw_is_yin);
		swTianQi= (SwitchButton2) findViewById(R.id.sw_TIANQI);
		swHaiBa= (SwitchButton2) findViewById(R.id.sw_HAIBA);
		swNameCode= (SwitchButton2) findViewById(R.id.sw_NAME_CODE);
		swUpFileCode= (SwitchButton2) findViewById(R.id.sw_Up_File_Code);
		swTimer=(TextView)findViewById(R.id.sw_timer);
		nameCodeRelativeLayout=(RelativeLayout)findViewById(R.id.rl_sw_code);
		photoUpRelativeLayout=(RelativeLayout)findViewById(R.id.rl_sw_fileup);
		// The two rows that only logged-in users may change are hidden when not logged in.
		if(!isLogin){
			nameCodeRelativeLayout.setVisibility(View.GONE);
			photoUpRelativeLayout.setVisibility(View.GONE);
		}else{
			nameCodeRelativeLayout.setVisibility(View.VISIBLE);
			photoUpRelativeLayout.setVisibility(View.VISIBLE);
		}
		photoUpRelativeLayout.setOnClickListener(this);
		nameCodeRelativeLayout.setOnClickListener(this);
		swTianQi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mDashboardView.setVisibility(View.VISIBLE);
					// Starts the guide that highlights the upload row; that row only shows when
					// logged in, which this check matches.
					if(isLogin){
                    	showGuideView0();
					}
				}else{
					mDashboardView.setVisibility(View.GONE);
				}
			}
		});

		// Tapping cycles the labels from off to 3s to 5s to 10s and back to off; any other text
		// jumps to 10s.
		swTimer.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				String text=swTimer.getText().toString();
				if(text.equals("10秒")){
					swTimer.setText("关闭");
				}else if(text.equals("关闭")){
					swTimer.setText("3秒");
				}else if(text.equals("3秒")){
					swTimer.setText("5秒");
				}else{
					swTimer.setText("10秒");
				}
			}
		});
		swHaiBa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mDashboardView.setVisibility(View.VISIBLE);
				}else{
					mDashboardView.setVisibility(View.GONE);
				}
			}
		});
		
		swNameCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});

		swTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mDashboardView.setVisibility(View.VISIBLE);
				}else{
					mDashboardView.setVisibility(View.GONE);
				}
			}
		});
		swGps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mDashboardView.setVisibility(View.VISIBLE);
				}else{
					mDashboardView.setVisibility(View.GONE);
				}
			}
		});
		swPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// INVISIBLE keeps the label's space in the layout, so the rows around it don't
					// move.
					showphone.setVisibility(View.VISIBLE);
				}else{
					showphone.setVisibility(View.INVISIBLE);
				}
			}
		});
		swYin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
	}
	
	/**
	 * Returns the installed versionName, or "" if the package lookup fails.
	 */
	public String getLocalVersionName(Context ctx) {
		String pkName = "";
		try {
			pkName = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
			Logger.debug("本软件的版本号。。"+pkName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pkName;
	}

	@SuppressLint("NewApi")
	public List<Size> getSize(String str) {
		List<Size> sizes = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(str);
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Size size = new Size(js.getInt("width"), js.getInt("height"));
				sizes.add(size);
			}
		} catch (Exception e) {
		}
		return sizes;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_game:
				break;
			case R.id.tv_px:
				// The first four menu entries pass their trimmed text to setPx, so that text must
				// match the labels setPx checks for; the fifth entry only closes the menu.
				View view = LayoutInflater.from(this).inflate(R.layout.menu_pz_dialog, null);
				final ButtomDialogView dialogView = new ButtomDialogView(this, view, false);
				dialogView.show();
				TextView tv1 = (TextView) view.findViewById(R.id.tvMenuText1);
				TextView tv2 = (TextView) view.findViewById(R.id.tvMenuText2);
				TextView tv3 = (TextView) view.findViewById(R.id.tvMenuText3);
				TextView tv4 = (TextView) view.findViewById(R.id.tvMenuText4);
				TextView tv5 = (TextView) view.findViewById(R.id.tvMenuText5);
				tv1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setPx(((TextView) v).getText().toString().trim());
						// setPx has already called syncFields, so this refresh keeps unsaved
						// switch states while it updates the resolution label.
						initShow();
						dialogView.dismiss();
					}
				});

				tv2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setPx(((TextView) v).getText().toString().trim());
						initShow();
						dialogView.dismiss();
					}
				});
				tv3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setPx(((TextView) v).getText().toString().trim());
						initShow();
						dialogView.dismiss();
					}
				});
				tv4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setPx(((TextView) v).getText().toString().trim());
						initShow();
						dialogView.dismiss();
					}
				});
				tv5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialogView.dismiss();
					}
				});
				break;
			case R.id.fenbianlv:

				break;
			case R.id.tv_font:
				setFont();
				break;
			case R.id.tv_gps_type:
				setGps();
				break;
			case R.id.tv_txt_color:
				setColor();
				break;
			case R.id.rl03:
				setFont();
				break;
			case R.id.rl01:
				setGps();
				break;
			case R.id.rl02:
				setColor();
				break;
			case R.id.rl_sign_water://签名水印
				qianMingShuiYin();
				break;
			case R.id.rl_logo:
				// Here only LoginShow is checked, while the three logo entries below also need
				// isLogin to be true.
				if(this.LoginShow!=null && this.LoginShow.equals("是")){
					Toast.makeText(getApplicationContext ()  ,"正在使用配置LOGO", Toast.LENGTH_SHORT).show(); 
				}else{
					openAlbum();
				}
				break;
			case R.id.logoHintTextView:
				if(this.LoginShow!=null && this.LoginShow.equals("是") && this.isLogin==true){
					Toast.makeText(getApplicationContext ()  ,"正在使用配置LOGO", Toast.LENGTH_SHORT).show(); 
				}else{
					openAlbum();
				}
				break;
			case R.id.imageSelected:
				if(this.LoginShow!=null && this.LoginShow.equals("是") && this.isLogin==true){
					Toast.makeText(getApplicationContext ()  ,"正在使用配置LOGO", Toast.LENGTH_SHORT).show(); 
				}else{
					openAlbum();
				}
				break;
			case R.id.logoDeletedButton:
				// Clears the path and saves at once, so the stored logo path is emptied without
				// waiting for back or save.
				if(this.LoginShow!=null && this.LoginShow.equals("是")  && this.isLogin==true){
					Toast.makeText(getApplicationContext ()  ,"正在使用配置LOGO", Toast.LENGTH_SHORT).show(); 
				}else{
					logoHintTextView.setVisibility(View.VISIBLE);
					logoImageView.setVisibility(View.GONE);
					logoDeletedButton.setVisibility(View.GONE);
					waterMarkPath = "";
					saveSettings();
				}

				break;
			case R.id.rl_time:
				// Tapping the row flips its switch; the value is stored only by a later
				// saveSettings.
				if (swTime.isChecked()) {
					swTime.setChecked2(false);
				} else {
					swTime.setChecked2(true);
				}
				break;
			case R.id.rl_gps:
				if (swGps.isChecked()) {
					swGps.setChecked2(false);
				} else {
					swGps.setChecked2(true);
				}
				break;
			case R.id.rl_phone:
				if (swPhone.isChecked()) {
					swPhone.setChecked2(false);
				} else {
					swPhone.setChecked2(true);
				}
				break;
			case R.id.rl_is_yin:
				if (swYin.isChecked()) {
					swYin.setChecked2(false);
				} else {
					swYin.setChecked2(true);
				}
				break; 
            case R.id.rl_HAIBA:
                if (swHaiBa.isChecked()) {
                    swHaiBa.setChecked2(false);
                } else {
                    swHaiBa.setChecked2(true);
                }
                // Unlike the other rows, the name-code and upload rows save as soon as they are
                // toggled.
                break;case R.id.rl_sw_code:
                if (swNameCode.isChecked()) {
                    swNameCode.setChecked2(false);
                } else {
                    swNameCode.setChecked2(true);
                }
					saveSettings();
                break;case R.id.rl_sw_fileup:
                if (swUpFileCode.isChecked()) {
                    swUpFileCode.setChecked2(false);
                } else {
                    swUpFileCode.setChecked2(true);
                }
					saveSettings();
                break;
			case R.id.rl_remark:
				etRemark.requestFocus();
				break;
			case R.id.rl_TIANQI:
				if (swTianQi.isChecked()) {
					swTianQi.setChecked2(false);
				} else {
					swTianQi.setChecked2(true);
				}
				break;
			case R.id.tv_autograph:
				qianMingShuiYin();
				break;
			case R.id.tv_save://保存
				saveSettings();
				finish();
				break;
			// Clears the signature path and saves at once, so the stored path is emptied right
			// away.
			case R.id.btn_delete://删除签名
				rlSign.setVisibility(View.GONE);
				signPath = "";
				tvAutograph.setVisibility(View.VISIBLE);
				vSignWater.setVisibility(View.VISIBLE);
				saveSettings();
				break;
		}
	}

	/**
	 * Marks in red whichever of the first three entries matches the current GPS label; the fourth
	 * entry only closes the menu. A choice updates only the field and the label until saveSettings
	 * stores it.
	 */
	private void setGps() {
		final String temp = tvGpsType.getText().toString();
		View view = LayoutInflater.from(this).inflate(R.layout.menu_gps_dialog, null);
		final ButtomDialogView dialogView = new ButtomDialogView(this, view, true);
		dialogView.show();
		TextView tv1 = (TextView) view.findViewById(R.id.tvMenuText1);
		TextView tv2 = (TextView) view.findViewById(R.id.tvMenuText2);
		TextView tv3 = (TextView) view.findViewById(R.id.tvMenuText3);
		TextView tv4 = (TextView) view.findViewById(R.id.tvMenuText4);

		if (tv1.getText().toString().equals(temp)) {
			tv1.setTextColor(getResources().getColor(R.color.red));
		} else if (tv2.getText().toString().equals(temp)) {
			tv2.setTextColor(getResources().getColor(R.color.red));
		} else if (tv3.getText().toString().equals(temp)) {
			tv3.setTextColor(getResources().getColor(R.color.red));
		}
		tv1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mGpsType = ((TextView) v).getText().toString().trim();
				tvGpsType.setText(mGpsType);
				dialogView.dismiss();
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mGpsType = ((TextView) v).getText().toString().trim();
				tvGpsType.setText(mGpsType);
				dialogView.dismiss();
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mGpsType = ((TextView) v).getText().toString().trim();
				tvGpsType.setText(mGpsType);
				dialogView.dismiss();
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogView.dismiss();
			}
		});
	}

	/**
	 * The dialog starts from the saved color, not from mTxtColor, so a color picked but not yet
	 * saved is not used as the starting point.
	 */
	private void setColor() {
		showColorDialog(SharedPreferencesUtil.getInt("text_color", Color.WHITE));
	}

	/**
	 * Works like setGps, except that four font entries are matched for the red mark and the fifth
	 * entry closes the menu.
	 */
	private void setFont() {
		final String temp = tvFont.getText().toString();
		View view = LayoutInflater.from(this).inflate(R.layout.menu_font_dialog, null);
		final ButtomDialogView dialogView = new ButtomDialogView(this, view, true);
		dialogView.show();
		TextView tv1 = (TextView) view.findViewById(R.id.tvMenuText1);
		TextView tv2 = (TextView) view.findViewById(R.id.tvMenuText2);
		TextView tv3 = (TextView) view.findViewById(R.id.tvMenuText3);
		TextView tv4 = (TextView) view.findViewById(R.id.tvMenuText4);
		TextView tv5 = (TextView) view.findViewById(R.id.tvMenuText5);

		if (tv1.getText().toString().equals(temp)) {
			tv1.setTextColor(getResources().getColor(R.color.red));
		} else if (tv2.getText().toString().equals(temp)) {
			tv2.setTextColor(getResources().getColor(R.color.red));
		} else if (tv3.getText().toString().equals(temp)) {
			tv3.setTextColor(getResources().getColor(R.color.red));
		} else if (tv4.getText().toString().equals(temp)) {
			tv4.setTextColor(getResources().getColor(R.color.red));
		}
		tv1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mFont = ((TextView) v).getText().toString().trim();
				tvFont.setText(mFont);
				dialogView.dismiss();
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mFont = ((TextView) v).getText().toString().trim();
				tvFont.setText(mFont);
				dialogView.dismiss();
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mFont = ((TextView) v).getText().toString().trim();
				tvFont.setText(mFont);
				dialogView.dismiss();
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mFont = ((TextView) v).getText().toString().trim();
				tvFont.setText(mFont);
				dialogView.dismiss();
			}
		});
		tv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogView.dismiss();
			}
		});
	}

	private void qianMingShuiYin() {
		// Saves first because a result of 22 makes onActivityResult call getSettings, which would
		// otherwise overwrite unsaved edits with the stored values.
		saveSettings();
		Intent intent=new Intent(SettingActivity.this, SignActivity.class);
		startActivityForResult(intent, 11);
	}

	@SuppressLint("NewApi")
	final void setPx(String sign) {
		// Saves the widget state into fields first, because the caller then runs initShow, which
		// would otherwise reset the switches.
		syncFields();
		int size = mPicSizes.size();
		Size s = null;
		if (sign.equals("最佳")) {
			Point bestCameraResolution = getBestCameraResolution(mPicSizes, getScreenMetrics(this));
			s = new Size(bestCameraResolution.x, bestCameraResolution.y);
		} else if (sign.equals("高")) {
			if (2 < size) {
				s = mPicSizes.get(1);
			}
		} else if (sign.equals("中")) {
			if (size > 0) {
				s = mPicSizes.get(size / 2);
			}
		} else if (sign.equals("低")) {
			if (2 <= size) {
				s = mPicSizes.get(size - 2);
			}
		}
		if (s == null) {
			Toast.makeText(getApplicationContext(), "参数设置异常", Toast.LENGTH_SHORT).show();
			return;
		}
		mSizeBean.setSign(sign);
		mSizeBean.setSize(s);
	}

	/**
	 * A picked color updates the field and the color swatch and closes the dialog; it is stored
	 * only when saveSettings runs.
	 */
	private void showColorDialog(int color) {
		colorDialog = new ColorPickerDialog(this, R.style.round_corners_dialog,
				color, new ColorPickerDialog.OnColorChangedListener() {
			public void colorChanged(int value) {
				mTxtColor = value;
				tvTxtColor.setBackgroundColor(mTxtColor);
				colorDialog.dismiss();
			}
		});
		colorDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent date){
		super.onActivityResult(requestCode,resultCode,date);
		if(requestCode==REQUEST_SYSTEM_PIC ){
			if(resultCode==RESULT_OK&& date!=null) {
				// From API 19 the picker can return document URIs, which need their own handling.
				if (Build.VERSION.SDK_INT >= 19) {
					//4.4以上的处理方式
					handleImageOnKitkat(date);
				} else {
					//4.4以下的处理方式
					handleImageBeforeKitkat(date);
				}
			}
		}
		Logger.info("requestCode="+requestCode);
		Logger.info("resultCode="+resultCode);
		if(requestCode==11  && resultCode==22){
			getSettings();
		}
	}

	@TargetApi(19)
	private void handleImageOnKitkat(Intent data){
		Uri uri=data.getData();
		String imagePath=null;
		if(DocumentsContract.isDocumentUri(this,uri)){
			//如果是document类型的uri，则通过document处理
			String docId= DocumentsContract.getDocumentId(uri);
			if("com.android.providers.media.documents".equals(uri.getAuthority())){
				//解析出数字格式的id
				String id=docId.split(":")[1];
				String selection= MediaStore.Images.Media._ID+"="+id;
				imagePath=getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection);
			}else if("com.android.providers.downloads.documents".equals(uri.getAuthority())){
				// A raw: document id holds the file path, and a numeric id is appended to the public
				// downloads URI.
				if (docId.startsWith("raw:")) {
					// Drops the four-character "raw:" prefix, leaving the file path.
					imagePath = docId.substring(4);
				} else if (!TextUtils.isEmpty(docId) && TextUtils.isDigitsOnly(docId)) {
					Uri contentUri= ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),Long.valueOf(docId));
					imagePath=getImagePath(contentUri,null);
				}
			}
		}else if("content".equalsIgnoreCase(uri.getScheme())){
			//如果是content类型的uri，则通过普通方式处理
			imagePath=getImagePath(uri,null);
		}else if("file".equalsIgnoreCase(uri.getScheme())){
			//如果是file类型的uri则直接获取图片路径就行
			imagePath=uri.getPath();
		}
		displayImage(imagePath);//根据图片路径显示图片
	}


	/**
	 * Before API 19 the returned URI is queried directly as a content URI.
	 */
	private void handleImageBeforeKitkat(Intent data){
		Uri uri = data.getData();
		String imagePath=getImagePath(uri,null);
		displayImage(imagePath);
	}
	/**
	 * Queries the DATA column and returns its first row. It returns null when the query returns no
	 * cursor, the column is missing or there are no rows.
	 */
	private String getImagePath(Uri uri,String selection){
		String path=null;
		//通过Uri和selection来获取真是图片的路径
		Cursor cursor= getContentResolver().query(uri,null,selection,null,null);
		if(cursor!=null){
			int columnIndex= cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if(columnIndex>=0&&cursor.moveToFirst()){
				path= cursor.getString(columnIndex);
			}
			cursor.close();
		}
		return path;
	}
	/**
	 * Highlights the upload row with a rounded rectangle that cannot be dismissed by tapping
	 * outside; setShowCounts(1) limits how often the library shows the guide stored under the
	 * label "anchor2".
	 */
	private void showGuideView0() {
		NewbieGuide.with(this).setOnGuideChangedListener(new OnGuideChangedListener() {
			@Override
			public void onShowed(Controller controller) {
			}

			@Override
			public void onRemoved(Controller controller) {
			}
		}).setLabel("anchor2")
				.setShowCounts(1)
				.addGuidePage(GuidePage.newInstance()
						.addHighLight(photoUpRelativeLayout, HighLight.Shape.ROUND_RECTANGLE,10,10,null)
						.setLayoutRes(R.layout.view_guide_anchor2,R.id.ttks_ttt)
						.setEverywhereCancelable(false)
				)
				.show();

	}
	/**
	 * On success it stores the path, shows the bitmap without the transparency that initShow
	 * applies, and saves at once so that initShow can read the path back from preferences.
	 */
	private void displayImage(String imagePath){
			if (imagePath != null) {
				waterMarkPath = imagePath;
				Logger.info("waterMarkPath=" + waterMarkPath);
				Bitmap bitmap = BitmapFactory.decodeFile(waterMarkPath);
				logoImageView.setVisibility(View.VISIBLE);
				logoImageView.setImageBitmap(bitmap);
				logoDeletedButton.setVisibility(View.VISIBLE);
				logoHintTextView.setVisibility(View.GONE);
				saveSettings();
			} else {
				Toast.makeText(this,"failed to get image",Toast.LENGTH_SHORT).show();
			}

	}
}
