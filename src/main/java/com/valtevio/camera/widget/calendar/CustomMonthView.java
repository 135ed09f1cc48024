/*
 * Draws each entry of the library's month grid at origin (x, y), using the inherited q and p. An
 * entry can get a gray circle and a filled circle behind it, a badge circle with scheme text, two
 * centered lines of text, and a small point placed three dot margins above y + p. The constructor
 * configures the private paints; h() derives mRadius and mTextPointPaint's text size from
 * inherited values before u, v and w draw. The inherited paints b, c, d and f are recolored inside
 * w on every call, before they are used.
 */
package com.valtevio.camera.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.c;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.AppResourcesKt;

public class CustomMonthView extends MonthView {

        private Paint mTextPaint = new Paint();
        private Paint mPointPaint = new Paint();
        private Paint mTextPointPaint = new Paint();
        private Paint mTextGrayPaint = new Paint();
        private Paint mTextWhitePaint = new Paint();
        private Paint mSelectedPaint = new Paint();

        private int mRadius;
        private float mPointRadius;

        private float mDotSize;  // 点的大小
        private int mDotMargin;  // 点的边距
        private float mTextBaseLine;

        public CustomMonthView(Context context) {
            super(context);

            mTextPaint.setTextSize(dpToPx(context, 8));
            mTextPaint.setColor(0xffffffff);
            mTextPaint.setAntiAlias(true);
            mTextPaint.setFakeBoldText(true);

            mTextPointPaint.setColor(0xff489DFF);
            mTextPointPaint.setAntiAlias(true);
            mTextPointPaint.setTextAlign(Paint.Align.CENTER);

            mTextWhitePaint.setAntiAlias(true);
            mTextWhitePaint.setStyle(Paint.Style.FILL);
            mTextWhitePaint.setTextAlign(Paint.Align.CENTER);
            mTextWhitePaint.setFakeBoldText(true);
            mTextWhitePaint.setColor(0xffffffff);

            mTextGrayPaint.setAntiAlias(true);
            mTextGrayPaint.setStyle(Paint.Style.FILL);
            mTextGrayPaint.setColor(0xffEAEAEA);

            mPointPaint.setAntiAlias(true);
            mPointPaint.setStyle(Paint.Style.FILL);
            mPointPaint.setTextAlign(Paint.Align.CENTER);
            mPointPaint.setColor(0xffff0000);

            mDotSize = dpToPx(getContext(), 7);
            mDotMargin = dpToPx(getContext(), 3);
            mPointRadius = dpToPx(context, 2);
            Paint.FontMetrics fontMetrics = mTextWhitePaint.getFontMetrics();
            // Baseline offset for the badge text: dot size minus the descent, plus half the line
            // height, plus 1dp. The metrics come from mTextWhitePaint, whose text size is not set
            // here.
            mTextBaseLine = mDotSize - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(), 1);

            mSelectedPaint.setAntiAlias(true);
            mSelectedPaint.setStyle(Paint.Style.FILL);
            mSelectedPaint.setColor(AppResourcesKt.getColor(R.color.gray));
        }

        private static int dpToPx(Context context, float dpValue) {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adds 0.5 before truncating to round to the nearest pixel: 7dp at density 2.75 is
            // 19.25, plus 0.5 makes 19.75, which gives 19.
            return (int) (dpValue * scale + 0.5f);
        }

        @Override
        protected void h() {
            // mTextPointPaint takes d's text size here; until h() runs it keeps the Paint default
            // size.
            mTextPointPaint.setTextSize(d.getTextSize());
            // The integer division happens first: with min(q, p) = 100, 100 / 11 = 9 and 9 * 5 =
            // 45.
            mRadius = Math.min(q, p) / 11 * 5;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        @Override
        protected void u(Canvas canvas, c calendar, int x, int y) {
            // The point paint is shared, so its color is set on every call: white when e(calendar)
            // holds, gray otherwise.
            if (e(calendar)){
                mPointPaint.setColor(Color.WHITE);
            }else {
                mPointPaint.setColor(Color.GRAY);
            }
            int left = x + q / 2;
            int top = y + p - mDotMargin * 3;
            canvas.drawCircle(left, top, mPointRadius, mPointPaint);

        }

        @Override
        protected boolean v(Canvas canvas, c calendar, int x, int y, boolean hasScheme) {
            // Fills a circle of radius mRadius centered at (x + q / 2, y + p / 2) with the
            // inherited paint i and returns true.
            canvas.drawCircle(x + q / 2, y + p / 2, mRadius, this.i);
            return true;
        }

        @Override
        protected void w(Canvas canvas, c calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            int cx = q / 2 + x;
            int cy = p / 2 + y;
            // With p = 120, cy is y + 60, the first text line's baseline is r + y - 20 and the
            // second's is r + y + 12.
            int top = y - p / 6;

            // The gray circle is drawn only for entries where y() holds and that are not selected.
            // Drawing happens in order, so the mSelectedPaint circle covers it when f(calendar)
            // also holds, and the text drawn later sits on top.
            if (calendar.y() && !isSelected) {
                canvas.drawCircle(cx, cy, mRadius, mTextGrayPaint);
            }

            if (f(calendar)) {
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }

            if (hasScheme) {
                float topOffsetBottom = y + mDotMargin + mDotSize;
                // mDotSize is the badge circle's radius; the circle's center and the calendar.o()
                // text are both inset from x + q by the margin plus a share of mDotSize, and the
                // text takes calendar.p() as its color.
                canvas.drawCircle(x + q - mDotMargin - mDotSize / 2, topOffsetBottom, mDotSize, mTextWhitePaint);
                mTextPaint.setColor(calendar.p());
                canvas.drawText(calendar.o(), x + q - mDotMargin - mDotSize, y + mDotMargin + mTextBaseLine, mTextPaint);
            }

            // 开始画公历
            if (calendar.z()) {
                // All four shared paints are set on every path, so none keeps the previous entry's
                // color: white when f(calendar) holds, otherwise color_333333 when z() holds and
                // color_E1E1E1 when it does not.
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
            } else if (f(calendar)) {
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

            if (isSelected) {
                canvas.drawText(String.valueOf(calendar.i()), cx, r + top, k);
                canvas.drawText(calendar.l(), cx, r + y + p / 10, e);
            } else if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.i()), cx, r + top,
                        calendar.z() ? j : c);
                canvas.drawText(calendar.l(), cx, r + y + p / 10,
                        !TextUtils.isEmpty(calendar.r()) ? mTextPointPaint : g);
            } else {
                canvas.drawText(String.valueOf(calendar.i()), cx, r + top,
                        calendar.y() ? l : calendar.z() ? b : c);
                // When z() holds, mTextPointPaint is chosen only if r() is non-empty; when neither
                // y() nor z() holds, f is used whatever r() returns.
                canvas.drawText(calendar.l(), cx, r + y + p / 10,
                        calendar.y() ? m :
                                calendar.z() ?
                                        (TextUtils.isEmpty(calendar.r()) ? d : mTextPointPaint) : f);
            }

        }
    }
