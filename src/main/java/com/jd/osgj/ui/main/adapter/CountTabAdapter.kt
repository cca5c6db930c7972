/*
 * Renders a strip of month tabs, highlighting the one at selectId and labelling the first tab with
 * a fixed current-month label.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.ui.main.fragment.Date

class CountTabAdapter(layoutResId: Int) : BaseListAdapter<Date>(layoutResId) {

    /**
     * Adapter position of the highlighted tab; changing it takes effect only after the list is
     * rebound.
     */
    var selectId = 0
    override fun convert(helper: BaseViewHolder?, item: Date?) {
        helper ?: return
        val tv = helper.getView<TextView>(R.id.tv)
        tv.isSelected = selectId == helper.adapterPosition
        // Position 0 always uses the fixed label; other positions show the item's month followed
        // by the month suffix, e.g. 5 gives "5月".
        helper.itemView.findViewById<TextView>(R.id.tv).text = if (helper.adapterPosition == 0) {
            "当月"
        } else {
            item?.month.toString() + "月"
        }
    }
}
