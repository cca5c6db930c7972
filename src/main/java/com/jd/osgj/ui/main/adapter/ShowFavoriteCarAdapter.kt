/*
 * Shows each favourite car's show_favorite_product text. The delete image is hidden on every bind,
 * leaving the row read-only.
 */
package com.jd.osgj.ui.main.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.Car

class ShowFavoriteCarAdapter(layoutResId: Int) : BaseListAdapter<Car>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: Car?) {
        helper?.apply {
            getView<ImageView>(R.id.tvDelete).visibility = View.GONE
            helper.setText(R.id.tvName, item?.show_favorite_product)
        }

    }

}
