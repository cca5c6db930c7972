/*
 * Binds photo tiles. An item flagged isAdd is a placeholder tile, and every other item loads its
 * url through GlideUtils. The isDelete flag turns on delete mode, which shows check marks and lets
 * a tap toggle a photo's isSelected. The flag is read at bind and click time, so changing it
 * alters the tiles only after they are rebound.
 */
package com.jd.osgj.ui.main.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.Img
import com.jd.osgj.util.GlideUtils

class PhotoAdapter(layout: Int) : BaseListAdapter<Img>(layout) {

    var isDelete: Boolean = false
    private var block: ((Img) -> Unit)? = null
    override fun convert(helper: BaseViewHolder?, item: Img?) {
        helper?.let {
            val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
            val ivCheck = helper.getView<ImageView>(R.id.ivCheck)
            ivCheck.isSelected = item?.isSelected ?: false
            if (isDelete) {
                ivCheck.visibility = View.VISIBLE
            } else {
                ivCheck.visibility = View.GONE
            }
            // item must be non-null here, and the placeholder tile never shows a check mark.
            if (item!!.isAdd) {
                ivCheck.visibility = View.GONE
            }
            ivPhoto.setBackgroundResource(R.color.bg_main)
            if (!item.isAdd) {
                GlideUtils.setImageUri(mContext,ivPhoto, item.url)
            } else {
                // In delete mode the placeholder is blanked to transparent; otherwise it shows the
                // camera icon as its background.
                if (isDelete) {
                    GlideUtils.setImageUri(mContext,ivPhoto, R.color.transparency)
                    ivPhoto.setBackgroundResource(R.color.transparency)
                } else {
                    GlideUtils.setImageUri(mContext,ivPhoto, R.color.transparency)
                    ivPhoto.setBackgroundResource(R.mipmap.icon_camera_big)
                }
            }
            ivPhoto.setOnClickListener {
                if (isDelete && !item.isAdd) {
                    item.isSelected = !item.isSelected
                    ivCheck.isSelected = item.isSelected
                }
                // The listener receives every tap, including taps on the placeholder. In delete
                // mode it is called after the toggle.
                block?.invoke(item)
            }
        }
    }

    fun setOnClickListener(block: (Img) -> Unit) {
        this.block = block
    }
}
