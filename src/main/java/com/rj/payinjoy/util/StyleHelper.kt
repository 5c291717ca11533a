/*
 * Shows the app's blocking dialogs: one progress dialog at a time, held in a single shared field,
 * and a modal prompt that can't be cancelled. showProgress closes any earlier progress dialog
 * before it opens a new one, so hideProgress dismisses whatever is showing, whichever context
 * opened it.
 */
package com.rj.payinjoy.util

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

object StyleHelper {
    private var progress: Dialog? = null

    fun showProgress(context: Context?) {
        // A null or non-Activity context shows nothing, because a dialog needs an activity window.
        if (context !is Activity) return
        hideProgress(context)
        progress = ProgressDialog.show(context, null, "请稍候…")
    }

    fun hideProgress(context: Context?) {
        progress?.dismiss()
        progress = null
    }

    /** A modal prompt with one confirm button; [onConfirm] gets true when it is tapped. */
    fun showModalCenterToast(activity: Activity, message: String, onConfirm: ((Boolean) -> Unit)? = null) {
        AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定") { _, _ -> onConfirm?.invoke(true) }
                .show()
    }
}
