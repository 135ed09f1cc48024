package com.valtevio.camera.bean

/**
 * The ad-free VIP beans: prices, a prepared WeChat Pay order and an order's state.
 */
class DataClass {
    data class PreOrder(val prepayId: String?, val orderNo: String?)

    data class OrderDetail(val tradeStatus: String?, val orderCreateTime: Long, val adExpiryTime: Long)

    data class VIPOrder(
        val id: Int,
        val activityId: Int,
        val activityName: String?,
        val currentPrice: Int,
        val originalCost: Int,
        val times: String?,
        var hasStart: Boolean,
        val endTime: Long
    )

    data class PayHistory(
        val orderNo: String?,
        val tradeStatus: String?,
        val price: Int,
        val times: String?,
        val orderCreateTime: Long
    )
}
