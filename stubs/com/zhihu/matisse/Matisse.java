// Stand-in for Matisse (not served): hands the pick to the system's image picker and returns the chosen files' paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The extra the picker's result carries the chosen paths in. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity activity;
    /** The last pick's limit: Matisse's own picker lets no more be chosen, so no more are handed back. */
    private static int maxSelectable = Integer.MAX_VALUE;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return choose(mimeTypes);
    }

    /** The chosen files' paths: the picker's path list, else the returned uris copied into the cache. */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) return cap(paths);
        paths = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) paths.add(path(data.getClipData().getItemAt(i).getUri()));
        } else if (data.getData() != null) {
            paths.add(path(data.getData()));
        }
        return cap(paths);
    }

    /** The chosen files' uris: those the picker returned, else its paths as file uris. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        } else {
            for (String p : obtainPathResult(data)) uris.add(Uri.fromFile(new File(p)));
        }
        return cap(uris);
    }

    private static <T> List<T> cap(List<T> picked) {
        return picked.size() > maxSelectable ? new ArrayList<>(picked.subList(0, maxSelectable)) : picked;
    }

    private static String path(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = com.blankj.utilcode.util.Utils.getApp().getContentResolver();
        File out = new File(com.blankj.utilcode.util.Utils.getApp().getCacheDir(), "picked-" + System.nanoTime());
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return uri.toString();
        }
    }

    static void pick(Activity activity, Set<MimeType> types, int maxSelectable, int requestCode) {
        Matisse.maxSelectable = maxSelectable;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(types.size() == 1 ? types.iterator().next().mime : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
