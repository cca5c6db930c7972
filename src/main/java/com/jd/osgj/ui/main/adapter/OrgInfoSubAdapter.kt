/*
 * Shows employees as selectable tags and keeps at most one employee chosen across the whole orgs
 * list. A tap on an unselected tag clears the selected flag on every employee in orgs, then marks
 * the tapped employee and calls the listener.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.Empe
import com.jd.osgj.entity.response.SubOrg

class OrgInfoSubAdapter(layoutId: Int) : BaseListAdapter<Empe>(layoutId) {

    var orgs: List<SubOrg>? = null
    private var block: (() -> Unit)? = null
    override fun convert(helper: BaseViewHolder?, item: Empe?) {
        helper?.let {
            val tv = helper.getView<TextView>(R.id.tag)
            tv.text = item?.empe_name
            tv.isSelected = item?.selected ?: false
            tv.setOnClickListener {
                // Tapping an already selected tag does nothing. Other rows' views are not redrawn
                // here, so their highlight changes only when they are next bound.
                if (item == null || !item.selected) {
                    tv.isSelected = true
                    // only one employee may be selected across all orgs
                    orgs?.forEach { org ->
                        org.empes.forEach { empe ->
                            empe.selected = false
                        }
                    }
                    item?.selected = true
                    block?.invoke()
                }
            }
        }
    }


    fun setOnSelectListener(block: () -> Unit) {
        this.block = block
    }
}
