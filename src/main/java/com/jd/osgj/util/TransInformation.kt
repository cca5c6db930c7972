/*
 * Display-only mapping of each lowercase ASCII letter to its uppercase form; the text stored in
 * the field keeps the case that was typed.
 */
package com.jd.osgj.util

import android.text.method.ReplacementTransformationMethod

/**
 * VIN 码、车牌号输入框：小写字母显示为大写
 */
class TransInformation : ReplacementTransformationMethod() {
    override fun getOriginal() = "abcdefghijklmnopqrstuvwxyz".toCharArray()

    override fun getReplacement() = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
}
