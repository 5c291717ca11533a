/*
 * Shows the customer center as an item list with a toolbar and five entry rows. bindView sends
 * every row to one shared click handler, and onViewClick maps each row's view id to its own
 * Callback method, so the presenter that implements Callback decides what each entry does.
 */
package com.rj.payinjoy.ui.customer

import android.view.View

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class CustomerCenterDelegate :
        ItemListDelegate<CustomerCenterDelegate.Callback, Cell>() {
    override val rootLayoutId: Int = R.layout.fragment_customer_center

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        resetToolbar(containerView.findViewById(R.id.tbToolbar), containerView.findViewById(R.id.tvToolbarTitle))
        // All five rows go through one handler, so a new row also needs an id case in onViewClick
        // and a matching Callback method.
        bindClickEvent(containerView.findViewById(R.id.tvOnlineCustomerService),
                containerView.findViewById(R.id.tvMyTutor),
                containerView.findViewById(R.id.tvNotice),
                containerView.findViewById(R.id.tvCourse),
                containerView.findViewById(R.id.tvFeedback))

    }

    override fun onViewClick(v: View) {
        // Base handling runs first; any id not listed below falls through the when without a
        // callback.
        super.onViewClick(v)
        when (v.id) {
            R.id.tvOnlineCustomerService -> viewCallback.onOnlineCustomerServiceClick()
            R.id.tvMyTutor -> viewCallback.onMyTutorClick()
            R.id.tvNotice -> viewCallback.onNoticeClick()
            R.id.tvCourse -> viewCallback.onCourseClick()
            R.id.tvFeedback -> viewCallback.onFeedbackClick()
        }
    }

    interface Callback : ItemListDelegate.ItemListDelegateCallback<Cell> {
        fun onOnlineCustomerServiceClick()
        fun onMyTutorClick()
        fun onNoticeClick()
        fun onCourseClick()
        fun onFeedbackClick()
    }
}
