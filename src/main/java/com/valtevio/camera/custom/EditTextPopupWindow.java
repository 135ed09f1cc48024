/*
 * Shows a centred popup with a text field whose content is kept under the key "text" in the
 * "watermark" SharedPreferences file. The constructor inflates the layout, sizes the window from
 * the shorter screen side and wires the cancel and save buttons. It then loads the stored text
 * into the field. Save writes the trimmed text and an if_text flag and closes the window.
 * showPopupWindow toggles between showing and dismissing.
 */
package com.valtevio.camera.custom;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtevio.camera.R;

/**
 * 自定义输入文字对话框
 * 
 * 
 */
public class EditTextPopupWindow extends PopupWindow {

	private TextView textview_cancel;
	private TextView textview_save;
	EditText edittext_dialog;
	SharedPreferences pref;
	String text;

	public EditTextPopupWindow(final Activity mContext) {
		super(mContext);
		// 将布局和PopupWindow进行绑定
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.edittext_popupwindow, null, false);
		edittext_dialog = (EditText) contentView
				.findViewById(R.id.edittext_dialog);
		textview_save = (TextView) contentView.findViewById(R.id.textview_save);
		textview_cancel = (TextView) contentView
				.findViewById(R.id.textview_cancel);
		// 设置PopupWindow的宽和高
		int height = mContext.getWindowManager().getDefaultDisplay()
				.getHeight();
		int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
		if (height > width) {
			height = width;
		}
		// Integer division happens before Math.round, so the rounding changes nothing; e.g. a
		// 1080x1920 screen gives a side of 1080 and a 972x720 window in either orientation.
		this.setWidth(Math.round(height * 9 / 10));
		this.setHeight(Math.round(height * 2 / 3));
		this.setContentView(contentView);
		// 设置一些属性
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.anim_dialog);
		this.update();
		this.setBackgroundDrawable(new ColorDrawable(0));
		// 监听
		textview_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭窗口
				dismiss();
			}
		});
		textview_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				text = edittext_dialog.getText().toString().trim();
				// pref is only assigned by initData at the end of the constructor, which finishes
				// before any click can reach this listener.
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("text", text);
				// An empty or all-whitespace entry still overwrites the stored text with an empty
				// string, but with if_text set to false.
				if (!TextUtils.isEmpty(text)) {
					editor.putBoolean("if_text", true);
				} else {
					editor.putBoolean("if_text", false);
				}
				editor.commit();
				// 关闭窗口
				dismiss();
			}
		});
		// 初始化数据
		initData(mContext);
	}

	/** 初始化数据 */
	private void initData(Activity mContext) {
		pref = mContext.getSharedPreferences("watermark", 0);
		text = pref.getString("text", "");
		edittext_dialog.setText(text);
		edittext_dialog.setSelection(text.length());
	}

	/**
	 * 显示popupWindow
	 * 
	 */
	public void showPopupWindow(View parent) {
		// Calling this while the window is showing closes it instead, so the same trigger both
		// opens and closes it.
		if (!this.isShowing()) {
			// 居中显示popupwindow
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			this.dismiss();
		}
	}
}
