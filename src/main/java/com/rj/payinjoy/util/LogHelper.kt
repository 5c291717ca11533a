/*
 * Writes info-level Logcat lines under one shared tag through the system instance.
 */
package com.rj.payinjoy.util

import android.util.Log

class LogHelper private constructor(private val tag: String) {

    fun i(message: String) {
        Log.i(tag, message)
    }

    companion object {
        val system = LogHelper("PayInJoy")
    }
}
