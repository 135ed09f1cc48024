/*
 * Confirmation dialog shown before an app download, telling the user which kind of network is
 * active. The constructor resolves networkType first and builds the view second, because buildView
 * writes that label into the message text. Confirming calls download.downloadApp with the
 * FileInfo, when it is not null, and closes the dialog; cancelling only closes it.
 * getNetworkTypeName is static and can be used without a dialog.
 */
package com.velvaren.adsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaren.adsdk.Utils.download;
import com.velvaren.adsdk.bean.FileInfo;

public class DownloadConfirmDialog extends Dialog {
    private Context context;
    private FileInfo fileInfo;
    /**
     * Holds a label such as WIFI, a mobile generation label or the error label. It is written into
     * the text only once, so later network changes are not reflected in an open dialog.
     */
    private String networkType;

    public DownloadConfirmDialog(Context context, FileInfo fileInfo) {
        super(context);
        this.context = context;
        this.fileInfo = fileInfo;
        updateNetworkType(context);
        buildView();

    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        //设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog undimmed. The width matches the
        // screen and the height wraps the content.
        lp.dimAmount = 0.0f;
        setCanceledOnTouchOutside(false);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }

    /**
     * 返回当前的网络类型
     *
     * @param context context
     * @return String 网络类型名称
     */
    public static String getNetworkTypeName(Context context) {
        String TYPE_NO = "网络异常";
        String TYPE_2G = "2G网络";
        String TYPE_3G = "3G网络";
        String TYPE_4G = "4G网络";
        String TYPE_MOBILE = "移动网络";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service there is nothing to inspect, so the error label is
        // returned.
        if (cm == null) {
            return TYPE_NO;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When the active network is available, the label comes from the telephony network type
        // code and not from the connectivity info.
        if (info != null && info.isAvailable()) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return TYPE_2G;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return TYPE_3G;
                // Only LTE maps to the 4G label. Any code not listed here falls back to the
                // generic mobile label.
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return TYPE_4G;
                default:
                    return TYPE_MOBILE;
            }
        } else {
            return TYPE_NO;
        }
    }

    /**
     * 创建对话框view
     */
    public void buildView() {
        //根布局
        LinearLayout rootView = new LinearLayout(context);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setOrientation(LinearLayout.VERTICAL);
        //取消、确定布局
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        //提示文本
        TextView tipTextView = new TextView(context);
        tipTextView.setTextSize(21.0f);
        tipTextView.setText("温馨提示：");
        tipTextView.setTextColor(Color.BLACK);
        // Padding values are raw pixels, while setTextSize takes scaled pixels. The text therefore
        // follows the user's font setting, but the spacing does not scale with density.
        tipTextView.setPadding(60, 40, 40, 10);
        TextView detailText = new TextView(context);
        detailText.setTextSize(17.0f);
        detailText.setText("当前为" + networkType + "，开始下载应用?");
        detailText.setTextColor(Color.BLACK);
        detailText.setPadding(60, 10, 40, 40);

        //按钮区域
        RelativeLayout buttonLayout = new RelativeLayout(context);
        buttonLayout.setPadding(20, 50, 20, 20);
        LinearLayout buttonTemp = new LinearLayout(context);
        buttonTemp.setOrientation(LinearLayout.HORIZONTAL);
        // layoutParams pins the button row to the right edge of buttonLayout.
        buttonTemp.setLayoutParams(layoutParams);
        //确定、取消按钮
        TextView okButton = new TextView(context);
        okButton.setText("确定");
        okButton.setTextSize(15.0f);
        okButton.setPadding(20, 50, 70, 50);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null FileInfo, the OK view only closes the dialog.
                if (fileInfo != null)
                    download.downloadApp(context, fileInfo);
                dismiss();
            }
        });
        TextView cancelButton = new TextView(context);
        cancelButton.setText("取消");
        cancelButton.setTextSize(15.0f);
        cancelButton.setPadding(40, 50, 50, 50);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        buttonLayout.removeAllViews();
        rootView.removeAllViews();
        // Cancel is added before OK, so cancel appears on the left and OK on the right within the
        // right-aligned row.
        buttonTemp.addView(cancelButton);
        buttonTemp.addView(okButton);
        buttonLayout.addView(buttonTemp);

        rootView.addView(tipTextView);
        rootView.addView(detailText);
        rootView.addView(buttonLayout);
        //添加根布局到对话框view


        this.setContentView(rootView);
    }

    /**
     * WIFI or MOBILE set networkType to their labels. Any other type uses its type name, and no
     * connection uses the network-error label.
     */
    public void updateNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        String type = "";
        // This uses isConnected, while getNetworkTypeName uses isAvailable. A network that is
        // available but not yet connected therefore gets the error label here.
        if (info != null && info.isConnected()) {
            type = info.getTypeName();
        }
        if (type.equalsIgnoreCase("WIFI")) {
            this.networkType = "WIFI";

        } else if (type.equalsIgnoreCase("MOBILE")) {
            // Mobile connections are refined to a generation label. For example, an HSPA network
            // gives the 3G label.
            this.networkType = getNetworkTypeName(context);
        } else {
            this.networkType = type.isEmpty() ? "网络异常" : type;
        }


    }
}
