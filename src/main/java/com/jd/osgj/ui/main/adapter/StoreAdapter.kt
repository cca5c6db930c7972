/*
 * Fills each row's tvStore text with the store's sub_unit_name. No click handling is set here.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.Store

class StoreAdapter(layoutResId: Int) : BaseListAdapter<Store>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: Store?) {
        helper?.run { getView<TextView>(R.id.tvStore).text = item?.sub_unit_name }

    }
}
