/*
 * Draws QR code scene rows with a title, a start time and three counters. The QR and delete
 * buttons hand the row's data to callbacks registered through the two setter methods. Clicks do
 * nothing until a callback is registered.
 */
package com.jd.osgj.ui.main.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.H5QrcodeInfo

class MarketToolAdapter(layoutResId: Int) : BaseListAdapter<H5QrcodeInfo>(layoutResId) {

    private var qrCodeBlock: ((H5QrcodeInfo) -> Unit)? = null
    private var deleteBlock: ((String) -> Unit)? = null


    override fun convert(helper: BaseViewHolder?, item: H5QrcodeInfo?) {
        if (helper == null) return
        helper.getView<TextView>(R.id.tvQRCode).setOnClickListener {
            // The whole item is passed so the callback can build the QR code from any of its
            // fields.
            qrCodeBlock?.invoke(item ?: throw NullPointerException())
        }
        helper.getView<TextView>(R.id.tvDelete).setOnClickListener {
            // Only the scene id is passed; a null item sends an empty string.
            deleteBlock?.invoke(item?.scene_num_id ?: "")

        }

        helper.getView<TextView>(R.id.tvTitle).text = item?.scene_name
        helper.getView<TextView>(R.id.tvTime).text = item?.begin_dtme
        helper.setText(R.id.tvScanCount, item?.qr_code_show_count)
        helper.setText(R.id.tvScanPeopleCount, item?.qr_code_jump_count)
        helper.setText(R.id.tvClueCount, item?.qr_code_transform_count)
    }

    fun setQRCodePickListener(block: (H5QrcodeInfo) -> Unit) {
        this.qrCodeBlock = block
    }

    fun setDeleteListener(block: (String) -> Unit) {
        this.deleteBlock = block
    }
}
