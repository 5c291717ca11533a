// Stand-in for the kelin banner library (not served by any registry): shows every entry's page side
// by side and reports the tapped one; it does not scroll or loop.
package com.kelin.banner.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.kelin.banner.BannerEntry

class BannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var onPageClick: (BannerEntry<*>, Int) -> Unit = { _, _ -> }

    fun setOnPageClickListener(listener: (BannerEntry<*>, Int) -> Unit) {
        onPageClick = listener
    }

    fun setEntries(entries: List<BannerEntry<*>>) {
        removeAllViews()
        entries.forEachIndexed { index, entry ->
            addView(entry.onCreateView(this).apply { setOnClickListener { onPageClick(entry, index) } },
                    LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
