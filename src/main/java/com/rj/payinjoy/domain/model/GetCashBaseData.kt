/*
 * Carries a bank card's details, as a BankCard, with the holder's real name and ID number, while
 * the city, coordinates, products and error fields default to empty or zero and stay writable
 * after construction.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key mobile onto phoneNumber.
 */
data class GetCashBaseData(
    override val bankCode: String,          // 银行代码
    override val bankName: String,          // 银行名称
    override val cardNo: String,            // 卡号
    @SerializedName("mobile")
    override val phoneNumber: String,     // 手机号
    val realName: String,          // 真实姓名
    val idCard: String,            // 身份证号
    override val isCreditCard: Boolean,     // 是否信用卡
    var cityCode: String = "",             // 城市代码
    var cityName: String? = null,      // 城市名称
    var longitude: Double = 0.0,     // 经度
    var latitude: Double = 0.0,      // 纬度
    var products: List<CashProduct> = emptyList(),   // 商品列表
    var errorCode: Int = 0,             // 错误码
    var message: String = "" //错误消息
) : BankCard
