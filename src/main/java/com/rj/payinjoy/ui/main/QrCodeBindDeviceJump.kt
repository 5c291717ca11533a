/*
 * Prompt callback for the QR-code flow that opens the bind-devices page, whatever the confirmed
 * flag.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.Navigator

    internal class QrCodeBindDeviceJump(private val fragment: HomeFragment) : (Boolean) -> Unit {
        override fun invoke(confirmed: Boolean) {
            Navigator.jumpToBindDevicesPage(fragment.requireActivity())
        }
    }
