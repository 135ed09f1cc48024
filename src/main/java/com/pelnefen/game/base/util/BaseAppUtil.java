/*
 * Wraps PackageManager, Intent and DownloadManager calls for the apps an ad promotes: checking
 * whether a package is present, launching it, testing a deeplink, downloading its APK and handing
 * the file to the system installer. Each helper is stateless and works through the caller's
 * Context.
 */
package com.pelnefen.game.base.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/** Installs, opens and downloads the apps that ads promote. */
public class BaseAppUtil {
    /** The channel the host app names in its manifest meta-data MGC_CHANNELID, or "". */
    public static String getChannelID(Context context) {
        try {
            // meta.get returns whatever type the manifest value was parsed to, such as an Integer
            // for a numeric value, so String.valueOf turns either into text.
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null || meta.get("MGC_CHANNELID") == null ? "" : String.valueOf(meta.get("MGC_CHANNELID"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstallApp(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAppByPackageName(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            // Needed because the context may not be an Activity; a package with no launcher
            // activity is skipped silently.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Whether some app handles this deeplink. */
    public static boolean hasDeepLink(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static void installApk(Context context, File apk) {
        // The authority is the package name plus ".fileprovider", so the host manifest must
        // declare a FileProvider under that name covering the APK's folder, or this call throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Queues the APK into the app's download folder; returns the download's id. */
    public static long downloadApk(Context context, String url, String title, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setTitle(title)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
