/*
 * Each method builds an explicit intent for one hosting activity and starts it from the caller's
 * activity. The extra keys are shared with the fragments that read them, so a key must stay the
 * same on both sides.
 */
package com.rj.payinjoy

import android.app.Activity
import android.content.Intent
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.ui.bankcard.BindBankCardActivity
import com.rj.payinjoy.ui.devices.BindDevicesActivity
import com.rj.payinjoy.ui.devices.DeviceManagerActivity
import com.rj.payinjoy.ui.face.FacePayActivity
import com.rj.payinjoy.ui.gathering.GatheringByQRCodeActivity

/** Opens the pages; each page reads its arguments from the extras named here. */
object Navigator {
    /**
     * Carries a Double for face pay but a String? for the QR code page, so each reader must use
     * the matching getter (getDoubleExtra or getStringExtra).
     */
    const val EXTRA_AMOUNT = "amount"
    const val EXTRA_CITY_NAME = "cityName"
    const val EXTRA_PRODUCT_NO = "productNo"
    const val EXTRA_IS_MODIFY = "isModify"

    fun jumpToBindDevicesPage(activity: Activity) {
        activity.startActivity(Intent(activity, BindDevicesActivity::class.java))
    }

    fun jumpToDeviceManagerPage(activity: Activity) {
        activity.startActivity(Intent(activity, DeviceManagerActivity::class.java))
    }

    fun jumpToFacePayPage(activity: Activity, amount: Double, location: Location?, productNo: ProductNo) {
        // A null location puts a null city, which FacePay reads back as "". The ProductNo enum
        // travels as a Serializable extra.
        activity.startActivity(Intent(activity, FacePayActivity::class.java).putExtra(EXTRA_AMOUNT, amount)
                .putExtra(EXTRA_CITY_NAME, location?.cityName).putExtra(EXTRA_PRODUCT_NO, productNo))
    }

    fun jumpToGatheringByQRCodePage(activity: Activity, amount: String?, cityName: String?) {
        // A null amount is stored as a null String; the QR page then asks the server with "".
        activity.startActivity(Intent(activity, GatheringByQRCodeActivity::class.java).putExtra(EXTRA_AMOUNT, amount)
                .putExtra(EXTRA_CITY_NAME, cityName))
    }

    fun jumpToBindBankCardPage(activity: Activity, isModify: Boolean) {
        activity.startActivity(Intent(activity, BindBankCardActivity::class.java).putExtra(EXTRA_IS_MODIFY, isModify))
    }
}
