/*
 * Puts text on the system clipboard as unlabeled plain text and confirms it with a short toast.
 */
package com.rj.payinjoy.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.rj.payinjoy.util.ToastUtil

object ShareHelper {

    fun copyUrl(context: Context, text: String) {
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, text))
        ToastUtil.showShortToast("已复制")
    }
}
