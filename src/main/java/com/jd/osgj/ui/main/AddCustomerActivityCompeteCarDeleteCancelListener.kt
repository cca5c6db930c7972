/*
 * Cancel action for the compete-car delete confirmation. As an object, one instance serves every
 * such dialog and only dismisses it.
 */
package com.jd.osgj.ui.main

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object AddCustomerActivityCompeteCarDeleteCancelListener : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
