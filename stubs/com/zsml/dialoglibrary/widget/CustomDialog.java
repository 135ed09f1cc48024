// Stand-in for the zsml dialoglibrary CustomDialog (not served): a Dialog showing a layout at a gravity and size.
package com.zsml.dialoglibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

    private CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int gravity = Gravity.CENTER;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private final android.util.SparseArray<View.OnClickListener> clicks = new android.util.SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public Builder setDialogPosition(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidthPX(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeightPX(int height) {
            this.height = height;
            return this;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(layoutId);
            for (int i = 0; i < clicks.size(); i++) {
                View v = dialog.findViewById(clicks.keyAt(i));
                if (v != null) v.setOnClickListener(clicks.valueAt(i));
            }
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            window.setLayout(width, height);
            return dialog;
        }
    }
}
