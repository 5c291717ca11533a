/*
 * Supplies the auth status for QR-code gathering from the auth API's query. The product argument
 * is unused.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.ProductInfo

import io.reactivex.Observable

internal object RealGatheringProductAuth : (ProductInfo) -> Observable<AuthStatus> {
    override fun invoke(product: ProductInfo): Observable<AuthStatus> {
        return API.AUTH.queryAuthStatus()
    }

}
