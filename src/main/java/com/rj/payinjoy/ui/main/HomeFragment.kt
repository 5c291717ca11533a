/*
 * The home page loads the manager's home data and starts the two collection flows. Each flow shows
 * a progress indicator and sends one request, whose success goes to a handler built with this
 * fragment and the amount. onRequestFailed hides the progress and toasts the error for every
 * failure. tryLocation hides the progress before handing over the city.
 */
package com.rj.payinjoy.ui.main

import android.content.Intent
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ApiException
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.HomeManagerResp
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.tools.face.FaceHelper
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

import io.reactivex.Observable

/** The manager home, and the two ways to collect a payment: get cash and QR code. */
class HomeFragment : CommonFragmentPresenter<HomeManagerDelegate, HomeManagerDelegate.Callback, HomeManagerResp>(),
        HomeManagerDelegate.Callback {
    override val viewDelegate = HomeManagerDelegate()

    override fun getInitialRequest(id: Any?): Observable<HomeManagerResp> = API.LOGIC.getManagerHomeData()

    /** Collects [amount] by card: conditions, then location, then the face pay page. */
    fun getCash(product: ProductInfo, amount: Double?) {
        StyleHelper.showProgress(context)
        // The product is the request id, so the handler receives it along with the condition.
        ProxyFactory.createIdProxy(GetCashProductCondition)
                .onSuccess(GetCashConditionHandler(this, amount))
                .onFailed { _, e -> onRequestFailed(e) }
                .request(product)
    }

    /** Collects [amount], or any amount when null, by QR code: device, auth, location, QR code page. */
    fun gatheringByQRCode(product: ProductInfo, amount: Double?) {
        StyleHelper.showProgress(context)
        // Proxy has no id, so the product and amount travel in the handler instead.
        ProxyFactory.createProxy(QrCodeHasDeviceCheck)
                .onSuccess(QrCodeHasDeviceHandler(this, product, amount))
                .onFailed(::onRequestFailed)
                .request()
    }

    /**
     * Shows no progress itself; its failures still hide the indicator through onRequestFailed.
     */
    fun realGatheringByQRCode(product: ProductInfo, amount: Double?) {
        ProxyFactory.createIdProxy(RealGatheringProductAuth)
                .onSuccess(RealGatheringAuthHandler(this, amount))
                .onFailed { _, e -> onRequestFailed(e) }
                .request(product)
    }

    private fun onRequestFailed(e: ApiException) {
        StyleHelper.hideProgress(context)
        ToastUtil.showShortToast(e.displayMessage)
    }

    /** Hands the last known location and its city, or null when there is none, and hides the progress. */
    fun tryLocation(callback: (Location?) -> Unit) {
        val manager = requireContext().getSystemService(LocationManager::class.java)
        val last = try {
            // Takes the first enabled provider that has a cached fix; no fresh fix is requested.
            manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            // Without location permission the lookup throws, and the result is treated as no
            // location.
            null
        }
        val location = last?.let {
            @Suppress("DEPRECATION")
            Location(Geocoder(requireContext()).getFromLocation(it.latitude, it.longitude, 1)?.firstOrNull()?.locality)
        }
        // Hidden in every outcome before the callback runs.
        StyleHelper.hideProgress(context)
        callback(location)
    }

    fun onNotAuth(status: AuthStatus, message: String) {
        // Only NOT_AUTH passes a listener, which starts a MEG_LIVE scan; other statuses pass null.
        StyleHelper.showModalCenterToast(requireActivity(), message, if (status == AuthStatus.NOT_AUTH) {
            { _ -> FaceHelper.startFaceScan(requireActivity(), FaceType.MEG_LIVE) }
        } else null)
    }

    override fun onImageBannerPageClick(url: String?) {
        // A null url returns without starting anything.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return)))
    }

    override fun onManageDevices() = Navigator.jumpToDeviceManagerPage(requireActivity())

    override fun onGetIncome() = notOpenYet()

    override fun onCreateAccountFace2Face() = notOpenYet()

    override fun onCheckTodayPerformance() = notOpenYet()

    override fun onCheckProxyPolicy() = notOpenYet()

    override fun onActionClick(action: Int) = notOpenYet()
}
