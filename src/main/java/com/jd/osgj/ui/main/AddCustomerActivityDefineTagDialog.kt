/*
 * Shows a text-input dialog for a custom tag when invoked. The builder itself goes to the confirm
 * listener, which reads its edit text after the user presses confirm.
 */
package com.jd.osgj.ui.main

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class AddCustomerActivityDefineTagDialog(val activity: AddCustomerActivity) : () -> Unit {

    override fun invoke() {
        val builder = QMUIDialog.EditTextDialogBuilder(activity)
        builder.setTitle("请输入自定义标签").addAction("取消", AddCustomerActivityDefineTagCancelListener)
            .addAction(0, "确认", QMUIDialogAction.ACTION_PROP_POSITIVE,
                AddCustomerActivityDefineTagConfirmListener(this, builder))
            .create().show()
    }
}
