/*
 * Delegates every LogicRepo method to the given proxy, except getCashProducts. That method calls
 * ApiClient under the same name to get the raw CashProductBeanWrapper and maps it into the domain
 * CashProductWrapper.
 */
package com.rj.payinjoy.data

import com.rj.payinjoy.data.apidata.CashProductBeanWrapper
import com.rj.payinjoy.domain.croe.repo.LogicRepo
import com.rj.payinjoy.domain.model.CashProduct
import com.rj.payinjoy.domain.model.CashProductWrapper
import com.rj.payinjoy.domain.mudeltype.ProductNo

import io.reactivex.Observable

/** Every call goes straight to the server, but getCashProducts, whose server data is mapped. */
internal class LogicRepoImpl(remote: LogicRepo) : LogicRepo by remote {

    /**
     * The argument order must match the server's array. Coordinates arrive as strings: "121.47"
     * gives 121.47, while null or "abc" gives 0.0.
     */
    override fun getCashProducts(memberId: Long?, amount: Double, cityName: String, productNo: ProductNo, cardNo: String): Observable<CashProductWrapper> =
        ApiClient.call<CashProductBeanWrapper>("getCashProducts", arrayOf<Any?>(memberId, amount, cityName, productNo, cardNo),
                CashProductBeanWrapper::class.java).map { bean ->
            CashProductWrapper(bean.cityCode, bean.list.map { CashProduct(it.productNo, it.minAmount, it.maxAmount) },
                    bean.cityName, bean.longitude?.toDoubleOrNull() ?: 0.0, bean.latitude?.toDoubleOrNull() ?: 0.0)
        }
}
