/*
 * Binds a list of competing lines, each row showing a line name and a nested, collapsible list of
 * its styles rendered by CarSubAdapter. Rows are grouped by first letter: only the first row of
 * each letter group shows the letter header, found by a linear scan in getPositionForSection.
 * Selection and open state live on the data items themselves (isSelector, isOpen), so they survive
 * rebinding and view recycling. Tapping a style toggles it, recomputes whether its line has any
 * selection, refreshes the whole outer list and then reports the tapped style to the listener set
 * through setOnSelectListener.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.CompetingLineAndStyle
import com.jd.osgj.entity.response.CompetingStyle

class CarAdapter(layoutResId: Int) : BaseListAdapter<CompetingLineAndStyle>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: CompetingLineAndStyle?) {
        helper ?: return
        val tvFirstLetter = helper.getView<TextView>(R.id.tvFirstLetter)
        // Shows the header only when this row is the first index with this letter; e.g. letters
        // [a, A, b] give headers at positions 0 and 2, since the match ignores case.
        if (helper.adapterPosition == getPositionForSection(item?.firstLetter!!)) {
            tvFirstLetter?.visibility = View.VISIBLE
            tvFirstLetter?.text = item.firstLetter.toUpperCase()
        } else {
            tvFirstLetter?.visibility = View.GONE
        }

        helper.setText(R.id.tvLevel1, item.competing_line_name)
        val rvStyle = helper.getView<RecyclerView>(R.id.rvData)
        // A new layout manager and a new CarSubAdapter are built on every bind, so the nested list
        // never keeps state from a recycled row.
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvStyle.layoutManager = layoutManager
        val adapter = CarSubAdapter(R.layout.item_car_sub)
        rvStyle.adapter = adapter

        adapter.setNewData(item.competing_styles)

        // The lambda's adapter parameter shadows the local one and is the inner style adapter, so
        // position indexes into this line's styles.
        adapter.setOnItemClickListener { adapter, _, position ->
            var data = adapter.data[position] as CompetingStyle
            data.line_name = item.competing_line_name
            data.isSelector = !data.isSelector
            // The line counts as selected while at least one of its styles is selected, so
            // untoggling the last one clears it.
            val selectedStyle = item.competing_styles.indexOfFirst { it.isSelector }
            item.isSelector = (selectedStyle != -1)//选中车型

            // Rebinds every outer row so the line title's selected state, set from item.isSelector
            // below, reflects the toggle.
            notifyDataSetChanged()
            data.line_name = item.competing_line_name
            block?.invoke(data)
        }

        if (item.isOpen) {
            rvStyle.visibility = View.VISIBLE
        } else {
            rvStyle.visibility = View.GONE
        }
        val tvLevel1 = helper.getView<TextView>(R.id.tvLevel1)
        tvLevel1.isSelected = item.isSelector

        // Toggles only this row's nested list directly; no rebind is needed because isOpen is
        // re-read on the next bind.
        helper.getView<LinearLayout>(R.id.llTitle).setOnClickListener {
            item.isOpen = !item.isOpen
            val visibility = if (item.isOpen) View.VISIBLE else View.GONE
            rvStyle.visibility = visibility
        }
    }

    /**
     * Receives each tapped style after its line name is set and the list is refreshed; no-op until
     * a listener is set.
     */
    private var block: ((CompetingStyle) -> Unit)? = null
    fun setOnSelectListener(block: (CompetingStyle) -> Unit) {
        this.block = block
    }

    /**
     * 根据分类的首字母获取其第一次出现该首字母的位置
     */
    private fun getPositionForSection(section: String): Int {
        // Returns the first index whose first letter equals section ignoring case, or -1 when none
        // matches.
        data.forEachIndexed { index, any ->
            if (section.equals(any.firstLetter, true)) return index
        }
        return -1
    }
}
