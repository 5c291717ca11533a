/*
 * Renders the device binding form and turns its two clicks into Callback calls. The bind button
 * reads the entered device number and forwards it, and the scan icon calls onScanDevice.
 * setDeviceCode lets the caller fill the same input field that the bind button reads.
 */
package com.rj.payinjoy.ui.devices

import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil

class BindDevicesDelegate : CommonViewDelegate<BindDevicesDelegate.Callback, DevicesInfo>() {
    override val rootLayoutId: Int = R.layout.fragment_bind_devices

    /**
     * Zero means no page-state flag bits are set for this screen.
     */
    override val pageStateFlags: Int
        get() = 0

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(containerView.findViewById(R.id.btnBindDevice), containerView.findViewById(R.id.ivScanDevicesNo))
    }

    override fun setInitialData(data: DevicesInfo) {

    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btnBindDevice -> {
                val deviceCode = containerView.findViewById<AppCompatEditText>(R.id.etDevicesNo).getStringText()
                // An empty entry only shows a toast and never reaches onBindDevice.
                if (deviceCode.isEmpty()) {
                    ToastUtil.showShortToast(R.string.please_input_devices_no)
                } else {
                    viewCallback.onBindDevice(deviceCode)
                }
            }
            R.id.ivScanDevicesNo -> {
                viewCallback.onScanDevice()
            }
        }
    }

    /**
     * Overwrites the input field, so the next bind click sends this value unless the user edits
     * it.
     */
    fun setDeviceCode(data: String) {
        containerView.findViewById<AppCompatEditText>(R.id.etDevicesNo).setText(data)
    }

    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onBindDevice(deviceNo: String)

        fun onScanDevice()
    }
}
