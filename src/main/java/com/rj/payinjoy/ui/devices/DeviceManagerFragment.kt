/*
 * The device manager page loads the store's device counts and label templates. It lets the user
 * pick a label, create a device code for it, or delete it. getInitialRequest stores the template
 * list in labels as a side effect, and the picker reads that list, so the picker is empty until
 * the first load succeeds.
 */
package com.rj.payinjoy.ui.devices

import androidx.appcompat.app.AlertDialog
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.DeviceMangerResp
import com.rj.payinjoy.ui.base.HostActivity
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter

import io.reactivex.Observable

class DeviceManagerActivity : HostActivity() {
    override fun createPage() = DeviceManagerFragment()
}

class DeviceManagerFragment : CommonFragmentPresenter<DeviceMangerDelegate, DeviceMangerDelegate.Callback, DeviceMangerResp>(),
        DeviceMangerDelegate.Callback {
    override val viewDelegate = DeviceMangerDelegate()
    /**
     * Template names from the last successful load.
     */
    private var labels: List<String> = emptyList()

    /**
     * doOnNext keeps the templates before the data reaches setInitialData.
     */
    override fun getInitialRequest(id: Any?): Observable<DeviceMangerResp> =
            API.LOGIC.getDeviceManagerData().doOnNext { labels = it.templateList }

    override fun onGoBind() = Navigator.jumpToBindDevicesPage(requireActivity())

    override fun onSelectedLabelForCreate() {
        // which indexes labels as shown: with ["A","B"], tapping the second row sets "B".
        AlertDialog.Builder(requireContext())
                .setItems(labels.toTypedArray()) { _, which -> viewDelegate.setDeviceLabel(labels[which]) }
                .show()
    }

    override fun onCreateDeviceCode(label: String) {
        ProxyFactory.createIdProxy(API.LOGIC::createDeviceCodeByLabel)
                .onSuccess { _, code -> viewDelegate.setDeviceCode(code) }
                .request(label)
    }

    override fun onDeleteLabel(label: String) {
        ProxyFactory.createIdProxy(API.LOGIC::deleteLabel)
                .onSuccess { _, _ -> requestInitialData() }
                .request(label)
    }

    override fun onGoAllot() = notOpenYet()

    override fun onGoCreateLabel() = notOpenYet()

    override fun onAutoAllot() = notOpenYet()

    override fun onManualAllot() = notOpenYet()

    override fun onCheckLabel(label: String) = notOpenYet()

    override fun onCheckNotBindDevicesCodeList() = notOpenYet()
}
