/*
 * Carries out a confirmed interest-car deletion. It removes the entry at the stored position from
 * the adapter's data and refreshes the list. It shows the add card again if fewer than five
 * remain, then closes the dialog.
 */
package com.jd.osgj.ui.main

import android.support.v7.widget.CardView
import android.view.View

import com.jd.osgj.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class AddCustomerActivityInterestCarDeleteConfirmListener(
    private val dialogAction: AddCustomerActivityInterestCarDeleteDialog, private val position: Int
) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        // The position was captured when the dialog opened, so it must still index the same row,
        // and removeAt throws if it is out of range.
        dialogAction.activity.mIntentionCarAdapter.data.removeAt(position)
        dialogAction.activity.mIntentionCarAdapter.notifyDataSetChanged()
        // This only ever makes the add card visible and never hides it. For example, a list read
        // as 4 entries gives 4 < 5 and shows the card.
        if (dialogAction.activity.mIntentionCarList.size < 5) {
            dialogAction.activity.findViewById<CardView>(R.id.cvAddInterestCar).visibility = View.VISIBLE
        }
        dialog.dismiss()
    }
}
