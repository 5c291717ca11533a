/*
 * Prompt callback that opens the bind-devices page through the parent handler's fragment, whatever
 * the confirmed flag.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.Navigator

    internal class GetCashBindDeviceJump(private val parent: GetCashConditionHandler) : (Boolean) -> Unit {
        override fun invoke(confirmed: Boolean) {
            Navigator.jumpToBindDevicesPage(parent.fragment.requireActivity())
        }
    }
