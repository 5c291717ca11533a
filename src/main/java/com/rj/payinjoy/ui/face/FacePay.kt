/*
 * The face pay page starts a STILL face scan as soon as its view is ready. When the scan returns,
 * it requests the default trade card, passing the first scan result as the account together with
 * the amount, city and product from the launching intent. pageStateFlags is 0, so the scan
 * callback is the only trigger. The delegate then shows the card's bank name and number.
 */
package com.rj.payinjoy.ui.face

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.GetCashBaseData
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.tools.face.FaceHelper
import com.rj.payinjoy.ui.base.HostActivity
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter

import io.reactivex.Observable

class FacePayActivity : HostActivity() {
    override fun createPage() = FacePayFragment()
}

/** Face pay: a face scan (STILL), then the card that pays the amount. */
class FacePayFragment : CommonFragmentPresenter<FacePayDelegate,
        CommonViewDelegate.CommonViewDelegateCallback, GetCashBaseData>(), CommonViewDelegate.CommonViewDelegateCallback {
    override val viewDelegate = FacePayDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty scan result gives a null id, which is passed on as a null account.
        FaceHelper.startFaceScan(requireActivity(), FaceType.STILL) { requestInitialData(it.firstOrNull()) }
    }

    override fun getInitialRequest(id: Any?): Observable<GetCashBaseData> = requireActivity().intent.let {
        // Defaults apply when extras are missing: a missing amount becomes 0.0, a missing or null
        // city becomes "". The ProductNo cast relies on the extra that Navigator always puts.
        API.LOGIC.getDefaultTradeCreditCard(id as PayAccountInfo?, it.getDoubleExtra(Navigator.EXTRA_AMOUNT, 0.0),
                it.getStringExtra(Navigator.EXTRA_CITY_NAME) ?: "", it.getSerializableExtra(Navigator.EXTRA_PRODUCT_NO) as ProductNo)
    }
}

class FacePayDelegate : CommonViewDelegate<CommonViewDelegate.CommonViewDelegateCallback, GetCashBaseData>() {
    override val rootLayoutId: Int = R.layout.fragment_face_pay

    /**
     * Zero stops the base class from loading before the scan finishes.
     */
    override val pageStateFlags: Int
        get() = 0

    override fun setInitialData(data: GetCashBaseData) {
        containerView.findViewById<TextView>(R.id.tvBankName).text = data.bankName
        containerView.findViewById<TextView>(R.id.tvCardNo).text = data.cardNo
    }
}
