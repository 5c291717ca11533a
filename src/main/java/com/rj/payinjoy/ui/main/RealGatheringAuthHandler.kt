/*
 * Handles the network-access auth status for QR-code gathering. Progress is hidden first, and
 * success requests a location for RealGatheringLocationHandler. Every other status goes to the
 * fragment's onNotAuth with a message for that status.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.util.StyleHelper

    internal class RealGatheringAuthHandler(val fragment: HomeFragment,
                                           val amount: Double?) : (ProductInfo, AuthStatus) -> Unit {
        override fun invoke(product: ProductInfo, status: AuthStatus) {
            StyleHelper.hideProgress(fragment.context)
            when (status) {
                AuthStatus.NET_IN_AUTH_SUCCESS -> fragment.tryLocation(RealGatheringLocationHandler(this, product))
                else -> {
                    // Waiting and failed have their own wording, and any other status gets the
                    // general prompt to complete network-access auth.
                    val message = when (status) {
                        AuthStatus.NET_IN_AUTH_WAITING -> "商户入网正在审核中，暂无法使用该产品"
                        AuthStatus.NET_IN_AUTH_FAILED -> "商户入网审核失败，暂无法使用该产品"
                        else -> "请先完成入网认证"
                    }
                    fragment.onNotAuth(status, message)
                }
            }
        }
    }
