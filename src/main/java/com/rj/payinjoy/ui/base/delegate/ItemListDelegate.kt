/*
 * Base delegate for list pages. bindView attaches a vertical LinearLayoutManager and one adapter
 * to R.id.rvList. When dataViewId names a SwipeRefreshLayout, it routes pulls to the callback's
 * onRefresh. setInitialData replaces the whole cell list, stops the refresh spinner and toggles
 * the empty title. Subclass layouts must contain rvList and tvEmpty.
 */
package com.rj.payinjoy.ui.base.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * A list of cells in R.id.rvList, and the empty title (R.id.tvEmpty) while there are none; a
 * SwipeRefreshLayout as data view reloads on pull, also while the list is empty.
 */
abstract class ItemListDelegate<VC : ItemListDelegate.ItemListDelegateCallback<C>, C : Cell> : CommonViewDelegate<VC, List<C>>() {
    /**
     * Override to point at a SwipeRefreshLayout. With the default, the id names the RecyclerView,
     * both casts yield null, and there is no pull-to-refresh.
     */
    open val dataViewId: Int get() = R.id.rvList

    /**
     * Created with the delegate and reused across loads.
     */
    private val adapter = CellAdapter()

    override fun bindView(viewPresenter: ViewPresenter<VC>) {
        super.bindView(viewPresenter)
        containerView.findViewById<RecyclerView>(R.id.rvList).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        (containerView.findViewById<View>(dataViewId) as? SwipeRefreshLayout)?.setOnRefreshListener { viewCallback.onRefresh() }
    }

    override fun setInitialData(data: List<C>) {
        adapter.cells = data
        // Redraws the full list; there is no diffing.
        adapter.notifyDataSetChanged()
        (containerView.findViewById<View>(dataViewId) as? SwipeRefreshLayout)?.isRefreshing = false
        containerView.findViewById<TextView>(R.id.tvEmpty).apply {
            // The title is rebuilt on each load through onConfigurationEmptyOption, so a subclass
            // can change it.
            text = StateOption().also { onConfigurationEmptyOption(it) }.titleText
            // Zero cells shows tvEmpty; three cells hide it.
            visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    open fun onConfigurationEmptyOption(option: BaseViewDelegate.StateOption) {
        option.setTitle("暂无数据")
    }

    /** Uses [toolbar] in place of an action bar, its title shown in [titleView]. */
    protected fun resetToolbar(toolbar: Toolbar, titleView: TextView) {
        (context as AppCompatActivity).also {
            // Clearing the toolbar's own title keeps the activity title shown only in titleView.
            // This needs context to be an AppCompatActivity.
            toolbar.title = ""
            titleView.text = it.title
        }
    }

    private class CellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var cells: List<Cell> = emptyList()

        /**
         * The layout id serves as the view type, so cells sharing a layout share recycled holders.
         */
        override fun getItemViewType(position: Int) = cells[position].itemLayoutId

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        /**
         * Views are reused, so bindData must set every field it shows.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = cells[position].bindData(holder.itemView)

        override fun getItemCount() = cells.size
    }

    /**
     * The cell type only ties the callback to the list's cell type.
     */
    interface ItemListDelegateCallback<C : Cell> : CommonViewDelegate.CommonViewDelegateCallback {
        fun onRefresh()
    }
}
