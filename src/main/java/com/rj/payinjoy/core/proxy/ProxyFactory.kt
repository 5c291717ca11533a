/*
 * Turns an Observable-returning request into a chainable builder: set onSuccess and onFailed, then
 * call request, which subscribes once for each call. IdProxy hands the request's id back to both
 * listeners, so a handler knows which input it answers. Proxy is the id-less form built on
 * IdProxy<Unit>.
 */
package com.rj.payinjoy.core.proxy

import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiException(val displayMessage: String) : Exception(displayMessage)

/**
 * A request runs on the io scheduler; its result or failure is delivered on the main thread. A
 * failure shows its message unless onFailed handles it.
 */
object ProxyFactory {

    fun <ID, D> createIdProxy(creator: (ID) -> Observable<D>) = IdProxy(creator)

    fun <D> createProxy(creator: () -> Observable<D>) = Proxy(creator)

    class IdProxy<ID, D>(private val creator: (ID) -> Observable<D>) {
        private var success: (ID, D) -> Unit = { _, _ -> }
        // The default failure listener shows the error text as a short toast.
        private var failed: (ID, ApiException) -> Unit = { _, e -> ToastUtil.showShortToast(e.displayMessage) }

        fun onSuccess(listener: (ID, D) -> Unit) = apply { success = listener }

        fun onFailed(listener: (ID, ApiException) -> Unit) = apply { failed = listener }

        fun request(id: ID) {
            creator(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ success(id, it) }, {
                // Any error that is not an ApiException is wrapped using its message, or else its
                // toString. This means the failed listener always gets a displayMessage.
                failed(id, it as? ApiException ?: ApiException(it.message ?: it.toString()))
            })
        }
    }

    class Proxy<D>(creator: () -> Observable<D>) {
        /**
         * The Unit id lets Proxy reuse IdProxy's threading and error wrapping.
         */
        private val proxy = IdProxy<Unit, D> { creator() }

        fun onSuccess(listener: (D) -> Unit) = apply { proxy.onSuccess { _, data -> listener(data) } }

        fun onFailed(listener: (ApiException) -> Unit) = apply { proxy.onFailed { _, e -> listener(e) } }

        fun request() = proxy.request(Unit)
    }
}
