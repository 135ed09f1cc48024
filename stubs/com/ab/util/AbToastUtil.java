// Stand-in for AndBase's AbToastUtil (not served): a short toast.
package com.ab.util;

import android.content.Context;
import android.widget.Toast;

public final class AbToastUtil {
    private AbToastUtil() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
