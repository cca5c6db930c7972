/*
 * A function object the activity calls with a row position. It asks for confirmation before
 * deleting an interest car and passes the position on to the confirm listener.
 */
package com.jd.osgj.ui.main

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class AddCustomerActivityInterestCarDeleteDialog(
    val activity: AddCustomerActivity
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        QMUIDialog.MessageDialogBuilder(activity).setMessage("确认删除?").addAction("取消", AddCustomerActivityInterestCarDeleteCancelListener)
            .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, AddCustomerActivityInterestCarDeleteConfirmListener(this, position))
            .create().show()
    }

}
