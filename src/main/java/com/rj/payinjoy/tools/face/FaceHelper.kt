/*
 * Runs a face-verification flow, then turns its result into either navigation or a callback.
 * startFaceScan stores the activity, the requested FaceType and the success listener, then asks
 * for camera permission. Once permission is granted, a biz token is fetched from the server, and
 * the token's own faceType decides whether the ZIM facade or the MegLive pre-detect/detect path
 * runs. Both paths end in doOnVerify, which posts the token and image to the server and hands the
 * accounts to onVerifySuccess. All state lives in this singleton, so a new scan overwrites the
 * previous one.
 */
package com.rj.payinjoy.tools.face

import android.Manifest
import android.app.Activity
import com.alipay.face.api.ZIMCallback
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.kelin.okpermission.OkPermission
import com.megvii.meglive_sdk.listener.PreCallback
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.ui.main.MainActivity
import com.rj.payinjoy.util.LogHelper
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import java.lang.ref.WeakReference

object FaceHelper : PreCallback {
    /**
     * Held weakly so the singleton does not keep a finished activity alive; activity can therefore
     * be null and is passed on as-is.
     */
    private var weakActivity: WeakReference<Activity>? = null
    private val activity get() = weakActivity?.get()
    private var onFaceSuccessListener: ((List<PayAccountInfo>) -> Unit)? = null

    fun startFaceScan(activity: Activity, faceType: FaceType, onSuccess: ((List<PayAccountInfo>) -> Unit)? = null) {
        this.onFaceSuccessListener = onSuccess
        this.weakActivity = WeakReference(activity)
        // Must be set before the permission check, because the grant callback and doOnVerify read
        // this field rather than the argument.
        this.mFaceType = faceType
        OkPermission
                .with(activity)
                .addDefaultPermissions(Manifest.permission.CAMERA)
                .checkAndApply { granted, _ ->
                    if (granted) mFaceType?.also { onStartFaceIdPage(it) }
                }
    }

    private fun onStartFaceIdPage(faceType: FaceType) {
        StyleHelper.showProgress(activity)

        // The SDK is chosen by the faceType in the returned token, not by the type that was
        // requested.
        ProxyFactory.createIdProxy { type: FaceType ->
            API.LOGIC.getFaceBizToken(type, ZIMFacade.getMetaInfos(activity))
        }.onSuccess { _, token ->
            if (token.faceType == FaceType.STILL) {
                doAntFaceVerify(token.token)
            } else {
                // Passing this as the PreCallback makes onPreFinish the next step; the progress
                // shown above stays up until a later hide.
                MegLiveManager.getInstance().preDetect(AppModule.getContext(), token.token, null, "https://api.megvii.com", this)
            }
        }.onFailed { _, e ->
            StyleHelper.hideProgress(activity)
            ToastUtil.showShortToast(e.displayMessage)
        }.request(faceType)
    }

    private fun doAntFaceVerify(zimId: String) {
        val zimFacade = ZIMFacadeBuilder.create(activity)
        zimFacade.verify(zimId, true, object : ZIMCallback {
            override fun response(response: ZIMResponse): Boolean {
                LogHelper.system.i("刷脸结果：code=" + response.code + " | message=" + response.msg + " | reason=" + response.reason + " | token=" + response.deviceToken)
                if (1000 == response.code) {
                    doOnVerify(zimId, response.bitmap)
                } else {
                    StyleHelper.hideProgress(activity)
                    getAntFaceErrorTipByCode(response.code)?.let {
                        ToastUtil.showLongToast(it)
                    }
                }
                return true
            }
        })
    }

    /**
     * Holds the most recently requested type; doOnVerify dereferences it with !!, so startFaceScan
     * must run first.
     */
    private var mFaceType: FaceType? = null

    /**
     * Routing follows the requested mFaceType, so a token of one type can still finish under the
     * other branch.
     */
    private fun onVerifySuccess(accounts: List<PayAccountInfo>) {
        activity?.also {
            if (mFaceType == FaceType.MEG_LIVE) {
                Navigator.jumpToBindBankCardPage(it, false)
                // Keeps MainActivity open, while any other host activity is closed after
                // navigating.
                if (it !is MainActivity) it.finish()
            } else if (mFaceType == FaceType.STILL) {
                onFaceSuccessListener?.invoke(accounts)
            }
        }
    }

    override fun onPreFinish(token: String, errorCode: Int, errorMessage: String) {
        // Only code 1000 moves on to detection; anything else ends the flow with the SDK's
        // message.
        if (errorCode != 1000) {
            StyleHelper.hideProgress(activity)
            ToastUtil.showErrorToast(errorMessage)
        } else {
            MegLiveManager.getInstance().startDetect { bizToken, detectCode, _, data ->
                if (detectCode != 1000) {
                    StyleHelper.hideProgress(activity)
                    // Only 9000 shows a toast; every other failure code just hides the progress.
                    when (detectCode) {
                        // detection timed out
                        9000 -> ToastUtil.showErrorToast("验证超时")
                    }
                } else {
                    doOnVerify(bizToken, data.toByteArray())
                }
            }
        }
    }

    private fun doOnVerify(bizToken: String, image: ByteArray) {
        // The token and the image travel together as a Pair, since the proxy takes a single
        // request argument.
        ProxyFactory.createIdProxy { pair: Pair<String, ByteArray> ->
            API.LOGIC.verifyFace(mFaceType!!, pair.first, pair.second)
        }
                .onSuccess { _, data ->
                    StyleHelper.hideProgress(activity)
                    onVerifySuccess(data)
                }.onFailed { _, e ->
                    StyleHelper.hideProgress(activity)
                    ToastUtil.showShortToast(e.displayMessage)
                }
                .request(bizToken to image)
    }

    // Maps a ZIM verify result code to a tip; null means no tip is shown.
    private fun getAntFaceErrorTipByCode(code: Int): String? {
        return when (code) {
            2002 -> "网络错误"
            // Returning null here means the caller shows no toast for this code.
            1003 -> null
            1001 -> "系统错误"
            2006 -> "刷脸失败"
            else -> "未知错误"
        }
    }

    override fun onPreStart() {}
}
