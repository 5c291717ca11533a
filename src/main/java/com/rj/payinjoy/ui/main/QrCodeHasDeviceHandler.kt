/*
 * Acts on the device check for QR-code gathering. With a device, it hands the product and amount
 * to the fragment's QR-code gathering. Without one, it hides the progress indicator and shows a
 * modal prompt whose callback opens device binding.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.util.StyleHelper

    internal class QrCodeHasDeviceHandler(private val fragment: HomeFragment,
                                         private val product: ProductInfo,
                                         private val amount: Double?) : (Boolean) -> Unit {
        override fun invoke(hasDevice: Boolean) {
            if (hasDevice) {
                fragment.realGatheringByQRCode(product, amount)
            } else {
                StyleHelper.hideProgress(fragment.context)
                StyleHelper.showModalCenterToast(fragment.requireActivity(), "您还未绑定设备号，请先添加设备",
                        QrCodeBindDeviceJump(fragment))
            }
        }

    }
