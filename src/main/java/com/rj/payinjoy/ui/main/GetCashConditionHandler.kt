/*
 * Routes the get-cash precondition result. The three blocking conditions hide the progress
 * indicator and tell the user why cash-out cannot go on. Any other condition moves on to a
 * location request, and GetCashLocationHandler checks that result against the amount.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.domain.mudeltype.GetCashCondition
import com.rj.payinjoy.util.StyleHelper

    internal class GetCashConditionHandler(val fragment: HomeFragment,
                                          val amount: Double?) : (ProductInfo, GetCashCondition) -> Unit {
        override fun invoke(product: ProductInfo, condition: GetCashCondition) {
            when (condition) {
                GetCashCondition.NOT_AUTH -> {
                    StyleHelper.hideProgress(fragment.context)
                    // If the condition carries no authStatus, NOT_AUTH is used.
                    fragment.onNotAuth(condition.authStatus ?: AuthStatus.NOT_AUTH, "请先完成实名认证")
                }
                GetCashCondition.NOT_BIND_DEVICE -> {
                    StyleHelper.hideProgress(fragment.context)
                    // Confirming the modal opens device binding through GetCashBindDeviceJump,
                    // which reaches the fragment via this handler.
                    StyleHelper.showModalCenterToast(fragment.requireActivity(), "您还未绑定设备号，请先添加设备",
                            GetCashBindDeviceJump(this))
                }
                GetCashCondition.BANKCARD_SETTLE_CHANGED -> {
                    StyleHelper.hideProgress(fragment.context)
                    StyleHelper.showModalCenterToast(fragment.requireActivity(), "结算卡审核中，请稍后再试")
                }
                else -> {
                    // The progress indicator is not hidden on this path. This handler passes
                    // itself so the location step can read the fragment and the amount.
                    fragment.tryLocation(GetCashLocationHandler(this, product))
                }
            }
        }


    }
