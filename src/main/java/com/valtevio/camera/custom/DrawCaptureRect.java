/*
 * A custom View that draws a bitmap resource with its top-left corner at a fixed position. The
 * constructor stores the position, size, fill colour and resource id, and onDraw decodes that
 * resource and draws it at the stored left and top.
 */
package com.valtevio.camera.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

/**
 * 绘制拍摄框
 *
 */
public class DrawCaptureRect extends View {
	private int mleft;// 左边坐标
	private int mtop;// 顶边坐标
	private int mwidth;// 宽度
	private int mheight;// 高度
	private int mcolorfill;// 矩形中要填充的颜色
	private int mdrawableId;

	public DrawCaptureRect(Context context, int left, int top, int width,
			int height, int fillcolor, int drawable) {
		super(context);
		mcolorfill = fillcolor;
		mleft = left;
		mtop = top;
		mwidth = width;
		mheight = height;
		mdrawableId = drawable;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// The resource is decoded again on every draw, which is why the allocation lint warning is
		// suppressed above.
		Bitmap captureImg = BitmapFactory.decodeResource(this.getResources(),
				mdrawableId);
		canvas.drawBitmap(captureImg, mleft, mtop, null);
		super.onDraw(canvas);
	}

}
