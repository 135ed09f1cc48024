package com.valtevio.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.baidu.location.BDLocation;
import com.valtevio.camera.App;
import com.valtevio.camera.bean.MyLocationBean;
import com.valtevio.camera.bean.UserBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers of the legacy screens: the signed-in account ("OAuth") is the one UserStore keeps; the
 * gallery request code, the opacity choices and the bitmap work the watermark screens share.
 */
public class Util {
    public static final int RESULT_LOAD_IMAGE = 1;
    /** The legacy camera's picture folder; cloud downloads go below it, per account and folder. */
    public static String picPath = android.os.Environment.getExternalStorageDirectory() + "/元道经纬相机/";
    /** Opacity choices in percent offered by WaterMarkActivity's spinner. */
    /** The legacy splash's last Baidu fix: la/lo shifted back from BD-09, bdLocation as Baidu gave it (no position before the first). */
    public static MyLocationBean bdLocation = new MyLocationBean(new BDLocation());
    public static final String[] cleardu = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90", "100"};

    public static void saveOAuth(UserBean user, Context context) {
        UserStore.saveUser(user, context);
    }

    /** The stored account, or an empty one when none is stored. */
    public static UserBean readOAuth(Context context) {
        UserBean user = UserStore.getUser(context);
        return user == null ? new UserBean() : user;
    }

    /** The file's MIME type from its extension, any type when unknown (PreViewActivity's player intent). */
    public static String getMIMEType(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }

    /** Returns a copy of the bitmap whose every pixel has the opacity {@code number} percent. */
    public static Bitmap setAlpha(Bitmap source, int number) {
        int w = source.getWidth(), h = source.getHeight();
        int[] argb = new int[w * h];
        source.getPixels(argb, 0, w, 0, 0, w, h);
        int alpha = number * 255 / 100;
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (alpha << 24) | (argb[i] & 0x00FFFFFF);
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Selects the spinner entry whose text equals value; other values leave the selection. */
    public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).equals(value)) {
                spinner.setSelection(i, true);
                break;
            }
        }
    }

    /** Writes the bitmap as a PNG under the app's files and returns its path (null on failure). */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(App.getInstance().getFilesDir(), "mark_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
