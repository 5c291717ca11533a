/*
 * Holds a page's inflated views and the presenter that receives its actions. The call order is
 * createView, then bindView. containerView, context and viewCallback read lateinit fields, so they
 * throw before those steps. Subclasses register views with bindClickEvent and handle taps in
 * onViewClick.
 */
package com.rj.payinjoy.ui.base.delegate

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/** Owns a page's views; every user action goes to the presenter's callback. */
abstract class BaseViewDelegate<VC> {
    abstract val rootLayoutId: Int

    /**
     * Set only by createView.
     */
    lateinit var containerView: View
        private set
    private lateinit var viewPresenter: ViewPresenter<VC>
    private var lastClickTime = 0L

    protected val viewCallback: VC get() = viewPresenter.viewCallback

    val context: Context get() = containerView.context

    /**
     * attachToRoot is false because the Fragment adds the returned view to its container itself.
     */
    fun createView(inflater: LayoutInflater, parent: ViewGroup?): View =
            inflater.inflate(rootLayoutId, parent, false).also { containerView = it }

    open fun bindView(viewPresenter: ViewPresenter<VC>) {
        this.viewPresenter = viewPresenter
    }

    protected fun bindClickEvent(vararg views: View) {
        // Each listener forwards to onViewClick, so one override handles every bound view.
        views.forEach { view -> view.setOnClickListener { onViewClick(it) } }
    }

    open fun onViewClick(v: View) {}

    protected fun getColor(colorId: Int) = context.getColor(colorId)

    /** False for a tap that follows the last one within half a second. */
    protected fun isNotViewDoubleClick(v: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        // lastClickTime is updated on every call, even a rejected one. Taps at 1000, 1300 and 1900
        // ms give true, false, true (600 ms since 1300). Because it starts at 0, the first tap
        // passes once uptime exceeds 500 ms.
        return (now - lastClickTime > 500).also { lastClickTime = now }
    }

    /**
     * Collects the empty-state title a subclass chooses.
     */
    class StateOption {
        var titleText: CharSequence? = null
            private set

        fun setTitle(title: CharSequence) {
            titleText = title
        }
    }
}
