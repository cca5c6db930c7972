/*
 * Wraps a loading-style QMUI tip dialog, built once with the given message, and forwards show and
 * dismiss to it.
 */
package com.jd.osgj.widget

import android.content.Context

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class LoadingDialog(context: Context, message: String) {

    val dialog: QMUITipDialog = QMUITipDialog.Builder(context)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        .setTipWord(message)
        .create()!!

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
