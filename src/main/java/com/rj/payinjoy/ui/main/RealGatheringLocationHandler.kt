/*
 * Last step of QR-code gathering after a location arrives. An amount outside the product's limits
 * is refused with a toast. Otherwise the QR-code page opens with the amount and the city name.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.util.ToastUtil

    internal class RealGatheringLocationHandler(val parent: RealGatheringAuthHandler,
                                               val product: ProductInfo) : (Location?) -> Unit {

        override fun invoke(location: Location?) {
            // Unlike the get-cash path, a null amount is let through and skips both limit checks.
            if (parent.amount != null && parent.amount <= product.minAmount) {
                ToastUtil.showShortToast("单笔收款须高于${product.minAmount.formatToReal()}元")
            } else if (parent.amount != null && parent.amount > product.maxAmount) {
                ToastUtil.showShortToast("单笔收款最多${product.maxAmount.formatToReal()}元")
            } else {
                Navigator.jumpToGatheringByQRCodePage(parent.fragment.requireActivity(),
                        if (parent.amount != null && parent.amount > 0)
                            parent.amount.toString()
                        else null,
                        location?.cityName)
            }
        }
    }
