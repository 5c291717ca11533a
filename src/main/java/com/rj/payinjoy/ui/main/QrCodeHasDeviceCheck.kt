/*
 * Emits whether the user has a bound device, taken directly from the auth API's hasDevice call.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.core.proxy.API

import io.reactivex.Observable

    internal object QrCodeHasDeviceCheck : () -> Observable<Boolean> {
        override fun invoke(): Observable<Boolean> {
            return API.AUTH.hasDevice()
        }
    }
