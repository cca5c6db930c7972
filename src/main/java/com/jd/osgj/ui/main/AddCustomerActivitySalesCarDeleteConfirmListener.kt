/*
 * Confirm action of the sales-car delete dialog. It removes the row at the captured position from
 * the activity's adapter, refreshes the whole list, shows the add card again and closes the
 * dialog.
 */
package com.jd.osgj.ui.main

import android.support.v7.widget.CardView
import android.view.View
import com.jd.osgj.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * 确认监听器
 */
class AddCustomerActivitySalesCarDeleteConfirmListener(private val activity: AddCustomerActivity, private val position: Int) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, index: Int) {
        activity.mSalesCarAdapter.data.removeAt(position)
        activity.mSalesCarAdapter.notifyDataSetChanged()
        val cvAddSalesCar = activity.findViewById<CardView>(R.id.cvAddSalesCar)
        // The add card is shown whatever the list size is after the removal.
        cvAddSalesCar.visibility = View.VISIBLE
        dialog!!.dismiss()
    }
}
