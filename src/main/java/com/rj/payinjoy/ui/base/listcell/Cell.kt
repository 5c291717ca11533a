package com.rj.payinjoy.ui.base.listcell

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R

/** One row of an ItemListDelegate: its layout and how it fills it. */
interface Cell {
    val itemLayoutId: Int

    fun bindData(itemView: View)
}

class TextCell(private val text: String) : Cell {
    override val itemLayoutId: Int get() = R.layout.item_text

    override fun bindData(itemView: View) {
        (itemView as TextView).text = text
    }
}
