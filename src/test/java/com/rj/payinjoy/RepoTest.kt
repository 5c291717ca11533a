/*
 * Calls the API objects directly and blocks on their first emission. It checks that replies come
 * back parsed into models, and that a reply with a nonzero code fails as an ApiException carrying
 * its message.
 */
package com.rj.payinjoy

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ApiException
import com.rj.payinjoy.domain.model.CashProduct
import com.rj.payinjoy.domain.mudeltype.ProductNo
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class RepoTest : AppTest() {

    @Test
    fun callsReachTheServerAndComeBackParsed() {
        assertEquals(12345.67, API.LOGIC.getManagerHomeData().blockingFirst().rebateTotal.balance, 0.0)
        assertEquals(true, API.AUTH.hasDevice().blockingFirst())

        val products = API.LOGIC.getCashProducts(null, 100.0, "上海市", ProductNo.FAST_PAY, "").blockingFirst()
        assertEquals(listOf(CashProduct(ProductNo.FAST_PAY, 10.0, 50000.0)), products.products)
        assertEquals(121.47, products.longitude, 0.0)
    }

    @Test
    fun aReplyWithANonZeroCodeFailsWithItsMessage() {
        // test() subscribes without throwing, so the error is collected after waiting up to five
        // seconds.
        val e = API.LOGIC.bindDevice("NOPE").test().awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertEquals("设备号不存在", (e as ApiException).displayMessage)
    }
}
