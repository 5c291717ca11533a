// Stand-in for the MegLive face SDK, a camera device that no registry serves. Pre-detect always
// succeeds; detect answers at once with [detectCode] (1000, success, unless a caller sets another).
package com.megvii.meglive_sdk.manager

import android.content.Context
import com.megvii.meglive_sdk.listener.DetectCallback
import com.megvii.meglive_sdk.listener.PreCallback

class MegLiveManager private constructor() {
    private var bizToken = ""

    fun preDetect(context: Context, bizToken: String, language: String?, host: String, callback: PreCallback) {
        this.bizToken = bizToken
        callback.onPreStart()
        callback.onPreFinish(bizToken, 1000, "")
    }

    fun startDetect(callback: DetectCallback) {
        val code = detectCode
        callback.onDetectFinish(bizToken, code, if (code == 1000) "" else "detect failed", if (code == 1000) "face" else "")
    }

    companion object {
        var detectCode = 1000
        private val instance = MegLiveManager()

        fun getInstance() = instance
    }
}
