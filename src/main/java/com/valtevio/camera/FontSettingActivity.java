/*
 * Lets the user pick and save the text font name and text color. init reads both from
 * SharedPreferencesUtil and shows them on the font label, the color swatch and a sample TextView.
 * The font wheel popup and the color picker dialog each update that preview and the text_font /
 * text_color fields. Only the Save click writes those fields back to preferences, then closes the
 * screen. onCreate must call findView before setListener and init, since both use the views it
 * looks up.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevio.camera.custom.ColorPickerDialog;
import com.valtevio.camera.custom.FontWheelPopupWindow;
import com.valtevio.camera.custom.customspinner.AbstractSpinerAdapter;
import com.valtevio.camera.custom.customspinner.SpinerPopWindow;
import com.valtevio.camera.utils.SharedPreferencesUtil;

public class FontSettingActivity extends Activity implements
		View.OnClickListener {
	// 控件区域
	TextView textview_font_selecting;
	TextView textview_color_selecting;

	// 常量区域
	String[] fontNames;

	// 数据区域
	private Context context;
	private String state = "默认";

	// 自定义
	private SpinerPopWindow SpinerFont = null;
	TextView textview_instance;
	private TextView textview_save;

	/**
	 * Font name the user has picked. It starts from the stored value and is written back only by
	 * save().
	 */
	String text_font;
	/**
	 * ARGB color the user has picked. It defaults to Color.WHITE when nothing is stored under
	 * "text_color".
	 */
	int text_color;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font_setting);
		// Views are looked up first because setListener and init call methods on them and would
		// fail on null fields.
		findView();
		setListener();
		init();
	}

	private void findView() {
		textview_font_selecting = (TextView) findViewById(R.id.font_selecting);
		textview_color_selecting = (TextView) findViewById(R.id.color_selecting);
		textview_instance = (TextView) findViewById(R.id.instance);
		textview_save = (TextView) findViewById(R.id.save);
	}

	private void setListener() {
		textview_font_selecting.setOnClickListener(this);
		textview_color_selecting.setOnClickListener(this);
		textview_save.setOnClickListener(this);
	}

	public void init() {
		context = this;

		// These keys are the same ones save() writes, so a saved choice comes back the next time
		// this screen opens.
		text_font = SharedPreferencesUtil.getString("text_font", "默认");
		text_color = SharedPreferencesUtil.getInt("text_color", Color.WHITE);
		textview_font_selecting.setText(text_font);
		// PorterDuff SRC replaces the background drawable's pixels with the color, so the swatch
		// shows that exact color, alpha included.
		textview_color_selecting.getBackground().setColorFilter(text_color,
				PorterDuff.Mode.SRC);
		// tf is preset to sans-serif, so "默认", "SANS" and any unknown name all give sans-serif.
		// For example "SERIF" maps to Typeface.SERIF and "MONOSPACE" to Typeface.MONOSPACE.
		Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
		if ("默认".equals(text_font)) {
			tf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
		} else if ("MONOSPACE".equals(text_font)) {
			tf = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
		} else if ("SANS".equals(text_font)) {
			tf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
		} else if ("SERIF".equals(text_font)) {
			tf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
		}
		textview_instance.setTypeface(tf);
		textview_instance.setTextColor(text_color);
		setupFont();

	}

	private void setupFont() {
		fontNames = getResources().getStringArray(
				R.array.textstyle_name_list);
		// The dropdown lists the names from R.array.textstyle_name_list. Its item listener maps a
		// name to a typeface the same way init does.
		SpinerFont = new SpinerPopWindow(this);
		SpinerFont.setSpinnerAdatper(fontNames);
		SpinerFont
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						// setFont only touches the label and state when pos is inside fontNames.
						setFont(pos);
						final String font = fontNames[pos];

						Typeface tf = Typeface.create(Typeface.SANS_SERIF,
								Typeface.NORMAL);
						if ("默认".equals(font)) {
							tf = Typeface.create(Typeface.SANS_SERIF,
									Typeface.NORMAL);
						} else if ("MONOSPACE".equals(font)) {
							tf = Typeface
									.create(Typeface.MONOSPACE, Typeface.NORMAL);
						} else if ("SANS".equals(font)) {
							tf = Typeface.create(Typeface.SANS_SERIF,
									Typeface.NORMAL);
						} else if ("SERIF".equals(font)) {
							tf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
						}
						textview_instance.setTypeface(tf);
						text_font = font;
					}
				});
	}

	private void save() {
		// Both values are written on every save, even if only one of them changed.
		SharedPreferencesUtil.putString("text_font", text_font);
		SharedPreferencesUtil.putInt("text_color", text_color);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.font_selecting:
			showFontWheel();
			break;
		case R.id.color_selecting:
			showColorDialog();
			break;
		case R.id.save:
			save();
			// The screen finishes right after saving. Leaving any other way discards the pending
			// font and color.
			FontSettingActivity.this.finish();
			break;
		default:
			break;
		}
	}

	final void setFont(int pos) {
		if (pos >= 0 && pos < fontNames.length) {
			textview_font_selecting.setText(fontNames[pos]);
			state = fontNames[pos];
		}
	}

	private void showFont() {
		// 设置展开下拉列表
		SpinerFont.setWidth(textview_font_selecting.getWidth());
		SpinerFont.showAsDropDown(textview_font_selecting);
	}

	private void showFontWheel() {
		// The wheel popup returns a font name, not an index. The callback sets the label and maps
		// the name to a typeface with the same rules as init. The popup is shown on the label's
		// parent ViewGroup, anchored to the label.
		new FontWheelPopupWindow(this, new FontWheelPopupWindow.ChangeFontValue() {
			@Override
			public void changeValue(String font) {
				textview_font_selecting.setText(font);

				Typeface tf = Typeface.create(Typeface.SANS_SERIF,
						Typeface.NORMAL);
				if ("默认".equals(font)) {
					tf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
				} else if ("MONOSPACE".equals(font)) {
					tf = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
				} else if ("SANS".equals(font)) {
					tf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
				} else if ("SERIF".equals(font)) {
					tf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
				}
				textview_instance.setTypeface(tf);
				text_font = font;
			}
		}).showPopupWindow(
				(ViewGroup) textview_font_selecting.getParent(),
				textview_font_selecting);
	}

	private ColorPickerDialog colorDialog;
	private void showColorDialog() {
		// The dialog opens on the current pending color. Each change updates the preview text, the
		// swatch and text_color, but nothing is stored until Save.
		colorDialog = new ColorPickerDialog(context, R.style.MyAlertDialogStyle, text_color,
				new ColorPickerDialog.OnColorChangedListener() {
			@Override
			public void colorChanged(int color) {
				textview_instance.setTextColor(color);
				textview_color_selecting.getBackground()
						.setColorFilter(color, PorterDuff.Mode.SRC);
				text_color = color;
			}
		});
		colorDialog.show();
	}

}
