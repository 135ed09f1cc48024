/*
 * Maps the string and integer codes of watermark settings to labels, coordinate system tags, date
 * patterns and typefaces, and answers which capture types allow which watermark items. Capture
 * types are integer config ids 0 to 14, named by getTypeName. The is...Type and is...Allowed
 * methods are fixed membership tests over those ids, and isItemVisible routes item titles to the
 * time and location tests. Several mappings fall back to a default for unknown codes, while
 * getTypeName and getDateLabel return an empty string. getCoordinateSystem, and
 * getDefaultCoordinateSystem through it, read a saved preference or App.channelId; the rest
 * compute from their arguments alone.
 */
package com.valtevio.camera.utils

import android.graphics.Typeface
import android.text.TextUtils
import com.valtevio.camera.App

/**
 * 水印工具类
 * 
 * 包括:
 * - 坐标系/坐标单位格式化
 * - 日期格式化
 * - 字体获取
 * - 水印项可见性判断
 * - 拍摄类型判断
 */
object WatermarkUtils {

    // ==================== 坐标系相关 ====================

    /**
     * 将坐标系名称转为短标识
     * WGS84 -> wgs, GCJ02 -> gcj, BD09 -> bd
     */
    @JvmStatic
    fun toShortCoordSystem(system: String): String {
        // Unknown names, including lowercase or empty input, map to "wgs", so converting to the
        // short tag and back turns any unrecognized name into "WGS84".
        return when (system) {
            "WGS84" -> "wgs"
            "GCJ02" -> "gcj"
            "BD09" -> "bd"
            else -> "wgs"
        }
    }

    /**
     * 将短标识转为坐标系名称
     * wgs -> WGS84, gcj -> GCJ02, bd -> BD09
     */
    @JvmStatic
    fun fromShortCoordSystem(tag: String): String {
        // Unknown tags fall back to "WGS84", mirroring toShortCoordSystem.
        return when (tag) {
            "wgs" -> "WGS84"
            "gcj" -> "GCJ02"
            "bd" -> "BD09"
            else -> "WGS84"
        }
    }

    /**
     * 格式化坐标系标签
     * 
     * @param mode 坐标模式字符串 (格式: "1,1","2,1" 等)
     * @return 格式化后的坐标系标签,如 "WGS84坐标系-度"
     */
    @JvmStatic
    fun formatCoordLabel(mode: String): String {
        if (TextUtils.isEmpty(mode)) return ""
        if (!mode.contains(",")) return ""
        // The first part picks the system and the second part picks the unit: "2,3" gives
        // "GCJ02坐标系-度分秒". With "2," the unit code is empty and falls back to 度, and any parts
        // after the second are ignored.
        val parts = mode.split(",")
        val coordSystemName = getCoordSystemName(parts[0])
        val unitName = getCoordUnit(parts[1])
        return coordSystemName + "坐标系-" + unitName
    }

    /**
     * 坐标系英文标识 (wgs/gcj/bd)
     * 
     * @param isShare 为 true 时读取本地保存的设置
     * @param teamCoordinateSystem 坐标系名称 (WGS84/GCJ02/BD09)
     * @return 坐标系英文标识
     */
    @JvmStatic
    @JvmOverloads
    fun getCoordinateSystem(isShare: Boolean, teamCoordinateSystem: String = ""): String {
        return if (isShare) {
            // In share mode the saved "lat_lng_convert" value wins and teamCoordinateSystem is
            // ignored; with nothing saved, the result is "wgs".
            PrefsHelper.getStringOrDefault("lat_lng_convert", "wgs")
        } else {
            // 优先使用传入的值
            if (!TextUtils.isEmpty(teamCoordinateSystem)) {
                // Expects a full name such as "GCJ02"; a short tag like "gcj" is not recognized
                // and yields "wgs".
                toShortCoordSystem(teamCoordinateSystem)
            } else {
                // 使用渠道默认配置
                when (App.channelId) {
                    "1" -> "wgs"
                    "2" -> "gcj"
                    "3" -> "bd"
                    else -> "wgs"
                }
            }
        }
    }

    /**
     * 坐标系英文标识
     * 
     * @param isShare 为 true 时读取本地保存的设置
     * @return 坐标系英文标识 (wgs/gcj/bd)
     */
    @JvmStatic
    @JvmOverloads
    fun getDefaultCoordinateSystem(isShare: Boolean): String {
        // Always passes an empty team value, so outside share mode the channel default decides the
        // result.
        return getCoordinateSystem(isShare)
    }

    /**
     * 获取坐标系全称
     */
    @JvmStatic
    fun getCoordSystemName(mode: String): String {
        return when (mode) {
            "1" -> "WGS84"
            "2" -> "GCJ02"
            "3" -> "BD09"
            else -> "WGS84"
        }
    }

    /**
     * 获取坐标单位
     */
    @JvmStatic
    fun getCoordUnit(mode: String): String {
        // These codes match the second part of the mode string in formatCoordLabel, and unknown
        // codes fall back to degrees.
        return when (mode) {
            "1" -> "度"
            "2" -> "度分"
            "3" -> "度分秒"
            else -> "度"
        }
    }

    // ==================== 日期格式相关 ====================

    /**
     * 根据日期模板类型获取SimpleDateFormat格式串
     * 
     * @param itemFormat 日期模板类型
     * @param defaultFormat 默认格式串
     * @return SimpleDateFormat格式字符串
     */
    @JvmStatic
    fun getDateFormat(itemFormat: String, defaultFormat: String): String {
        // Codes 1 to 6 pair with the labels from getDateLabel, and the E suffix adds the day of
        // the week in SimpleDateFormat. Any other code returns defaultFormat unchanged.
        return when (itemFormat) {
            "1" -> "yyyy-MM-dd HH:mm:ss"
            "2" -> "yyyy-MM-dd HH:mm:ss E"
            "3" -> "yyyy-MM-dd HH:mm"
            "4" -> "yyyy-MM-dd HH:mm E"
            "5" -> "yyyy-MM-dd"
            "6" -> "yyyy-MM-dd E"
            else -> defaultFormat
        }
    }

    /**
     * 日期时间格式标签
     */
    @JvmStatic
    fun getDateLabel(itemFormat: String): String {
        // Unlike getDateFormat there is no fallback, so unknown codes give an empty label.
        return when (itemFormat) {
            "1" -> "年-月-日 时:分:秒"
            "2" -> "年-月-日 时:分:秒 星期"
            "3" -> "年-月-日 时:分"
            "4" -> "年-月-日 时:分 星期"
            "5" -> "年-月-日"
            "6" -> "年-月-日 星期"
            else -> ""
        }
    }

    // ==================== 字体相关 ====================

    /**
     * 根据字体名称获取Typeface对象
     * 
     * @param txtFont 字体名称(中文标识)
     * @return Typeface实例
     */
    @JvmStatic
    fun getTypeface(txtFont: String): Typeface {
        // Matching is on the exact Chinese font name; any other name, including an empty one, gets
        // the normal default typeface.
        return when (txtFont) {
            "默认字体" -> Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            "等宽字体" -> Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
            "衬线字体" -> Typeface.create(Typeface.SERIF, Typeface.NORMAL)
            "非衬线字体" -> Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
            else -> Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }

    // ==================== 水印项可见性判断 ====================

    /**
     * 判断某个水印项在当前拍摄类型中是否可见
     * 
     * @param sourceTitle 水印项标题(中文)
     * @param configId 当前拍摄类型ID
     * @return true=可见可编辑, false=不可编辑
     */
    @JvmStatic
    fun isItemVisible(sourceTitle: String, configId: Int): Boolean {
        // Both delegated checks are called with isCloseStatus false, so only the config id decides
        // time and location visibility.
        return when (sourceTitle) {
            // 时间 - 现场拍照/工程水印/学习打卡/道路巡检 可编辑
            "时间" -> isTimeAllowed(false, configId)

            // 经纬度 - 现场拍照/考勤打卡/工程水印 可编辑
            "经纬度" -> isLocationAllowed(false, configId)

            // 品牌logo/二维码 - 所有拍摄类型可见可编辑
            "品牌logo/二维码" -> true

            // 防盗文字 - 所有拍摄类型可见可编辑
            "防盗文字" -> true

            // 其他未知项默认不可见
            else -> false
        }
    }

    // ==================== 工程项目相关 ====================

    /**
     * 判断配置是否为工程项目类型
     * 工程水印/道路巡检/清洁保养/展会宣传/市政绿化/环卫巡查/设施保养/清扫保洁
     * 
     * @param configId 水印配置ID
     * @return 是否为工程项目
     */
    @JvmStatic
    fun isProjectType(configId: Int): Boolean {
        // True for 2 and for 8 through 14, exactly the ids whose getTypeName titles appear in the
        // comment above.
        return configId == 2 || configId == 8 || configId == 9 || configId == 10 ||
                configId == 11 || configId == 12 || configId == 13 || configId == 14
    }

    // ==================== 拍摄类型判断 ====================

    /**
     * 时间区域显隐逻辑
     * true = 可见可编辑, false = 不可编辑
     *
     * 现场拍照/工程水印/学习打卡/道路巡检 → 可编辑
     */
    @JvmStatic
    fun isTimeAllowed(isCloseStatus: Boolean, configId: Int): Boolean {
        // A closed status overrides the config id and hides the area for every type.
        if (isCloseStatus) return false
        return (configId == 0 ||    // 现场拍照
                configId == 2 ||    // 工程水印
                configId == 6 ||    // 学习打卡
                configId == 8)      // 道路巡检
    }

    @JvmStatic
    fun isBasicType(configId: Int): Boolean {
        // This is the same id set, 0 to 2, that isLocationAllowed accepts when the status is not
        // closed.
        return configId == 0 ||
                configId == 1 ||
                configId == 2
    }

    /**
     * 默认拍摄类型
     */
    @JvmStatic
    fun getDefaultTypeId(): Int {
        return 7 // 疫情防控
    }

    @JvmStatic
    fun getDefaultRatio(): String {
        return "1,1"
    }

    /**
     * 地点显隐逻辑
     * true = 可见可编辑, false = 不可编辑
     *
     * 现场拍照/工程水印/考勤打卡 → 可见可编辑
     */
    @JvmStatic
    fun isLocationAllowed(isCloseStatus: Boolean, configId: Int): Boolean {
        if (isCloseStatus) return false
        return configId == 0 ||    // 现场拍照
                configId == 1 ||   // 考勤打卡
                configId == 2      // 工程水印
    }

    /**
     * 模式显隐逻辑
     * true = 可见可编辑, false = 不可编辑
     */
    @JvmStatic
    fun isModeAllowed(isCloseStatus: Boolean, configId: Int): Boolean {
        if (isCloseStatus) return false
        // Denies ids 1, 4 and 7 and allows every other id, including ids outside 0 to 14 such as
        // 99.
        return configId != 1 &&    // 考勤打卡
                configId != 7 &&   // 疫情防控
                configId != 4      // 防盗水印
    }

    // ==================== 水印样式 ====================

    /**
     * 获取拍摄类型标题
     */
    @JvmStatic
    fun getTypeName(configId: Int): String {
        // Ids outside 0 to 14, negatives included, give an empty title.
        return when (configId) {
            0 -> "现场拍照"
            1 -> "考勤打卡"
            2 -> "工程水印"
            3 -> "品牌宣传"
            4 -> "防盗水印"
            5 -> "记账"
            6 -> "学习打卡"
            7 -> "疫情防控"
            8 -> "道路巡检"
            9 -> "清洁保养"
            10 -> "展会宣传"
            11 -> "市政绿化"
            12 -> "环卫巡查"
            13 -> "设施保养"
            14 -> "清扫保洁"
            else -> ""
        }
    }

    /**
     * 获取水印样式id
     */
    @JvmStatic
    fun getStyleForType(type: Int): String {
        // Ids 0 and 2 and every unlisted id share style "1": for example, id 7 gets "1" and id 8
        // gets "4".
        return when (type) {
            0, 2 -> "1"
            6 -> "6"
            8 -> "4"
            else -> "1"
        }
    }

    @JvmStatic
    fun isSanitationTask(sourceTitle: String): Boolean {
        // Compares against the titles getTypeName gives ids 11 to 14, so the check is keyed by
        // title rather than id, and matching is exact.
        if (TextUtils.isEmpty(sourceTitle)) return false
        val invalidTypes = sourceTitle == "市政绿化" ||
                sourceTitle == "环卫巡查" ||
                sourceTitle == "设施保养" ||
                sourceTitle == "清扫保洁"
        return invalidTypes
    }

    @JvmStatic
    fun isPhotoType(configId: Int): Boolean {
        // True for 0, 1, 2, 7, 8, 9, 13 and 14; ids 7, 8, 9, 13 and 14 also satisfy
        // isInspectionType.
        return configId == 0 ||
                configId == 1 ||
                configId == 2 ||
                configId == 7 ||
                configId == 8 ||
                configId == 9 ||
                configId == 13 ||
                configId == 14
    }
    @JvmStatic
    fun isInspectionType(configId: Int): Boolean {
        // True for the unbroken range 7 to 14.
        return configId == 7 ||
                configId == 8 ||
                configId == 9 ||
                configId == 10 ||
                configId == 11 ||
                configId == 12 ||
                configId == 13 ||
                configId == 14
    }
}
