/*
 * The QR code collection page. Its initial request id is the amount string from the intent, and
 * getQRCodeInfo returns the code text and amount. The delegate renders the code into a 360 by 360
 * bitmap with ZXing and shows the amount beside it. The default pageStateFlags keeps the automatic
 * load on.
 */
package com.rj.payinjoy.ui.gathering

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.QRCodeInfo
import com.rj.payinjoy.ui.base.HostActivity
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter

import io.reactivex.Observable

class GatheringByQRCodeActivity : HostActivity() {
    override fun createPage() = GatheringByQRCodeFragment()
}

/** The QR code that collects the amount passed in, or any amount when there is none. */
class GatheringByQRCodeFragment : CommonFragmentPresenter<GatheringByQRCodeDelegate,
        CommonViewDelegate.CommonViewDelegateCallback, QRCodeInfo>(), CommonViewDelegate.CommonViewDelegateCallback {
    override val viewDelegate = GatheringByQRCodeDelegate()
    /**
     * Read lazily at request time, because the activity is not available when the fragment is
     * constructed.
     */
    override val initialRequestId: () -> Any? = { requireActivity().intent.getStringExtra(Navigator.EXTRA_AMOUNT) }

    /**
     * A missing amount extra gives null, which is sent as "".
     */
    override fun getInitialRequest(id: Any?): Observable<QRCodeInfo> = API.LOGIC.getQRCodeInfo(id as String? ?: "")
}

class GatheringByQRCodeDelegate : CommonViewDelegate<CommonViewDelegate.CommonViewDelegateCallback, QRCodeInfo>() {
    override val rootLayoutId: Int = R.layout.fragment_gathering_by_qrcode

    override fun setInitialData(data: QRCodeInfo) {
        // Encoding runs on the main thread, since setInitialData is delivered there.
        val matrix = QRCodeWriter().encode(data.qrCode, BarcodeFormat.QR_CODE, 360, 360)
        // Pixels are row-major, as createBitmap expects. Index i maps to column i % width and row
        // i / width; with width 360, i = 725 gives column 5, row 2. Set modules become black.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        containerView.findViewById<ImageView>(R.id.ivQRCode)
                .setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
        // Shows the amount the server returned, not the one passed in.
        containerView.findViewById<TextView>(R.id.tvAmount).text = data.amount
    }
}
