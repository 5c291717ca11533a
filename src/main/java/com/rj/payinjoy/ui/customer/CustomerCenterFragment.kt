/*
 * The customer center page loads its entries from getCustomerCenterData and shows each title as a
 * text cell. Its shortcut actions all show the not-yet-open notice.
 */
package com.rj.payinjoy.ui.customer

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.ui.base.HostActivity
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.listcell.TextCell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter

import io.reactivex.Observable

class CustomerCenterActivity : HostActivity() {
    override fun createPage() = CustomerCenterFragment()
}

class CustomerCenterFragment : CommonFragmentPresenter<CustomerCenterDelegate, CustomerCenterDelegate.Callback, List<Cell>>(),
        CustomerCenterDelegate.Callback {
    override val viewDelegate = CustomerCenterDelegate()
    /**
     * The id this supplies is not used by getInitialRequest below.
     */
    override val initialRequestId: () -> Any? = InitialRequestIdProvider

    /**
     * Mapping runs before delivery to the main thread, so the delegate receives ready cells.
     */
    override fun getInitialRequest(id: Any?): Observable<List<Cell>> =
            API.LOGIC.getCustomerCenterData().map { data -> data.list.map { TextCell(it.title) } }

    override fun onOnlineCustomerServiceClick() = notOpenYet()

    override fun onMyTutorClick() = notOpenYet()

    override fun onNoticeClick() = notOpenYet()

    override fun onCourseClick() = notOpenYet()

    override fun onFeedbackClick() = notOpenYet()
}
