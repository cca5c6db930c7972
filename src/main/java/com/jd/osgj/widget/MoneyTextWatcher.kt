/*
 * Rewrites an EditText after each edit so the amount never starts with a dot and keeps at most two
 * decimal places.
 */
package com.jd.osgj.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 金额输入（万元）：最多两位小数，不以小数点开头
 */
class MoneyTextWatcher(private val et: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val dot = text.indexOf('.')
        val fixed = when {
            // ".5" becomes "0.5", and a lone "." becomes "0.".
            text.startsWith(".") -> "0$text"
            // "12.345" has length 6 with the dot at 2; 6 - 2 = 4 > 3, so it is cut to "12.34".
            dot >= 0 && text.length - dot > 3 -> text.substring(0, dot + 3)
            else -> return
        }
        // setText runs this watcher again until nothing needs changing, so ".567" becomes "0.567"
        // and then "0.56".
        et.setText(fixed)
        // Puts the cursor back at the end, because setText would otherwise move it.
        et.setSelection(fixed.length)
    }
}
