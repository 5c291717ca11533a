package com.rj.payinjoy.ui.base.delegate

/** A page that shows one piece of data, loaded when the page starts unless [pageStateFlags] says not. */
abstract class CommonViewDelegate<VC : CommonViewDelegate.CommonViewDelegateCallback, D> : BaseViewDelegate<VC>() {

    open val pageStateFlags: Int get() = FLAG_INITIAL_DATA

    abstract fun setInitialData(data: D)

    interface CommonViewDelegateCallback

    companion object {
        const val FLAG_INITIAL_DATA = 1
    }
}
