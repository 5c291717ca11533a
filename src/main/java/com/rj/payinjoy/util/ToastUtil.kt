/*
 * Shows toasts against the application context, so callers need no activity. Every public method
 * goes through show: plain, resource and notice texts get short toasts, and long and error texts
 * get long ones.
 */
package com.rj.payinjoy.util

import android.widget.Toast
import com.rj.payinjoy.core.AppModule

object ToastUtil {

    fun showShortToast(text: String) = show(text, Toast.LENGTH_SHORT)

    fun showShortToast(textId: Int) = show(AppModule.getContext().getString(textId), Toast.LENGTH_SHORT)

    fun showLongToast(text: String) = show(text, Toast.LENGTH_LONG)

    fun showErrorToast(text: String) = show(text, Toast.LENGTH_LONG)

    /** The notice for functions that are not open yet. */
    fun showAlertToast(text: String) = show(text, Toast.LENGTH_SHORT)

    private fun show(text: String, duration: Int) {
        Toast.makeText(AppModule.getContext(), text, duration).show()
    }
}
