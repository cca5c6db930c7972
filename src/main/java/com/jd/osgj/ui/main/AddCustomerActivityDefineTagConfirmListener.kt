/*
 * Handles the confirm button of the custom-tag input dialog. Blank input only shows a toast.
 * Otherwise the text becomes the name of a new pending defineTag on the activity and is sent to
 * the view model. The dialog closes in both cases.
 */
package com.jd.osgj.ui.main

import android.widget.Toast

import com.jd.osgj.entity.request.DefineTagReqEntity
import com.jd.osgj.entity.response.TagResult
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class AddCustomerActivityDefineTagConfirmListener(
    private val dialogAction: AddCustomerActivityDefineTagDialog, private val builder: QMUIDialog.EditTextDialogBuilder
) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        val text = builder.editText.text.toString()
        // isBlank also rejects input made only of whitespace.
        if (text.isBlank()) {
            Toast.makeText(dialogAction.activity, "请输入标签！", Toast.LENGTH_SHORT).show()
        } else {
            // A new TagResult with empty fields replaces any earlier tag before its name is filled
            // in.
            dialogAction.activity.defineTag = TagResult("", "")
            dialogAction.activity.defineTag.tag_name = builder.editText.text.toString()
            dialogAction.activity.viewModel.defineTag(
                DefineTagReqEntity(1, tag_name = builder.editText.text.toString())
            )
        }
        dialog.dismiss()
    }

}
