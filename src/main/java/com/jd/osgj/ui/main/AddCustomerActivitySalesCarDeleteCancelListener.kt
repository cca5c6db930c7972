/*
 * Stateless cancel action for a sales-car delete dialog that only dismisses the dialog it is
 * attached to.
 */
package com.jd.osgj.ui.main

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object AddCustomerActivitySalesCarDeleteCancelListener : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
