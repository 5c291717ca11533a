/*
 * Calls the home fragment's get-cash and QR-code collect entries directly and checks what each
 * leads to: the page that opens and its extras, or the toast or prompt shown. Each test changes
 * server.state to pick a branch. The @Before sign-in resets that state before every test.
 */
package com.rj.payinjoy

import android.location.Location
import android.location.LocationManager
import com.rj.payinjoy.domain.model.CashProduct
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.ui.bankcard.BindBankCardActivity
import com.rj.payinjoy.ui.devices.BindDevicesActivity
import com.rj.payinjoy.ui.face.FacePayActivity
import com.rj.payinjoy.ui.gathering.GatheringByQRCodeActivity
import com.rj.payinjoy.ui.main.HomeFragment
import com.rj.payinjoy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Get cash and collect by QR code, from the home's two entries. */
class CollectTest : AppTest() {
    /**
     * The bounds are 10 to 50000. The tests below refuse exactly 10 and accept exactly 50000, so
     * the lower bound is exclusive and the upper bound inclusive.
     */
    private val product = CashProduct(ProductNo.FAST_PAY, 10.0, 50000.0)
    private val activity by lazy { start<MainActivity>() }
    /**
     * single() fails if MainActivity ever hosts more than one fragment.
     */
    private val home get() = activity.supportFragmentManager.fragments.single() as HomeFragment

    /**
     * Every successful flow must also have closed its progress dialog by the time the next page
     * starts.
     */
    private fun opened() = activity.nextStarted().also { assertFalse(progressShowing()) }

    @Test
    fun getCashWithinBoundsOpensFacePay() {
        home.getCash(product, 50000.0)
        opened().let {
            assertEquals(FacePayActivity::class.java.name, it.component!!.className)
            // Get cash passes the amount as a double extra; the QR flow below passes it as a
            // String.
            assertEquals(50000.0, it.getDoubleExtra(Navigator.EXTRA_AMOUNT, 0.0), 0.0)
            assertEquals(ProductNo.FAST_PAY, it.getSerializableExtra(Navigator.EXTRA_PRODUCT_NO))
        }
    }

    @Test
    fun amountsOutOfBoundsOrMissingAreRefusedInBothFlows() {
        // Get cash refuses a missing amount as well as both out-of-range ones. Any started
        // activity is cleared after each refusal, so the null check further down covers only the
        // QR flow.
        mapOf(null to "请输入收款金额", 10.0 to "单笔收款须高于10元", 50000.01 to "单笔收款最多50000元").forEach { (amount, message) ->
            home.getCash(product, amount)
            assertEquals(message, waitForToast())
            shadowOf(activity).clearNextStartedActivities()
        }
        mapOf(10.0 to "单笔收款须高于10元", 50000.01 to "单笔收款最多50000元").forEach { (amount, message) ->
            home.gatheringByQRCode(product, amount)
            assertEquals(message, waitForToast())
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        // Unlike get cash, the QR flow accepts a missing amount and opens its page with no amount
        // extra.
        home.gatheringByQRCode(product, null)
        assertNull(opened().getStringExtra(Navigator.EXTRA_AMOUNT))
    }

    @Test
    fun eachGetCashConditionPrompts() {
        // Each step adds a condition to the server state and does not undo the one before. The
        // first prompt is not confirmed, so no page opens for it.
        server.state.settleCardChanged = true
        home.getCash(product, 100.0)
        assertEquals("结算卡审核中，请稍后再试", prompt())

        server.state.codes.forEach { it.bound = false }
        home.getCash(product, 100.0)
        assertEquals("您还未绑定设备号，请先添加设备", prompt(confirm = true))
        assertEquals(BindDevicesActivity::class.java.name, opened().component!!.className)

        server.state.authStatus = "NOT_AUTH"
        home.getCash(product, 100.0)
        assertEquals("请先完成实名认证", prompt(confirm = true))
        assertEquals(BindBankCardActivity::class.java.name, opened().component!!.className)
    }

    @Test
    fun gatheringByQRCodeOpensTheQRCodePage() {
        home.gatheringByQRCode(product, 50.0)
        opened().let {
            assertEquals(GatheringByQRCodeActivity::class.java.name, it.component!!.className)
            assertEquals("50.0", it.getStringExtra(Navigator.EXTRA_AMOUNT))
        }
    }

    @Test
    fun qrCodeWithoutDeviceOrNetInAuthPrompts() {
        server.state.codes.forEach { it.bound = false }
        home.gatheringByQRCode(product, 50.0)
        assertEquals("您还未绑定设备号，请先添加设备", prompt(confirm = true))
        assertEquals(BindDevicesActivity::class.java.name, opened().component!!.className)

        // Devices are bound again, so each prompt in the loop depends only on the auth status.
        server.state.codes.forEach { it.bound = true }
        mapOf("NET_IN_AUTH_WAITING" to "商户入网正在审核中，暂无法使用该产品", "NET_IN_AUTH_FAILED" to "商户入网审核失败，暂无法使用该产品",
                "NOT_AUTH" to "请先完成入网认证").forEach { (status, message) ->
            server.state.authStatus = status
            home.gatheringByQRCode(product, 50.0)
            assertEquals(message, prompt())
        }
    }

    @Test
    fun tryLocationHandsTheLastKnownLocationOrNull() {
        // A non-null starting value, so the null assertion proves the callback ran and was handed
        // null while no provider has a location.
        var handed: Any? = "none yet"
        home.tryLocation { handed = it }
        assertNull(handed)

        val manager = activity.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // With a GPS fix the fragment hands over the app's own domain Location, not the Android
        // one.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER))
        home.tryLocation { handed = it }
        assertTrue(handed is com.rj.payinjoy.domain.model.Location)
    }
}
