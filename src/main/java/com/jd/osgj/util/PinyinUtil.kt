/*
 * Turns a string into lowercase pinyin without tones, one character at a time, joining the
 * readings with no separator.
 */
package com.jd.osgj.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * 汉字转拼音（用于 A-Z 排序），非汉字原样保留
 */
object PinyinUtil {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    @JvmStatic
    fun ccs2Pinyin(s: String): String {
        val sb = StringBuilder()
        for (c in s) {
            val pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format)
            // Only the first reading of a character with several is kept; a null or empty result,
            // as for a Latin letter or digit, appends the character itself, so "张3" becomes
            // "zhang3".
            if (pinyins.isNullOrEmpty()) sb.append(c) else sb.append(pinyins[0])
        }
        return sb.toString()
    }
}
