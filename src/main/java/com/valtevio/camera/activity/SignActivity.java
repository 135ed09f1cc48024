/*
 * Lets the user draw a signature, then on confirm turns it into a bitmap on a background thread,
 * recolors it, scales it to 400x300, saves it as a JPEG and returns the saved path to the caller.
 * The worker thread never touches views or dialogs; it reports progress, error and result only by
 * posting messages to the handler, which runs them on the main thread. Callers launch it through
 * start2 and read the "path" extra from the result.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.valtevio.camera.R;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.widget.SignView;

public class SignActivity extends Activity implements View.OnClickListener {
    private SignView signView;
    private Button cancelButton;
    private Button clearButton;
    private Button okButton;

    /**
     * Message codes the handler switches on; the worker posts dismiss before result, so the dialog
     * is closed before finish runs.
     */
    private final int msgShowProgress = 1;
    private final int msgDismissProgress = 2;
    private final int msgError = 3;
    private final int msgResult = 4;
    private ProgressDialog progressDialog;

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there, where
     * showing dialogs and calling finish are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgShowProgress:
                    showProgress(SignActivity.this, "正在生成签名", false);
                    break;
                // msg.obj is whatever path saveBitmap returned; the caller receives it under the
                // "path" extra with RESULT_OK.
                case msgResult:
                    Intent setIntent = new Intent();
                    setIntent.putExtra("path",(String) msg.obj);
                    setResult(RESULT_OK, setIntent);
                    finish();
                    break;
                case msgDismissProgress:
                    dismissProgress();
                    break;
                case msgError:
                    dismissProgress();
                    com.blankj.utilcode.util.ToastUtils.showLong("生成签名异常");
                    break;
            }
        }
    };

    /**
     * Prefix for the output file name; kept empty rather than null so the concatenation in onClick
     * never yields "null" in the name.
     */
    private String fileName = "";

    private void initViews() {
        fileName = getIntent().getStringExtra("filename");
        if (fileName == null) {
            fileName = "";
        }
        cancelButton = ((Button) findViewById(R.id.btn_cancel));
        clearButton = ((Button) findViewById(R.id.btn_clear));
        okButton = ((Button) findViewById(R.id.btn_ok));
        signView = ((SignView) findViewById(R.id.sn));
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public static void start2(Activity context, int requestCode, String filename) {
        Intent i = new Intent(context, SignActivity.class);
        i.putExtra("filename", filename);
        context.startActivityForResult(i, requestCode);
    }

    /**
     * Clearing the field makes repeated calls harmless, for example an error message followed by
     * onDestroy.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Width and height are scaled separately, so aspect ratio is not kept: an 800x400 bitmap gets
     * factors 0.5 and 0.75 to reach 400x300.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBmp = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBmp;
    }

    /**
     * The context and cancelable arguments are not used; the dialog is always non-cancelable so
     * the user cannot dismiss it while saving runs.
     */
    public void showProgress(Context context, String message, boolean cancelable) {
        progressDialog = new ProgressDialog(SignActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear:
                signView.clear();
                break;
            case R.id.btn_ok:
                showProgress(this, "正在生成签名", false);
                // Bitmap work runs off the UI thread; only handler messages bring results back.
                new Thread(() -> {
                    Bitmap bt = signView.getImage();
                    bt = BitmapUtils.replaceBlackWithWhite(bt);
                    if (bt == null) {
                        handler.obtainMessage(msgError).sendToTarget();
                        return;
                    }
                    bt = scaleBitmap(bt, 400, 300);
                    // A prefix of "a" gives the name "awatter_sign.jpg".
                    String filePath = BitmapUtils.saveBitmap(bt, fileName + "watter_sign.jpg");
                    handler.obtainMessage(msgDismissProgress).sendToTarget();
                    handler.obtainMessage(msgResult, filePath).sendToTarget();
                }).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so a late result cannot call finish or show
        // a dialog after destruction.
        handler.removeCallbacksAndMessages(null);
        dismissProgress();
    }
}
