// Stand-in for the MegLive face SDK, a camera device that no registry serves (see MegLiveManager).
package com.megvii.meglive_sdk.listener

interface PreCallback {
    fun onPreStart()

    fun onPreFinish(token: String, errorCode: Int, errorMessage: String)
}

fun interface DetectCallback {
    fun onDetectFinish(token: String, errorCode: Int, errorMessage: String, data: String)
}
