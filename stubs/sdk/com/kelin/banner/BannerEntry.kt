// Stand-in for the kelin banner library (not served by any registry): one page of a BannerView.
package com.kelin.banner

import android.view.View
import android.view.ViewGroup

interface BannerEntry<T> {
    val value: T

    fun onCreateView(parent: ViewGroup): View
}
