/*
 * Lists chosen car models as "brand line style" text. Each row's delete icon reports the row's
 * current adapter position to the listener from setOnDeleteListener, so the caller can remove that
 * entry.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.CompetingStyle

/**
 * 选中车型
 */
class SelectedCarAdapter(layoutResId: Int) : BaseListAdapter<CompetingStyle>(layoutResId) {

    private var block: ((Int) -> Unit)? = null
    override fun convert(helper: BaseViewHolder?, item: CompetingStyle?) {
        helper?.apply {
            // Brand and line fall back to empty strings.
            helper.setText(R.id.tvName, "${item?.brand_name ?: ""} ${item?.line_name
                    ?: ""} ${item?.style_name}")
            getView<ImageView>(R.id.tvDelete).setOnClickListener {
                // The position is read at click time, so it reflects moves since binding.
                block?.invoke(helper.adapterPosition)
            }
        }
    }

    fun setOnDeleteListener(block: (Int) -> Unit) {
        this.block = block
    }

}
