/*
 * Holds one location fix: coordinates, altitude, time, the location source, and the parts of the
 * address. Only tag is a constructor property, so the data-class equality, hash and toString use
 * tag alone, and every other field is a mutable property set after construction.
 */
package com.valtevio.camera.manager.bean

import java.io.Serializable

data class LocationData(val tag: String) : Serializable {
    // 枚举类：表示定位类型
    enum class LocType(var locType: Int, var locTypeStr: String) {
        GPS(1, "GPS"),          // GPS 定位
        NETWORK(2, "NETWORK"),    // 网络定位
        NETWORK_MOBILE(6, "NETWORK_MOBILE"),
        SAME(5, "SAME"),
        OFFLINE(3, "OFFLINE"),    // 离线定位
        OTHER(4, "OTHER") // 其他定位方式

    }
    companion object {
        /**
         * These mirror the LocType codes for callers that pass plain ints.
         */
        const val LOC_TYPE_1: Int = 1
        const val LOC_TYPE_2: Int = 2
        const val LOC_TYPE_6: Int = 6
        const val LOC_TYPE_5: Int = 5
        const val LOC_TYPE_3: Int = 3
        const val LOC_TYPE_4: Int = 4
    }
    var address: String = "未获取"// 地址

    var direction: String = ""
    /**
     * OTHER is used until a source is assigned.
     */
    var locationType: LocType = LocType.OTHER
    var altitude: Double = 0.0// 海拔
    var latitude: Double = 0.0// 纬度
    var longitude: Double = 0.0// 经度
    var time: Long = 0
    var province: String = ""// 省份
    var city: String = "" // 城市
    var district: String = ""// 区
    var street: String = ""// 街道
    var village: String = "" // 乡镇名称
    var cityCode: String = "" // 城市代码

}
