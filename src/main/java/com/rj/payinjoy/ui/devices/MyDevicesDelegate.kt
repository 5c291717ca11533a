/*
 * Shows the list of the user's devices with an add button and a custom empty-state title, and
 * forwards the add button's click to Callback.onBindDevice.
 */
package com.rj.payinjoy.ui.devices

import android.view.View
import android.widget.TextView

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class MyDevicesDelegate :
        ItemListDelegate<MyDevicesDelegate.Callback, Cell>() {
    /**
     * The swipe-refresh layout is reported to the base class as this screen's data view.
     */
    override val dataViewId: Int
        get() = R.id.swipe_refresh_layout

    override val rootLayoutId: Int
        get() = R.layout.fragment_my_devices

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // The add button is an included layout: its inner tvButtonText gets the caption, while the
        // click is bound to the outer view, whose id onViewClick matches.
        containerView.findViewById<View>(R.id.btnAddDevice).let {
            it.findViewById<TextView>(R.id.tvButtonText).setText(R.string.add_devices)
            bindClickEvent(it)
        }
    }

    override fun onConfigurationEmptyOption(option: BaseViewDelegate.StateOption) {
        option.setTitle("您还没有添加设备/激活码")
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btnAddDevice -> {
                viewCallback.onBindDevice()
            }
        }
    }

    interface Callback : ItemListDelegate.ItemListDelegateCallback<Cell> {
        fun onBindDevice()
    }
}
