package com.rj.payinjoy.ui.main.banner

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kelin.banner.BannerEntry
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ImageBannerInfo

/** A banner page: its title on the theme colour; its value is the link it opens. */
class HomeBannerEntry(private val info: ImageBannerInfo) : BannerEntry<String> {
    override val value: String get() = info.url

    override fun onCreateView(parent: ViewGroup): View = TextView(parent.context).apply {
        text = info.title
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.theme_text_color))
        setBackgroundResource(R.color.theme_color)
    }
}
