/*
 * Supplies the get-cash precondition stream from the auth API. The product argument is unused, so
 * every product gets the same check.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.domain.mudeltype.GetCashCondition

import io.reactivex.Observable

internal object GetCashProductCondition : (ProductInfo) -> Observable<GetCashCondition> {
    override fun invoke(product: ProductInfo): Observable<GetCashCondition> {
        return API.AUTH.checkGetCashCondition()
    }

}
