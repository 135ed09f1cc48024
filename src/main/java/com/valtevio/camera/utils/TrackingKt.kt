/*
 * Reports analytics events through MobclickAgent from static helpers on a companion object. Each
 * helper fixes an event id and turns its arguments into string parameters. Enum-like Ints and
 * stored preferences are mapped to readable labels along the way. Events with parameters go
 * through trackEvent, which builds an ordered map. Events without parameters call onEvent
 * directly. Helpers without a Context use Utils.getApp(), so they can be called from code that
 * holds none.
 */
package com.valtevio.camera.utils

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.valtevio.camera.bean.FileBean
import java.util.LinkedHashMap

class Analytics {

    companion object {

        @JvmStatic
        fun trackActivityOne(actOne: String, actTwo: String, actName: String) {
            trackEvent(
                Utils.getApp(),
                "activity1_click",
                "activity_one" to actOne,
                "activity_two" to actTwo,
                "activity_name" to actName
            )
        }

        @JvmStatic
        fun trackActivityTwo(actOne: String, actTwo: String, actName: String) {
            trackEvent(
                Utils.getApp(),
                "activity2_click",
                "activity_one" to actOne,
                "activity_two" to actTwo,
                "activity_name" to actName
            )
        }

        /**
         * The date string is sent as given, with no parsing or formatting.
         */
        fun trackAttendanceClick(date: String) {
            trackEvent(Utils.getApp(), "attendanceClick", "attendance_date" to date)
        }

        @JvmStatic
        fun trackCameraSwitch(context: Context, mode: String, camera: Int) {
            // Only camera 0 is reported as "front"; every other index, including any above 1, is
            // reported as "back".
            trackEvent(
                context, "cameraswith_click",
                "mode_type" to mode,
                "camera_index" to if (camera == 0) "front" else "back"
            )
        }

        @JvmStatic
        fun trackTimeLapse(context: Context) {
            MobclickAgent.onEvent(context, "Time-lapse_click")
        }

        @JvmStatic
        fun trackTeamCreate(success: Boolean = true, message: String = "") {
            trackEvent(
                Utils.getApp(), "team_create",
                "create_team_result" to success.toString(),
                "create_team__message" to message
            )
        }

        @JvmStatic
        fun trackCameraSetting(context: Context) {
            MobclickAgent.onEvent(context, "camerasetting_click")
        }

        @JvmStatic
        fun trackLoginEntrance(context: Context) {
            // The where_from value is the runtime class name of the Context that was passed in. An
            // Activity yields its own simple name, while the application context yields the
            // Application subclass name.
            trackEvent(
                context, "login_entrance",
                "where_from" to context::class.java.simpleName
            )
        }

        @JvmStatic
        fun trackMineEntrance() {
            MobclickAgent.onEvent(Utils.getApp(), "mine_entrance")
        }

        @JvmStatic
        fun trackMyAlbumEntrance(context: Context) {
            MobclickAgent.onEvent(context, "myalbum_entrance")
        }

        @JvmStatic
        fun trackPersonalTeamEnter(context: Context, where: String) {
            trackEvent(context, "personalteam_enter", "where_from" to where)
        }

        @JvmStatic
        fun trackPuzzleEntrance(context: Context) {
            MobclickAgent.onEvent(context, "puzzle_entrance")
        }

        @JvmStatic
        fun trackRegisterEntrance(context: Context) {
            MobclickAgent.onEvent(context, "register_entrance")
        }

        @JvmStatic
        fun trackTeamEntrance(context: Context) {
            MobclickAgent.onEvent(context, "team_entrance")
        }

        @JvmStatic
        fun trackRecordingClickFinish(context: Context, watermarkType: Int) {
            trackEvent(
                context, "recording_click_finish",
                "water_type" to watermarkTypeName(watermarkType)
            )
        }

        @JvmStatic
        fun trackTakePicturesFinish(context: Context, path: String, bean: FileBean) {
            // This sends the same parameters as trackTakePictures plus save_photo_path. The ratio
            // and quality mappings are written out in both methods, so a change to one should be
            // copied to the other.
            trackEvent(
                context, "takepictures_finish",
                "upload_status" to (bean.folderName ?: "empty"),
                "water_type" to watermarkTypeName(bean.watermarkType),
                "ratio" to when (PrefsHelper.getInt("photo_proportion", 2)) {
                    0 -> "V_FULL"
                    1 -> "V_16_9"
                    2 -> "V_4_3"
                    else -> "UNKNOWN"
                },
                "image_quality" to when (PrefsHelper.getInt("quality", 65542)) {
                    65540 -> "normal"
                    65541 -> "high"
                    else -> "super"
                },
                "save_primary_photo" to PrefsHelper.getBoolean("camera_setting_save_primary_photo", false).toString(),
                "save_photo_path" to path
            )
        }

        @JvmStatic
        fun trackFlashlightClick(context: Context, type: Int) {
            trackEvent(
                context, "flashlight_click",
                "flashlight_type" to when (type) {
                    0 -> "flash_lamp"
                    2 -> "flash_light"
                    else -> "flash_close"
                }
            )
        }

        @JvmStatic
        fun trackTeamJoin(operationType: String, success: Boolean = true, message: String = "") {
            trackEvent(
                Utils.getApp(), "team_join",
                "operation_type" to operationType,
                "join_team_result" to success.toString(),
                "join_team__message" to message
            )
        }

        @JvmStatic
        fun trackLogin(operationType: String, success: Boolean = true, message: String = "") {
            trackEvent(
                Utils.getApp(), "login",
                "operation_type" to operationType,
                "login_result" to success.toString(),
                "login_message" to message
            )
        }

        @JvmStatic
        fun trackPuzzle(context: Context) {
            MobclickAgent.onEvent(context, "puzzle")
        }

        @JvmStatic
        fun trackRegistered(operationType: String, success: Boolean = true, message: String = "") {
            trackEvent(
                Utils.getApp(), "registered",
                "operation_type" to operationType,
                "register_result" to success.toString(),
                "register_message" to message
            )
        }

        fun trackModifyAttendanceGroup() {
            MobclickAgent.onEvent(Utils.getApp(), "modify_attendance_group")
        }

        fun trackModifyAttendanceMode(mode: String) {
            trackEvent(
                Utils.getApp(), "modify_attendance_mode",
                "mode" to mode
            )
        }

        @JvmStatic
        fun trackRecordingClick(context: Context, watermarkType: Int) {
            trackEvent(
                context, "recording_click",
                "water_type" to watermarkTypeName(watermarkType)
            )
        }

        /**
         * This is the click-time counterpart of trackTakePicturesFinish and sends the same
         * parameters except the save path. The preference reads happen at call time, so the values
         * are whatever is stored when the button is pressed.
         */
        @JvmStatic
        fun trackTakePictures(context: Context, bean: FileBean) {
            trackEvent(
                context, "takepictures_click",
                "upload_status" to (bean.folderName ?: "empty"),
                "water_type" to watermarkTypeName(bean.watermarkType),
                "ratio" to when (PrefsHelper.getInt("photo_proportion", 2)) {
                    0 -> "V_FULL"
                    1 -> "V_16_9"
                    2 -> "V_4_3"
                    else -> "UNKNOWN"
                },
                "image_quality" to when (PrefsHelper.getInt("quality", 65542)) {
                    65540 -> "normal"
                    65541 -> "high"
                    else -> "super"
                },
                "save_primary_photo" to PrefsHelper.getBoolean("camera_setting_save_primary_photo", false).toString()
            )
        }

        /**
         * Pairs are typed as nullable so a caller can pass a conditional pair; filterNotNull drops
         * the nulls before the map is built. The LinkedHashMap keeps parameters in argument order.
         * If a key repeats, the later pair overwrites the earlier one.
         */
        private fun trackEvent(context: Context, event: String, vararg params: Pair<String, String>?) {
            MobclickAgent.onEventObject(context, event, params.filterNotNull().toMap(LinkedHashMap<String, Any>()))
        }

        /**
         * Indexes 0 through 14 each have a label. Negative or larger values report "UNKNOWN"
         * rather than failing, so a new watermark type shows up as UNKNOWN until a branch is added
         * here.
         */
        private fun watermarkTypeName(watermarkType: Int) = when (watermarkType) {
            0 -> "WATERMARK_TYPE_SITE"
            1 -> "WATERMARK_TYPE_ATTENDANCE_PUNCH_CARD"
            2 -> "WATERMARK_TYPE_ENGINEERING"
            3 -> "WATERMARK_TYPE_BRAND"
            4 -> "WATERMARK_TYPE_ANTI_THEFT"
            5 -> "WATERMARK_TYPE_BOOKKEEPING"
            6 -> "WATERMARK_TYPE_LEARN_PUNCH_CARD"
            7 -> "WATERMARK_TYPE_EPIDEMIC_CONTROL"
            8 -> "WATERMARK_TYPE_ROAD_INSPECTION"
            9 -> "WATERMARK_TYPE_CLEANING_MAINTAIN"
            10 -> "WATERMARK_TYPE_EXPOSITION"
            11 -> "WATERMARK_TYPE_GREENING"
            12 -> "WATERMARK_TYPE_SANITATION"
            13 -> "WATERMARK_TYPE_MAINTENANCE"
            14 -> "WATERMARK_TYPE_CLEANING"
            else -> "UNKNOWN"
        }
    }
}
