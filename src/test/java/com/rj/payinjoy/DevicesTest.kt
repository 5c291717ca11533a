/*
 * Covers the device manager, my devices and bind devices pages against the server's labels and
 * device codes. Data arrives asynchronously, so each step waits for a view to appear or a field to
 * change before it asserts. The bind test makes its own fresh code through the API and feeds it in
 * as a scan result.
 */
package com.rj.payinjoy

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.ui.devices.BindDevicesActivity
import com.rj.payinjoy.ui.devices.BindDevicesFragment
import com.rj.payinjoy.ui.devices.DeviceManagerActivity
import com.rj.payinjoy.ui.devices.MyDevicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The device manager, my devices and bind devices pages. */
class DevicesTest : AppTest() {

    private fun Activity.labels() = findViewById<LinearLayout>(R.id.llLabelsGroup)

    /**
     * A manager page counts as loaded once the first label row exists in the labels group.
     */
    private fun loadedManager() = start<DeviceManagerActivity>().also { waitFor<View> { it.labels().getChildAt(0) } }

    @Test
    fun deviceManagerCreatesCopiesAndDeletes() {
        val page = loadedManager()
        // These are the four counters as the reset server state fills them.
        assertEquals(listOf("1个", "1个", "0个", "0个"), listOf(R.id.tvTotalDeviceNum, R.id.tvChainBind, R.id.tvProxyBind, R.id.tvCurrentAvailable).map { page.text(it) })
        assertEquals("默认标签", page.text(R.id.tvSelectedLabelForCreate))

        page.tap(R.id.tvSelectedLabelForCreate)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        assertEquals("门店", page.text(R.id.tvSelectedLabelForCreate))
        page.tap(R.id.btnGoCreate2)
        // The new code is the one after PJ10000001, the code present after reset.
        assertEquals("PJ10000002", waitFor { page.text(R.id.tvDeviceCode).ifEmpty { null } })
        page.tap(R.id.btnCopy)
        assertEquals("PJ10000002", page.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        // Deletes the second label row. The total then reads 2, because it now counts the code
        // just created.
        page.labels().getChildAt(1).findViewById<View>(R.id.btnDelete).performClick()
        // waitFor needs null to keep polling, so a false check is mapped to null.
        waitFor { if (page.labels().childCount == 1) true else null }
        assertEquals("2个", page.text(R.id.tvTotalDeviceNum))

        page.tap(R.id.btnGoBind)
        assertEquals(BindDevicesActivity::class.java.name, page.nextStarted().component!!.className)
        page.tap(R.id.btnGoAllot)
        assertEquals("该功能即将上线！", waitForToast())
    }

    @Test
    fun firstLabelHasNoDeleteAndAThirdLabelStopsNewLabels() {
        // With the reset labels a new label can still be made. Adding a third label on the server
        // disables creation, and the first row never offers delete.
        assertTrue(loadedManager().findViewById<Button>(R.id.btnGoCreate).isEnabled)
        server.state.labels.add("加盟")
        val page = loadedManager()
        assertEquals(View.INVISIBLE, page.labels().getChildAt(0).findViewById<View>(R.id.btnDelete).visibility)
        assertFalse(page.findViewById<Button>(R.id.btnGoCreate).isEnabled)
    }

    @Test
    fun myDevicesListsRefreshesAndShowsTheEmptyTitle() {
        val page = start<MyDevicesActivity>()
        val list = page.findViewById<RecyclerView>(R.id.rvList)
        assertEquals("PJ10000001", waitFor { (list.getChildAt(0) as TextView?)?.text })

        // Unbinding every code makes the next refresh return an empty list.
        server.state.codes.forEach { it.bound = false }
        page.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).let {
            // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
            // reflection and called directly instead of simulating a pull gesture.
            SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(it) as SwipeRefreshLayout.OnRefreshListener
        }.onRefresh()
        val empty = page.findViewById<TextView>(R.id.tvEmpty)
        waitFor { if (empty.visibility == View.VISIBLE) true else null }
        assertEquals("您还没有添加设备/激活码", empty.text.toString())

        page.tap(R.id.btnAddDevice)
        assertEquals(BindDevicesActivity::class.java.name, page.nextStarted().component!!.className)
    }

    @Test
    fun bindDevicesRefusesEmptyAndUnknownCodesAndBindsANewOne() {
        val page = start<BindDevicesActivity>()
        val code = page.findViewById<TextView>(R.id.etDevicesNo)
        // Input that is only whitespace is refused the same way as empty input.
        listOf("", "  ").forEach {
            code.text = it
            page.tap(R.id.btnBindDevice)
            assertEquals("请输入设备号", waitForToast())
        }
        code.text = "PJ404"
        page.tap(R.id.btnBindDevice)
        assertEquals("设备号不存在", waitForToast())

        // Made through the API directly, so binding this code succeeds.
        val made = API.LOGIC.createDeviceCodeByLabel("门店").blockingFirst()
        page.tap(R.id.ivScanDevicesNo)
        val scan = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(BindDevicesFragment.SCAN_ACTION, scan.action)
        // Answering the scan request with RESULT_OK and the SCAN_RESULT extra fills the code
        // field, as a scanner would.
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(BindDevicesFragment.SCAN_RESULT, made))
        assertEquals(made, code.text.toString())
        page.tap(R.id.btnBindDevice)
        assertEquals("绑定成功", waitForToast())
        // A successful bind closes the page.
        assertTrue(page.isFinishing)
    }
}
