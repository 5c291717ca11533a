/*
 * Drives the manager home screen: bindView fills in the greeting, hides the balance and today's
 * performance behind asterisks, and registers the tappable views, and setInitialData later writes
 * the dollar amounts and the banner entries from a HomeManagerResp. Clicks arrive in onViewClick,
 * which either toggles the masking itself or forwards to a Callback method, with the numbered
 * action tiles reported as onActionClick with 1 to 14. The masking uses TextView transformation
 * methods, so the stored text stays the real amount and only its displayed form changes. The eye
 * switcher's selected state records whether the amounts are currently shown.
 */
package com.rj.payinjoy.ui.main

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.TextView
import com.kelin.banner.view.BannerView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.model.HomeManagerResp
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.main.banner.HomeBannerEntry
import com.rj.payinjoy.user.UserManager

class HomeManagerDelegate : CommonViewDelegate<HomeManagerDelegate.Callback, HomeManagerResp>() {

    /**
     * Host-side receiver of the navigation events from this delegate; the masking toggle is
     * handled here and never reaches it.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {

        fun onGetIncome()

        fun onImageBannerPageClick(url: String?)

        fun onCreateAccountFace2Face()

        fun onCheckTodayPerformance()

        fun onManageDevices()

        fun onCheckProxyPolicy()

        /**
         * Receives the fixed tile number 1 to 14 taken from the tvHomeActionN id, not a position
         * in a list.
         */
        fun onActionClick(action: Int)
    }

    override val rootLayoutId: Int
        get() = R.layout.fragment_home_manager

    // Shows every character of the amounts as '*'.
    private val passwordMethod by lazy {
        object : PasswordTransformationMethod() {
            override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
                return PasswordCharSequence(source)
            }
        }
    }
    /**
     * Framework singleton that shows text unchanged, used while the eye switcher is selected.
     */
    private val hideReturnsMethod by lazy { HideReturnsTransformationMethod.getInstance() }

    /**
     * Masking is applied before any amount is written, so the values that setInitialData writes
     * later are hidden from their first draw.
     */
    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        // The nickname is read once here at bind time.
        containerView.findViewById<TextView>(R.id.tvUserName).text =
            "Hi.${UserManager.getInstance().user.nickName}"

        setTransformationMethod(
            passwordMethod,
            containerView.findViewById(R.id.tvBalance),
            containerView.findViewById(R.id.tvTodayPerformance)
        )

        bindClickEvent(
            containerView.findViewById(R.id.tvGetCash),

                containerView.findViewById(R.id.tvCreateAccountFaceToFace),
                containerView.findViewById(R.id.tvManageDevices),
                containerView.findViewById(R.id.tvProxyPolicy),
                containerView.findViewById(R.id.tvEyeSwitcher),
                containerView.findViewById(R.id.tvTodayPerformanceArea),
                containerView.findViewById(R.id.tvHomeAction1),
                containerView.findViewById(R.id.tvHomeAction2),
                containerView.findViewById(R.id.tvHomeAction3),
                containerView.findViewById(R.id.tvHomeAction4),
                containerView.findViewById(R.id.tvHomeAction5),
                containerView.findViewById(R.id.tvHomeAction6),
                containerView.findViewById(R.id.tvHomeAction7),
                containerView.findViewById(R.id.tvHomeAction8),
                containerView.findViewById(R.id.tvHomeAction9),
                containerView.findViewById(R.id.tvHomeAction10),
                containerView.findViewById(R.id.tvHomeAction11),
                containerView.findViewById(R.id.tvHomeAction12),
                containerView.findViewById(R.id.tvHomeAction13),
                containerView.findViewById(R.id.tvHomeAction14)
        )
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        when (v.id) {
            R.id.tvEyeSwitcher -> {
                // The selection flips first, so isSelected below is already the new state:
                // selected shows the plain amounts, unselected masks them again.
                v.isSelected = !v.isSelected

                setTransformationMethod(
                    if (v.isSelected) hideReturnsMethod else passwordMethod,
                    containerView.findViewById(R.id.tvBalance),
                    containerView.findViewById(R.id.tvTodayPerformance)
                )
            }
            R.id.tvGetCash -> viewCallback.onGetIncome()
            R.id.tvCreateAccountFaceToFace -> viewCallback.onCreateAccountFace2Face()
            R.id.tvTodayPerformanceArea -> viewCallback.onCheckTodayPerformance()
            R.id.tvManageDevices -> viewCallback.onManageDevices()
            // Each action tile passes its own fixed number, so a new tile needs both an id in
            // bindClickEvent and a branch here.
            R.id.tvHomeAction1 -> viewCallback.onActionClick(1)
            R.id.tvHomeAction2 -> viewCallback.onActionClick(2)
            R.id.tvHomeAction3 -> viewCallback.onActionClick(3)
            R.id.tvHomeAction4 -> viewCallback.onActionClick(4)
            R.id.tvHomeAction5 -> viewCallback.onActionClick(5)
            R.id.tvHomeAction6 -> viewCallback.onActionClick(6)
            R.id.tvHomeAction7 -> viewCallback.onActionClick(7)
            R.id.tvHomeAction8 -> viewCallback.onActionClick(8)
            R.id.tvHomeAction9 -> viewCallback.onActionClick(9)
            R.id.tvHomeAction10 -> viewCallback.onActionClick(10)
            R.id.tvHomeAction11 -> viewCallback.onActionClick(11)
            R.id.tvHomeAction12 -> viewCallback.onActionClick(12)
            R.id.tvHomeAction13 -> viewCallback.onActionClick(13)
            R.id.tvHomeAction14 -> viewCallback.onActionClick(14)
            R.id.tvProxyPolicy -> viewCallback.onCheckProxyPolicy()
        }
    }

    /**
     * Applies one transformation to every given TextView; with no views it does nothing.
     */
    private fun setTransformationMethod(trans: TransformationMethod, vararg views: TextView) {
        for (item in views) {
            item.transformationMethod = trans
        }
    }

    override fun setInitialData(data: HomeManagerResp) {
        // The text is set on a view that already has a transformation, so it is displayed through
        // whichever method the eye switcher last chose.
        containerView.findViewById<TextView>(R.id.tvBalance).text = data.rebateTotal.balance.formatToDollar()
        containerView.findViewById<TextView>(R.id.tvTodayPerformance).text =
            data.rebateTotal.todayRebateAmount.formatToDollar()
        containerView.findViewById<BannerView>(R.id.bvImageBanner).apply {
            setOnPageClickListener { bannerEntry, _ ->
                if (isNotViewDoubleClick(containerView.findViewById(R.id.bvImageBanner))) {
                    // bannerEntry.value is passed on only when it is a String; any other value
                    // becomes null for the callback.
                    viewCallback.onImageBannerPageClick(bannerEntry.value as? String)
                }
            }

            // Each item of bannerList becomes one HomeBannerEntry, in the same order; an empty
            // list gives no entries.
            setEntries(data.bannerList.map { HomeBannerEntry(it) })
        }
    }

    // Keeps the length of the source but reports every character as '*'.
    private class PasswordCharSequence(
        val source: CharSequence?
    ) : CharSequence {

        /**
         * A null source gives length 0, so a missing amount displays as empty rather than as
         * asterisks; for example, "$12.50" has length 6 and displays as "******".
         */
        override val length: Int
            get() = source?.length ?: 0

        override fun get(index: Int): Char {
            return '*'
        }

        override fun subSequence(startIndex: Int, endIndex: Int) =
            source?.subSequence(startIndex, endIndex) ?: ""
    }

}
