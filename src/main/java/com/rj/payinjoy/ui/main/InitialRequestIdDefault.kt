/*
 * Supplies the initial request id as the presenter's shared default value.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter

internal object InitialRequestIdDefault : () -> Any? {
   override fun invoke(): Any? {
       return CommonFragmentPresenter.getDefaultAny()
   }


}
