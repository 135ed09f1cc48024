// Stand-in for BGAQRCode (not served): the scanner view's life cycle and delegate; decoding is left to the subclass.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * There is no camera preview here: startCamera/startSpot only record the state. A picture handed
 * to {@link #decodeQRCode(Bitmap)} is decoded for real and the result goes to the delegate.
 */
public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected BarcodeType mBarcodeType = BarcodeType.ALL;
    protected boolean mCameraOpen;
    protected boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setType(BarcodeType type, Map<?, ?> hintMap) {
        mBarcodeType = type;
    }

    public void startCamera() {
        mCameraOpen = true;
    }

    public void startSpotAndShowRect() {
        mSpotting = mCameraOpen;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void onDestroy() {
        stopSpot();
        mCameraOpen = false;
        mDelegate = null;
    }

    /** Decodes the picture and hands the text (null when no code is found) to the delegate. */
    public void decodeQRCode(Bitmap bitmap) {
        String result = bitmap == null ? null : processBitmapData(bitmap);
        if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
    }

    protected abstract String processBitmapData(Bitmap bitmap);
}
