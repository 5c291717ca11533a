package com.rj.payinjoy.domain.mudeltype

import com.rj.payinjoy.domain.model.AuthStatus

enum class FaceType { STILL, MEG_LIVE }

enum class ProductNo { FAST_PAY }

enum class ClientType

enum class AdjustPriceAction

/** What checkGetCashCondition reports; PASS lets get cash go on to the location lookup. */
enum class GetCashCondition(val authStatus: AuthStatus? = null) {
    NOT_AUTH(AuthStatus.NOT_AUTH), NOT_BIND_DEVICE, BANKCARD_SETTLE_CHANGED, PASS
}
