/*
 * Formats in the default locale; for example, 3.14159 gives "3.1".
 */
package com.valtevio.camera.utils

/**
 * 格式化数字，保留 N 位小数（默认一位）并四舍五入
 */
fun formatDecimal(km: Double, decimalPlaces: Int = 1): String {
    return String.format("%." + decimalPlaces + "f", km)
}
