/*
 * Binds Order items to the layout passed at construction; convert sets nothing, so rows appear as
 * inflated.
 */
package com.jd.osgj.ui.main.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.Order

class CountOrderAdapter(layoutResId: Int) : BaseListAdapter<Order>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: Order?) {
    }
}
