// Stand-in for the kelin OkPermission library (not served by any registry): reports whether the
// permissions are granted now and asks the system for the missing ones; it waits for no answer.
package com.kelin.okpermission

import android.app.Activity
import android.content.pm.PackageManager

class OkPermission private constructor(private val activity: Activity) {
    private val permissions = mutableListOf<String>()

    fun addDefaultPermissions(vararg names: String) = apply { permissions += names }

    fun checkAndApply(listener: (granted: Boolean, denied: Array<String>) -> Unit) {
        val denied = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }.toTypedArray()
        if (denied.isNotEmpty()) activity.requestPermissions(denied, 1)
        listener(denied.isEmpty(), denied)
    }

    companion object {
        fun with(activity: Activity) = OkPermission(activity)
    }
}
