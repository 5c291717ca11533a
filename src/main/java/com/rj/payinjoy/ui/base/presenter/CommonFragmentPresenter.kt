package com.rj.payinjoy.ui.base.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.main.InitialRequestIdDefault
import com.rj.payinjoy.util.ToastUtil

import io.reactivex.Observable

/**
 * The page: a Fragment that owns its view delegate and is the delegate's callback. Its initial data
 * comes from [getInitialRequest] with the id that [initialRequestId] supplies.
 */
abstract class CommonFragmentPresenter<V : CommonViewDelegate<VC, D>, VC : CommonViewDelegate.CommonViewDelegateCallback, D> :
        Fragment(), ViewPresenter<VC> {
    protected abstract val viewDelegate: V

    protected open val initialRequestId: () -> Any? = InitialRequestIdDefault

    @Suppress("UNCHECKED_CAST")
    override val viewCallback: VC get() = this as VC

    protected open fun getInitialRequest(id: Any?): Observable<D> = Observable.empty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            viewDelegate.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewDelegate.bindView(this)
        if (viewDelegate.pageStateFlags and CommonViewDelegate.FLAG_INITIAL_DATA != 0) requestInitialData()
    }

    fun requestInitialData(id: Any? = initialRequestId()) {
        ProxyFactory.createIdProxy(::getInitialRequest)
                .onSuccess { _, data -> viewDelegate.setInitialData(data) }
                .request(id)
    }

    open fun onRefresh() = requestInitialData()

    /** The notice for a function whose page this program does not hold. */
    protected fun notOpenYet() = ToastUtil.showAlertToast("该功能即将上线！")

    companion object {
        private val DEFAULT_ANY = Any()

        fun getDefaultAny(): Any = DEFAULT_ANY
    }
}
