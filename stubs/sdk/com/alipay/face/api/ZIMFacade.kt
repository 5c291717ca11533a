// Stand-in for the ZIM face verification SDK, a camera device that no registry serves. It answers at
// once with [resultCode] (1000, success, unless a caller sets another) and a small image.
package com.alipay.face.api

import android.content.Context

class ZIMResponse(val code: Int, val msg: String, val reason: String, val deviceToken: String, val bitmap: ByteArray)

interface ZIMCallback {
    fun response(response: ZIMResponse): Boolean
}

class ZIMFacade internal constructor() {

    fun verify(zimId: String, useMsgBox: Boolean, callback: ZIMCallback) {
        val code = resultCode
        callback.response(ZIMResponse(code, if (code == 1000) "ok" else "failed", "", zimId, if (code == 1000) byteArrayOf(1, 2, 3) else ByteArray(0)))
    }

    companion object {
        var resultCode = 1000

        fun getMetaInfos(context: Context?): String = "{\"model\":\"${android.os.Build.MODEL}\"}"
    }
}

object ZIMFacadeBuilder {
    fun create(context: Context?) = ZIMFacade()
}
