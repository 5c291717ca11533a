/*
 * Runs FaceHelper's face scans with the SDK result codes set per test and checks where each scan
 * leads. A MEG_LIVE success opens bank card binding and a STILL success hands back the accounts. A
 * failed scan or an unreachable server shows a toast and leaves no progress dialog. The last test
 * opens the face pay page and waits for the card it loads.
 */
package com.rj.payinjoy

import android.content.Intent
import com.alipay.face.api.ZIMFacade
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.tools.face.FaceHelper
import com.rj.payinjoy.ui.bankcard.BindBankCardActivity
import com.rj.payinjoy.ui.face.FacePayActivity
import com.rj.payinjoy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** The face scan and the face pay page. */
class FaceTest : AppTest() {

    @Test
    fun megLiveScanOpensBindBankCardAndStillScanHandsTheAccounts() {
        val home = start<MainActivity>()
        FaceHelper.startFaceScan(home, FaceType.MEG_LIVE)
        assertEquals(BindBankCardActivity::class.java.name, home.nextStarted().component!!.className)

        var accounts: List<PayAccountInfo>? = null
        FaceHelper.startFaceScan(home, FaceType.STILL) { accounts = it }
        assertEquals(listOf(PayAccountInfo("A10001")), waitFor { accounts })
        assertFalse(progressShowing())
    }

    @Test
    fun failedScansAreTold() {
        val home = start<MainActivity>()
        // Any ZIM result code other than 1000 counts as a failed scan.
        ZIMFacade.resultCode = 2006
        FaceHelper.startFaceScan(home, FaceType.STILL) { throw AssertionError("no accounts on failure") }
        assertEquals("刷脸失败", waitForToast())

        MegLiveManager.detectCode = 9000
        FaceHelper.startFaceScan(home, FaceType.MEG_LIVE)
        assertEquals("验证超时", waitForToast())
        assertFalse(progressShowing())

        val direct = ProxySelector.getDefault()
        // Every request is sent to a proxy on a closed local port, so the server call fails while
        // the server state stays untouched. The default selector is restored in finally so that
        // later tests reach the server again.
        ProxySelector.setDefault(object : ProxySelector() { // the server can't be reached
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)))
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        try {
            FaceHelper.startFaceScan(home, FaceType.STILL)
            // Only checks that some toast appears; its text is not compared.
            waitForToast()
        } finally {
            ProxySelector.setDefault(direct)
        }
        assertFalse(progressShowing())
    }

    @Test
    fun facePayPageScansThenShowsTheCard() {
        val page = start<FacePayActivity>(Intent().putExtra(Navigator.EXTRA_AMOUNT, 100.0)
                .putExtra(Navigator.EXTRA_PRODUCT_NO, ProductNo.FAST_PAY))
        assertEquals("工商银行", waitFor { page.text(R.id.tvBankName).ifEmpty { null } })
        assertEquals("6222020200112233445", page.text(R.id.tvCardNo))
    }
}
