/*
 * Domain data that pages display or pass along. Types returned by repository calls are filled by
 * Gson from the reply's data field, so their property names must match its JSON keys.
 */
package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.ProductNo

/**
 * In HomeFragment.onNotAuth, only NOT_AUTH offers a face scan; the other statuses just show the
 * message.
 */
enum class AuthStatus { NOT_AUTH, NET_IN_AUTH_WAITING, NET_IN_AUTH_FAILED, NET_IN_AUTH_SUCCESS }

interface BankCard {
    val bankCode: String
    val bankName: String
    val cardNo: String
    val phoneNumber: String
    val isCreditCard: Boolean
}

interface ProductInfo {
    val productNo: ProductNo
    val minAmount: Double
    val maxAmount: Double
}

data class CashProduct(override val productNo: ProductNo, override val minAmount: Double,
                       override val maxAmount: Double) : ProductInfo

/**
 * cityName is null when no fix or locality was found.
 */
data class Location(val cityName: String?)

data class PayAccountInfo(val accountNo: String)

/**
 * The amount stays a String and is shown as received.
 */
data class QRCodeInfo(val qrCode: String, val amount: String)

/**
 * Home page payload: rebate totals plus the banner list.
 */
data class HomeManagerResp(val rebateTotal: RebateTotal, val bannerList: List<ImageBannerInfo>) {
    data class RebateTotal(val balance: Double, val todayRebateAmount: Double)
}

data class ImageBannerInfo(val title: String, val url: String)

/**
 * templateList holds the label names that DeviceManagerFragment offers in its picker.
 */
data class DeviceMangerResp(val storeDto: StoreDto, val templateList: List<String>) {
    /**
     * The names and device number may be null when the store has none set.
     */
    data class StoreDto(val totalNum: Int, val directBindNum: Int, val allotNum: Int, val surplusNum: Int,
                        val templateName: String?, val deviceTemplateName: String?, val deviceNo: String?,
                        val deviceBindType: Int)
}

data class DevicesInfo(val deviceNo: String)

data class MyDevicesData(val list: List<DevicesInfo>)

data class CustomerCenterResp(val list: List<Entry>) {
    data class Entry(val title: String)
}
