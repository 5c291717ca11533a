package com.rj.payinjoy.ui.base.presenter

/** What a view delegate is bound to: the receiver of its user actions. */
interface ViewPresenter<VC> {
    val viewCallback: VC
}
