/*
 * This is a mutable, serializable holder for one location fix. It carries coordinates,
 * reverse-geocoded address parts, weather, accuracy and a LocationType. Every field except tag is
 * set after construction.
 */
package com.valtevio.camera.location2

import java.io.Serializable

/**
 * Only tag is in the constructor, so equals, hashCode and copy ignore every other field.
 */
data class LocationData(
val tag: String
) : Serializable {
    var latitude = 0.0
    var longitude = 0.0
    var altitude = 0.0

    /**
     * 时间
     */
    var time: Long = 0

    /**
     * 省
     */
    var province: String = ""

    /**
     * 市
     */
    var city: String = ""

    /**
     * 区
     */
    var district: String = ""

    /**
     * 街坊街道
     */
    var street: String = ""

    /**
     * 村
     */
    var village: String = ""

    /**
     * 城市code
     */
    var cityCode: String = ""

    /**
     * 逆地理解析
     */
    var address: String = "未获取"

    /**
     * 地址的前段与区县段，接在逆地理地址之后显示（精确地址弹窗标题）
     */
    var addressPart: String = ""
    var districtPart: String = ""

    /**
     * 错误结果
     */
    var errorResult: String = ""

    /**
     * 方向
     */
    var direction: String = ""

    /**
     * 天气内容
     */
    var weatherContent: String = ""

    /**
     * 天气类型
     */
    var weatherType: String = ""

    /**
     * 本机时间与标准时间误差
     */
    var timeError = ""

    /**
     * 精度
     */
    var accuracy: String = ""

    /**
     * 定位类型
     */
    var locationType: LocationType = LocationType.OTHER

    /**
     * The locType codes do not follow declaration order, for example OFFLINE is 3 and SAME is 5,
     * so ordinal and locType differ.
     */
    enum class LocationType(var locType: Int, var locTypeStr: String) {
        GPS(1, "GPS"),
        NETWORK(2, "NETWORK"),
        NETWORK_MOBILE(6, "NETWORK_MOBILE"),
        SAME(5, "SAME"),
        OFFLINE(3, "OFFLINE"),
        OTHER(4, "OTHER");

    }

    companion object {
        const val SOURCE_CODE_1 = 1
        const val SOURCE_CODE_2 = 2
        const val SOURCE_CODE_3 = 3
        const val SOURCE_CODE_4 = 4
        const val SOURCE_CODE_5 = 5
        const val SOURCE_CODE_6 = 6
    }
}
