/*
 * Turns JPush notification clicks into activity launches and reports each open back to JPush.
 * Extras arrive as a JSON string: when it has an activityLink key, the URL opens in
 * CommonWebActivity, otherwise MainActivity is shown. handleNotificationOpened picks the path. If
 * the app is in the background or MainActivity is absent from the stack, openNotificationTarget
 * builds a stack of MainActivity with the web page on top; a running app gets only the web page.
 * Malformed JSON is caught and printed, so a bad payload launches nothing.
 */
package com.valtevio.camera.utils.jpush

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.valtevio.camera.App
import com.valtevio.camera.MainActivity
import com.valtevio.camera.activity.CommonWebActivity
import com.valtevio.camera.network.AppConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * 极光推送相关工具类
 */
class PushNotificationHelper {
    companion object NotificationIntentHelper {
        private const val ACTIVITY_LINK_KEY = "activityLink"
        private const val MSG_ID_KEY = "msg_id"
        private const val ROM_TYPE_KEY = "rom_type"

        /**
         * 跳转到 MainActivity，并携带 Uri 参数
         */
        fun openMainWithUri(context: Context, uri: Uri) {
            val mainIntent = Intent(context, MainActivity::class.java)
            // NEW_TASK lets a non-Activity context, such as a receiver, start the activity.
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            mainIntent.setData(uri)
            context.startActivity(mainIntent)
        }

        /**
         * 跳转目标页面（通知中点击Web链接）
         */
        fun openNotificationTarget(context: Context, notificationExtras: String) {
            try {
                val extrasObj = JSONObject(notificationExtras)
                if (extrasObj.has(ACTIVITY_LINK_KEY)) {
                    val webUrl = extrasObj.getString(ACTIVITY_LINK_KEY)

                    val webIntent = Intent(context, CommonWebActivity::class.java)
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    webIntent.putExtra("webUrl", webUrl)

                    val mainIntent = Intent(context, MainActivity::class.java)
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

                    // The last intent ends up on top, so the web page shows first and Back returns
                    // to MainActivity.
                    context.startActivities(arrayOf(mainIntent, webIntent))
                } else {
                    val mainIntent = Intent(context, MainActivity::class.java)
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(mainIntent)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 点击通知时处理逻辑
         */
        fun handleNotificationOpened(context: Context, notificationExtras: String) {
            try {
                // This is true when MainActivity exists anywhere in the activity stack, not only
                // when it is on top.
                val isTopActivity = com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                val isBackground = App.isInBackground
                if (isBackground || !isTopActivity) {
                    openNotificationTarget(context, notificationExtras)
                } else {
                    val json = JSONObject(notificationExtras)
                    if (json.has(ACTIVITY_LINK_KEY)) {
                        val showUrl = json.getString(ACTIVITY_LINK_KEY)
                        val webIntent = Intent(context, CommonWebActivity::class.java)
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        webIntent.putExtra("webUrl", showUrl)
                        context.startActivity(webIntent)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 跳转到 MainActivity，并携带 extras
         */
        fun openMainWithExtras(context: Context, extras: String) {
            val mainIntent = Intent(context, MainActivity::class.java)
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            mainIntent.putExtra(AppConfig.ExtraKeys.WX_EXTRAS, extras)
            context.startActivity(mainIntent)
        }

        /**
         * 报告打开通知的统计数据
         */
        fun reportOpenedNotification(context: Context?, intent: Intent) {
            // The payload comes from the intent's data URI when present, otherwise from the
            // JMessageExtra string extra. If both are empty, nothing is reported.
            var extra: String? = if (intent.data != null) intent.data.toString() else null
            if (TextUtils.isEmpty(extra)) {
                val bundle = intent.extras
                extra = if (bundle != null) bundle.getString("JMessageExtra") else null
            }
            if (TextUtils.isEmpty(extra)) return
            try {
                val json = JSONObject(extra)
                // optString and optInt fall back to an empty string and 0 when msg_id or rom_type
                // is missing, and the int is narrowed to a byte for the report call.
                JPushInterface.reportNotificationOpened(context,
                        json.optString(MSG_ID_KEY),
                        json.optInt(ROM_TYPE_KEY).toByte()
                )
            } catch (ignored: JSONException) {
            }
        }
    }
}
