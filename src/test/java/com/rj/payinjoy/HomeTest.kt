/*
 * Checks the loaded home screen: the greeting, the balance masked until the eye switch is tapped,
 * one banner page per banner, and where taps on devices, a banner and the third action lead.
 */
package com.rj.payinjoy

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.kelin.banner.view.BannerView
import com.rj.payinjoy.ui.devices.DeviceManagerActivity
import com.rj.payinjoy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class HomeTest : AppTest() {

    /**
     * Returns the text as displayed, after the transformation that masks the balance, copied into
     * a plain String for comparison.
     */
    private fun TextView.shown() = transformationMethod.getTransformation(text, this).let { t -> String(CharArray(t.length) { t[it] }) }

    /**
     * The home counts as loaded once the balance text is non-empty.
     */
    private fun loadedHome() = start<MainActivity>().also { home -> waitFor<String> { home.text(R.id.tvBalance).ifEmpty { null } } }

    @Test
    fun homeShowsNicknameBalanceMaskedUntilEyeTappedAndOneBannerPagePerBanner() {
        val home = loadedHome()
        val balance = home.findViewById<TextView>(R.id.tvBalance)

        assertEquals("Hi.Alice", home.text(R.id.tvUserName))
        assertEquals("*********", balance.shown())
        home.tap(R.id.tvEyeSwitcher)
        assertEquals("12,345.67", balance.shown())
        assertEquals("321.50", home.findViewById<TextView>(R.id.tvTodayPerformance).shown())
        home.tap(R.id.tvEyeSwitcher)
        assertEquals("*********", balance.shown())
        assertEquals(2, home.findViewById<BannerView>(R.id.bvImageBanner).childCount)
    }

    @Test
    fun tapsOpenDeviceManagerTheBannerLinkOrTheNotice() {
        val home = loadedHome()
        home.tap(R.id.tvManageDevices)
        assertEquals(DeviceManagerActivity::class.java.name, home.nextStarted().component!!.className)

        // Lets one second of delayed main-thread work run before the banner is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Child 1 is the second banner page. Tapping it opens that page's link with ACTION_VIEW.
        home.findViewById<BannerView>(R.id.bvImageBanner).getChildAt(1).performClick()
        home.nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/cashback", it.dataString)
        }

        home.tap(R.id.tvHomeAction3)
        assertEquals("该功能即将上线！", waitForToast())
    }
}
