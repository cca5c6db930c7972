/*
 * Binds each editable order row to its OrderReq item and writes user edits straight back into that
 * item. Each bind attaches text watchers and switch listeners first, then pushes the item's values
 * into the views, so those initial writes pass through the new listeners. Delete and car-selection
 * taps are forwarded with the row position to callbacks set through the two setter methods.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v7.widget.SwitchCompat
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.widget.YKTextWatcher

class CreateOrderAdapter(layoutResId: Int) :
    BaseListAdapter<OrderReq>(layoutResId) {
    /**
     * Both callbacks stay null until their setter runs, and a tap before that does nothing.
     */
    private var block: ((Int) -> Unit)? = null
    private var deleteblock: ((Int) -> Unit)? = null
    override fun convert(holder: BaseViewHolder?, item: OrderReq?) {
        // The watchers added below are never removed. Keeping the holder out of the recycle pool
        // stops its view from being rebound to another item, so each watcher keeps writing only
        // into this item.
        holder?.setIsRecyclable(false)
        holder?.itemView?.apply {
            // Each watcher copies the text after every change, including the setText calls at the
            // end of this method. An empty field stores an empty string.
            findViewById<EditText>(R.id.etCarPrice).addTextChangedListener(object : YKTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    item?.standard_price = s?.toString()
                }
            })
            findViewById<EditText>(R.id.etLoanPrice).addTextChangedListener(object : YKTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    item?.loan_amount = s?.toString()
                }
            })
            findViewById<EditText>(R.id.etMonth).addTextChangedListener(object : YKTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    item?.loan_month_period = s?.toString()
                }
            })
            findViewById<EditText>(R.id.etInsure).addTextChangedListener(object : YKTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    item?.insure_amount = s?.toString()
                }
            })
            // adapterPosition is read when the tap happens, so it reflects later insertions or
            // removals. It is -1 (NO_POSITION) if the row is already gone.
            findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                deleteblock?.invoke(holder.adapterPosition)
            }
            findViewById<LinearLayout>(R.id.llSelectCar).setOnClickListener {
                block?.invoke(holder.adapterPosition)
            }
            // Switching on shows the loan block and hides v1, and switching off does the reverse.
            // The item records the choice as "1" or "0".
            findViewById<SwitchCompat>(R.id.scLoan).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    findViewById<LinearLayout>(R.id.llLoan).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.llLoan).visibility = View.GONE
                }
                if (!isChecked) {
                    findViewById<TextView>(R.id.v1).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.v1).visibility = View.GONE
                }
                item?.loan_sign = if (isChecked) "1" else "0"
            }
            findViewById<SwitchCompat>(R.id.scInsure).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    findViewById<LinearLayout>(R.id.llInsure).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.llInsure).visibility = View.GONE
                }
                if (!isChecked) {
                    findViewById<TextView>(R.id.v2).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.v2).visibility = View.GONE
                }
                item?.insure_sign = if (isChecked) "1" else "0"
            }
            // If the switch already holds the target state, no callback fires. In that case the
            // visibilities are not updated and the sign field keeps its old value, which may be
            // null.
            findViewById<SwitchCompat>(R.id.scLoan).isChecked = item?.loan_sign == "1"
            findViewById<SwitchCompat>(R.id.scInsure).isChecked = item?.insure_sign == "1"
            findViewById<TextView>(R.id.tvCarName).text = item?.car_name ?: ""
            // These calls fire the watchers above, which write the same text back into the item. A
            // null field becomes an empty string this way.
            findViewById<EditText>(R.id.etCarPrice).setText(item?.standard_price ?: "")
            findViewById<EditText>(R.id.etLoanPrice).setText(item?.loan_amount ?: "")
            findViewById<EditText>(R.id.etMonth).setText(item?.loan_month_period ?: "")
            findViewById<EditText>(R.id.etInsure).setText(item?.insure_amount ?: "")
        }
    }

    fun setOnSelectCarListener(block: ((Int) -> Unit)) {
        this.block = block
    }

    fun setOnDeleteListener(block: ((Int) -> Unit)) {
        this.deleteblock = block
    }
}
