/*
 * List adapter for intended cars. Each row shows brand, series and type as one line and has a
 * delete icon. Deletes are reported through a single callback set by setOnDeleteListener, so the
 * host decides what removal means.
 */
package com.jd.osgj.ui.main

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.CompetingStyle

class CarDefineAdapter(@LayoutRes layoutResId: Int) : BaseListAdapter<CompetingStyle>(layoutResId) {

    /**
     * Null until a listener is set, so a tap before that does nothing.
     */
    private var block: ((Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: CompetingStyle?) {
        if (helper != null) {
            helper.getView<ImageView>(R.id.item_delete).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // The position is read at tap time rather than at bind time, so it reflects
                    // rows removed since binding.
                    block?.invoke(helper.adapterPosition)
                }
            })
            // A null item or field shows as the text "null" in the row.
            helper.setText(
                R.id.tvLevel2,
                "${item?.brand_name} ${item?.line_name} ${item?.style_name}"
            )
        }
    }

    fun setOnDeleteListener(block : (Int) -> Unit){
        this.block = block
    }
}
