/*
 * Final check of the get-cash flow once a location arrives, which may be null. It tests the parent
 * handler's amount against the product's limits. Only fast-pay products then open the face-pay
 * page, and any other product gets a coming-soon alert.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.util.ToastUtil

internal class GetCashLocationHandler(private val parent: GetCashConditionHandler,
                             private val product: ProductInfo) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (parent.amount == null) {
            ToastUtil.showShortToast("请输入收款金额")
        } else if (parent.amount <= product.minAmount) {
            ToastUtil.showShortToast("单笔收款须高于${product.minAmount.formatToReal()}元")
        } else if (parent.amount > product.maxAmount) {
            ToastUtil.showShortToast("单笔收款最多${product.maxAmount.formatToReal()}元")
        } else if (product.productNo == ProductNo.FAST_PAY)
            Navigator.jumpToFacePayPage(parent.fragment.requireActivity(),
                    parent.amount, location, product.productNo)
        else {
            ToastUtil.showAlertToast("该功能即将上线！")
        }
    }

}
