/*
 * Opens the customer centre and waits for its two server rows. It checks their texts and the
 * toolbar title, then checks that the tutor entry only shows the not-yet-open notice.
 */
package com.rj.payinjoy

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rj.payinjoy.ui.customer.CustomerCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomerCenterTest : AppTest() {

    @Test
    fun listsTheServerEntriesAndTheRowsShowTheNotice() {
        val page = start<CustomerCenterActivity>()
        val list = page.findViewById<RecyclerView>(R.id.rvList)
        // getChildAt(1) stays null until the second row is laid out, which keeps waitFor polling.
        waitFor { list.getChildAt(1) }
        assertEquals(listOf("如何绑定设备", "收款多久到账"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        assertEquals("客户中心", page.text(R.id.tvToolbarTitle))

        page.tap(R.id.tvMyTutor)
        assertEquals("该功能即将上线！", waitForToast())
    }
}
