/*
 * Base TextWatcher whose three callbacks are all empty, so a subclass overrides only the ones it
 * needs.
 */
package com.jd.osgj.widget

import android.text.Editable
import android.text.TextWatcher

/** 只需 afterTextChanged 的 TextWatcher */
abstract class YKTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
