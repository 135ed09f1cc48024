/*
 * Draws each entry of the library's week row, horizontally at origin x using the inherited q and
 * p. Every vertical coordinate is measured from 0 rather than from a y origin. An entry can get a
 * gray circle and a filled circle behind it, a badge circle with scheme text, two centered text
 * lines and a small point. h() sets radius and blueTextPaint's text size from inherited values,
 * and w recolors the inherited paints b, c, d and f on every call before drawing with them.
 */
package com.valtevio.camera.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.WeekView;
import com.haibin.calendarview.c;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.AppResourcesKt;

public class CustomWeekView extends WeekView {

        /**
         * 标记文字画笔
         */
        private Paint schemeTextPaint = new Paint();

        private Paint blueTextPaint = new Paint();
        /**
         * The initial red does not show: u sets this paint to white or gray before each draw, and
         * u is the only place that draws with it.
         */
        private Paint redTextPaint = new Paint();
        private Paint grayCirclePaint = new Paint();
        private Paint whiteCirclePaint = new Paint();
        private Paint selectedCirclePaint = new Paint();

        /**
         * 外圆半径
         */
        private int radius;

        /**
         * 点的大小
         */
        private float dotRadius;
        /**
         * 点的边距
         */
        private int dotMargin;
        /**
         * 底部圆点半径
         */
        private float pointRadius;
        /**
         * 标记文字基线
         */
        private float textBaseline;

        public CustomWeekView(Context context) {
            super(context);

            schemeTextPaint.setTextSize(dpToPx(context, 8));
            schemeTextPaint.setColor(0xffffffff);
            schemeTextPaint.setAntiAlias(true);
            schemeTextPaint.setFakeBoldText(true);
            blueTextPaint.setColor(0xff489DFF);
            blueTextPaint.setAntiAlias(true);
            blueTextPaint.setTextAlign(Paint.Align.CENTER);

            whiteCirclePaint.setAntiAlias(true);
            whiteCirclePaint.setStyle(Paint.Style.FILL);
            whiteCirclePaint.setTextAlign(Paint.Align.CENTER);
            whiteCirclePaint.setFakeBoldText(true);
            whiteCirclePaint.setColor(0xffffffff);

            redTextPaint.setAntiAlias(true);
            redTextPaint.setStyle(Paint.Style.FILL);
            redTextPaint.setTextAlign(Paint.Align.CENTER);
            redTextPaint.setColor(0xffff0000);
            grayCirclePaint.setAntiAlias(true);
            grayCirclePaint.setStyle(Paint.Style.FILL);
            grayCirclePaint.setColor(0xffEAEAEA);

            // Used as the badge circle's radius in w; the badge center and its text are both
            // offset from x + q by it.
            dotRadius = dpToPx(getContext(), 7);
            dotMargin = dpToPx(getContext(), 3);
            pointRadius = dpToPx(context, 2);
            Paint.FontMetrics fontMetrics = whiteCirclePaint.getFontMetrics();
            // Badge text baseline from mTextWhitePaint's metrics at its unset text size: dot
            // radius minus the descent, plus half the line height, plus 1dp.
            textBaseline = dotRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(), 1);
            selectedCirclePaint.setAntiAlias(true);
            selectedCirclePaint.setStyle(Paint.Style.FILL);
            selectedCirclePaint.setColor(AppResourcesKt.getColor(R.color.gray));
        }

        /**
         * Rounds half up by adding 0.5 before truncating: 2dp at density 3 is 6.0, plus 0.5 makes
         * 6.5, which truncates to 6.
         */
        private static int dpToPx(Context context, float dpValue) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

        @Override
        protected void h() {
            // blueTextPaint keeps the Paint default text size until this copies d's size.
            blueTextPaint.setTextSize(d.getTextSize());
            // The division truncates before the multiplication: min(q, p) = 121 gives 121 / 11 =
            // 11, then 11 * 5 = 55.
            radius = Math.min(q, p) / 11 * 5;
        }

        @Override
        protected void u(Canvas canvas, c calendar, int x) {

            // The shared point paint is set on every call: white when e(calendar) holds, gray
            // otherwise.
            if (e(calendar)) {
                redTextPaint.setColor(Color.WHITE);
            } else {
                redTextPaint.setColor(Color.GRAY);
            }
            int left = x + q / 2;
            // The vertical position has no origin term: p = 120 with a 9px margin (3dp at density
            // 3) puts the point at 93.
            int top = p - dotMargin * 3;
            canvas.drawCircle(left, top, pointRadius, redTextPaint);
        }

        @Override
        protected boolean v(Canvas canvas, c calendar, int x, boolean hasScheme) {
            // Fills a circle of radius radius at (x + q / 2, p / 2) with the inherited paint i and
            // returns true.
            canvas.drawCircle(x + q / 2, p / 2, radius, this.i);
            return true;
        }

        @Override
        protected void w(Canvas canvas, c calendar, int x, boolean hasScheme, boolean isSelected) {
            int cx = q / 2 + x;
            int cy = p / 2;
            // With p = 120, cy is 60 and top is -20, so the first line's baseline is r - 20 and
            // the second's is r + 12.
            int top = -p / 6;

            // Only entries where y() holds and that are not selected get the gray circle; the
            // selected circle drawn next covers it when f(calendar) holds.
            if (calendar.y() &&
                    !isSelected) {
                canvas.drawCircle(cx, cy, radius, grayCirclePaint);
            }

            if (f(calendar)) {
                canvas.drawCircle(cx, cy, radius, selectedCirclePaint);
            }

            if (hasScheme) {
                float topOffsetBottom = dotMargin + dotRadius;
                // Circle center and text both sit inside the right edge at x + q, inset by the
                // margin plus part of dotRadius; the text color comes from calendar.p().
                canvas.drawCircle(x + q - dotMargin - dotRadius / 2, topOffsetBottom, dotRadius, whiteCirclePaint);
                schemeTextPaint.setColor(calendar.p());
                canvas.drawText(calendar.o(), x + q - dotMargin - dotRadius, dotMargin + textBaseline, schemeTextPaint);
            }

            // 开始画公历
            if (calendar.z()) {
                // All four shared paints are reassigned on every call: white when f(calendar)
                // holds, otherwise color_333333 if z() holds and color_E1E1E1 if it does not.
                if (f(calendar)) {
                    b.setColor(AppResourcesKt.getColor(R.color.white));
                    d.setColor(AppResourcesKt.getColor(R.color.white));
                    f.setColor(AppResourcesKt.getColor(R.color.white));
                    c.setColor(AppResourcesKt.getColor(R.color.white));
                } else {
                    b.setColor(AppResourcesKt.getColor(R.color.color_333333));
                    d.setColor(AppResourcesKt.getColor(R.color.color_333333));
                    f.setColor(AppResourcesKt.getColor(R.color.color_333333));
                    c.setColor(AppResourcesKt.getColor(R.color.color_333333));
                }
            } else {
                if (f(calendar)) {
                    b.setColor(AppResourcesKt.getColor(R.color.white));
                    d.setColor(AppResourcesKt.getColor(R.color.white));
                    f.setColor(AppResourcesKt.getColor(R.color.white));
                    c.setColor(AppResourcesKt.getColor(R.color.white));
                } else {
                    b.setColor(AppResourcesKt.getColor(R.color.color_E1E1E1));
                    d.setColor(AppResourcesKt.getColor(R.color.color_E1E1E1));
                    f.setColor(AppResourcesKt.getColor(R.color.color_E1E1E1));
                    c.setColor(AppResourcesKt.getColor(R.color.color_E1E1E1));
                }
            }

            // Selected entries use k and e. Scheme entries use j or c for the first line,
            // depending on z(), and blueTextPaint or g for the second, depending on r().
            if (isSelected) {
                canvas.drawText(String.valueOf(calendar.i()), cx, r + top, k);
                canvas.drawText(calendar.l(), cx, r + p / 10, e);
            } else if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.i()), cx, r + top,
                        calendar.z() ? j : c);
                canvas.drawText(calendar.l(), cx, r + p / 10,
                        !TextUtils.isEmpty(calendar.r()) ? blueTextPaint : g);
            } else {
                canvas.drawText(String.valueOf(calendar.i()), cx, r + top,
                        calendar.y() ? l : calendar.z() ? b : c);
                // For entries that are neither selected nor scheme entries, a non-empty r() picks
                // blueTextPaint whether or not z() holds; with r() empty, d is used when z() holds
                // and f when it does not.
                canvas.drawText(calendar.l(), cx, r + p / 10,
                        calendar.y() ? m :
                                (TextUtils.isEmpty(calendar.r()) ? (calendar.z() ? d : f) : blueTextPaint));
            }

        }
    }
