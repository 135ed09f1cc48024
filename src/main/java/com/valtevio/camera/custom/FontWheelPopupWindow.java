/*
 * Shows a bottom popup with a wheel of four font names and reports choices through
 * ChangeFontValue. Each wheel stop sends the item to the callback at once as a preview, and the
 * finish button marks the selection as final and dismisses. Any other dismissal sends back the
 * font name read from the watermark view when the popup opened. Opening goes through
 * showPopupWindow, which records that name before the dismiss listener can need it.
 */
package com.valtevio.camera.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtevio.camera.R;

import java.util.Arrays;
import java.util.List;

/**
 * 单选框
 * 
 * 
 */
public class FontWheelPopupWindow extends PopupWindow {

	private TextView textview_finished;
	private WheelView wheelview_font;
	private List<String> fontList;
	/**
	 * Set only by the wheel listener, so it holds the last item the wheel reported.
	 */
	String fontString;
	String oldFontString;
	boolean isSelectionFinished;
	// 字体样式
	private static final String[] FONTS = new String[] { "默认", "MONOSPACE",
			"SANS", "SERIF" };

	public FontWheelPopupWindow(Activity mContext, final ChangeFontValue value) {
		super(mContext);
		// 将布局和PopupWindow进行绑定
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.singlewheel_popupwindow, null, false);
		textview_finished = (TextView) contentView
				.findViewById(R.id.textview_finished);
		wheelview_font = (WheelView) contentView
				.findViewById(R.id.wheelview_font);
		// 设置PopupWindow的宽和高
		int height = mContext.getWindowManager().getDefaultDisplay()
				.getHeight();
		int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
		if (height > width) {
			height = width;
		}
		// The window is as wide as the shorter screen side and two thirds as tall; e.g. 1080 gives
		// 1080x720.
		this.setWidth(height);
		this.setHeight(Math.round(height * 2 / 3));
		this.setContentView(contentView);
		// 设置一些属性
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.anim_dialog);
		this.update();
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Any close other than the finish button, including outside touches and a second
				// showPopupWindow call, reverts the preview. The flag is then cleared so the next
				// opening starts unfinished.
				if (!isSelectionFinished) {
					value.changeValue(oldFontString);
				}
				isSelectionFinished = false;
			}
		});
		// 设置滚轮
		fontList = Arrays.asList(FONTS);
		wheelview_font.setOffset(2);
		wheelview_font.setItems(fontList);
		wheelview_font.setSeletion(0);
		wheelview_font.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				fontString = item;
				value.changeValue(fontString);
			}
		});

		// 监听
		textview_finished.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isSelectionFinished = true;
				value.changeValue(fontString);
				// 关闭窗口
				dismiss();
			}
		});
	}

	/**
	 * 显示popupWindow
	 * 
	 */
	public void showPopupWindow(View parent, TextView watermark) {
		if (!this.isShowing()) {
			// 在底部显示popupwindow
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			// 设置滚轮的位置
			oldFontString = watermark.getText().toString();
			// The wheel is placed on the entry equal to the watermark text. If none matches, the
			// wheel keeps whatever position it already had.
			for (int i = 0, count = fontList.size(); i < count; i++) {
				String f = fontList.get(i);
				if (f.equals(oldFontString)) {
					wheelview_font.setSeletion(i);
					break;
				}
			}
		} else {
			this.dismiss();
		}
	}

	/**
	 * 改变字体的接口
	 * 
	 * 
	 */
	public interface ChangeFontValue {

		/** 改变字体的值 */
		public void changeValue(String fontString);

	}
}
