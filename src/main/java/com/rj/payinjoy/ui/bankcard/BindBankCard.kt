/*
 * The bank card binding page. BindBankCardActivity hosts the fragment. When Submit is tapped, the
 * delegate reads the card number and phone from the form and calls onSubmit, and the fragment
 * sends them to updateBankCard. Nothing loads at start because pageStateFlags is 0. A failure
 * shows ProxyFactory's default toast and leaves the page open so the user can retry.
 */
package com.rj.payinjoy.ui.bankcard

import android.view.View
import android.widget.EditText
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.BindBankCardReq
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.ui.base.HostActivity
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil

class BindBankCardActivity : HostActivity() {
    override fun createPage() = BindBankCardFragment()
}

/** Binds the settle card: the server's reply is shown, and the page closes once it is bound. */
class BindBankCardFragment : CommonFragmentPresenter<BindBankCardDelegate, BindBankCardDelegate.Callback, Unit>(),
        BindBankCardDelegate.Callback {
    override val viewDelegate = BindBankCardDelegate()

    /**
     * Values arrive trimmed; empty fields are still sent, and the server's reply decides.
     */
    override fun onSubmit(cardNo: String, mobile: String) {
        // The reply is a message string, shown as a toast before the page closes.
        ProxyFactory.createIdProxy(API.LOGIC::updateBankCard)
                .onSuccess { _, message ->
                    ToastUtil.showShortToast(message)
                    requireActivity().finish()
                }
                .request(BindBankCardReq(cardNo, mobile))
    }
}

class BindBankCardDelegate : CommonViewDelegate<BindBankCardDelegate.Callback, Unit>() {
    override val rootLayoutId: Int = R.layout.fragment_bind_bank_card

    /**
     * Zero clears FLAG_INITIAL_DATA, so onViewCreated makes no initial request and setInitialData
     * is not reached through it.
     */
    override val pageStateFlags: Int
        get() = 0

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Submit is the only view routed to onViewClick.
        bindClickEvent(containerView.findViewById(R.id.btnSubmit))
    }

    override fun setInitialData(data: Unit) {}

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v.id == R.id.btnSubmit) {
            // Reads both fields at tap time, so the latest input is sent.
            viewCallback.onSubmit(containerView.findViewById<EditText>(R.id.etCardNo).getStringText(),
                    containerView.findViewById<EditText>(R.id.etPhone).getStringText())
        }
    }

    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onSubmit(cardNo: String, mobile: String)
    }
}
