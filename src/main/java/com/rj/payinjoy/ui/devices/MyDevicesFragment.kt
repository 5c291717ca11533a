/*
 * The my devices page loads the bound devices with getMyDevice and shows each device number as a
 * text cell. Its bind action opens the device binding page.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.ui.base.HostActivity
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.listcell.TextCell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter

import io.reactivex.Observable

class MyDevicesActivity : HostActivity() {
    override fun createPage() = MyDevicesFragment()
}

class MyDevicesFragment : CommonFragmentPresenter<MyDevicesDelegate, MyDevicesDelegate.Callback, List<Cell>>(),
        MyDevicesDelegate.Callback {
    override val viewDelegate = MyDevicesDelegate()

    override fun getInitialRequest(id: Any?): Observable<List<Cell>> =
            API.LOGIC.getMyDevice().map { data -> data.list.map { TextCell(it.deviceNo) } }

    override fun onBindDevice() = Navigator.jumpToBindDevicesPage(requireActivity())
}
