/*
 * Date and grade helpers. Dates are read by trying several strict patterns in turn, and output is
 * written in the China locale. Grades 1 to 4 map to letters A to D and matching level icons; any
 * other value, including null, maps to an empty string or the none icon.
 */
package com.jd.osgj.util

import android.support.annotation.DrawableRes
import com.jd.osgj.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object YKUtils {
    private const val YMDHMS = "yyyy-MM-dd HH:mm:ss"

    /** 依次试这些格式读日期：选择器写的 "yyyy/MM/dd"，服务器的 "yyyy-MM-dd HH:mm:ss" 和 "yyyy-MM-dd" */
    private fun parse(text: String?): Date? {
        // Null, empty or whitespace-only text gives null, and so does text that matches no
        // pattern.
        if (text.isNullOrBlank()) return null
        // The full date-time pattern must come first: parse(String) need not use up the whole
        // text, so "yyyy-MM-dd" would accept "2020-01-05 10:30:00" and drop the time.
        for (pattern in arrayOf(YMDHMS, "yyyy-MM-dd", "yyyy/MM/dd")) {
            try {
                return SimpleDateFormat(pattern, Locale.CHINA).apply { isLenient = false }.parse(text.trim())
            } catch (e: ParseException) {
            }
        }
        return null
    }

    private fun format(date: Date?, pattern: String) = date?.let { SimpleDateFormat(pattern, Locale.CHINA).format(it) }

    /** 开始不晚于结束时为 true */
    fun compareDate(start: String, end: String): Boolean {
        // An unreadable or blank date on either side makes the check pass.
        val s = parse(start) ?: return true
        val e = parse(end) ?: return true
        // Equal instants count as in order: "2020/01/05" against "2020-01-05" both parse to
        // midnight and give true.
        return !s.after(e)
    }

    /** "yyyy/MM/dd" -> "yyyy-MM-dd HH:mm:ss" */
    fun getDateYMDHMS(text: String?): String? = format(parse(text), YMDHMS)

    /**
     * "2020-01-05 10:30:00" comes back as "2020-01-05"; unreadable input gives null.
     */
    fun getDateYMD(s: String?): String? = format(parse(s), "yyyy-MM-dd")

    fun getLevel(grade: Int?): String = when (grade) {
        1 -> "A"
        2 -> "B"
        3 -> "C"
        4 -> "D"
        else -> ""
    }

    @DrawableRes
    fun getLevelIcon(grade: Int): Int = when (grade) {
        1 -> R.mipmap.icon_level_a
        2 -> R.mipmap.icon_level_b
        3 -> R.mipmap.icon_level_c
        4 -> R.mipmap.icon_level_d
        else -> R.mipmap.icon_level_none
    }
}
