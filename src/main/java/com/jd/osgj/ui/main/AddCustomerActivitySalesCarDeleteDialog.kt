/*
 * Asks the user to confirm deleting the sales-car row at the given position. Cancel uses a shared
 * listener, and the negative-styled delete action hands the position to the confirm listener.
 */
package com.jd.osgj.ui.main

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * 删除确认对话框
 */
class AddCustomerActivitySalesCarDeleteDialog(private val activity: AddCustomerActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        QMUIDialog.MessageDialogBuilder(activity)
            .setMessage("确认删除?")
            .addAction("取消", AddCustomerActivitySalesCarDeleteCancelListener)
            .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, AddCustomerActivitySalesCarDeleteConfirmListener(activity,position))
            .create().show()
    }

}
