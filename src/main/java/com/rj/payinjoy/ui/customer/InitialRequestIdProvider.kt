/*
 * Supplies CommonFragmentPresenter.getDefaultAny() each time it is invoked as a no-argument
 * function.
 */
package com.rj.payinjoy.ui.customer

import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter

internal object InitialRequestIdProvider : () -> Any {
    override fun invoke(): Any {
        return CommonFragmentPresenter.getDefaultAny()
    }
}
