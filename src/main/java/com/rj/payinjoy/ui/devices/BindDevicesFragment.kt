/*
 * The device binding page. The delegate reports a typed code through onBindDevice or asks for a
 * scan through onScanDevice. A scan starts an external app through the ZXing SCAN action, and its
 * result is written back into the delegate's code field for the user to submit. A successful bind
 * shows a toast and closes the page.
 */
package com.rj.payinjoy.ui.devices

import android.app.Activity
import android.content.Intent
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.ui.base.HostActivity
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.ToastUtil

class BindDevicesActivity : HostActivity() {
    override fun createPage() = BindDevicesFragment()
}

/** Binds a device by its code, typed or scanned by the ZXing scanner app. */
class BindDevicesFragment : CommonFragmentPresenter<BindDevicesDelegate, BindDevicesDelegate.Callback, DevicesInfo>(),
        BindDevicesDelegate.Callback {
    override val viewDelegate = BindDevicesDelegate()

    override fun onBindDevice(deviceNo: String) {
        ProxyFactory.createIdProxy(API.LOGIC::bindDevice)
                .onSuccess { _, _ ->
                    ToastUtil.showShortToast("绑定成功")
                    // The page closes only on success; failures keep it open with the default
                    // toast.
                    requireActivity().finish()
                }
                .request(deviceNo)
    }

    @Suppress("DEPRECATION")
    override fun onScanDevice() = startActivityForResult(Intent(SCAN_ACTION), REQUEST_SCAN)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            // A cancelled scan leaves the field unchanged. An OK result without text clears it to
            // "".
            viewDelegate.setDeviceCode(data?.getStringExtra(SCAN_RESULT) ?: "")
        }
    }

    companion object {
        const val SCAN_ACTION = "com.google.zxing.client.android.SCAN"
        const val SCAN_RESULT = "SCAN_RESULT"
        /**
         * Identifies the scan in onActivityResult.
         */
        private const val REQUEST_SCAN = 1
    }
}
