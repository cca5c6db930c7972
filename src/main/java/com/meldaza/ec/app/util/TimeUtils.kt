/*
 * Formats the current time with a caller-given SimpleDateFormat pattern, and cuts a string to its
 * first ten characters, which turns a TIME_FORMAT_YMDHMS value into its TIME_FORMAT_YMD date.
 */
package com.meldaza.ec.app.util

import java.text.SimpleDateFormat
import java.util.Date

class TimeUtils
{
    companion object
    {
        val TIME_FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss"
        val TIME_FORMAT_CN_YMDHM = "yyyy年MM月dd日 HH:mm"
        val TIME_FORMAT_YMD = "yyyy-MM-dd"


        fun getCurrentTimeToData(strFormat: String): String
        {
            // Uses the default locale and JVM default time zone.
            val formatter = SimpleDateFormat(strFormat)
            val curDate = Date()
            val time = formatter.format(curDate)
            return time
        }
        fun getTimeToTimeFormat(timeStr:String): String?
        {
            // Throws StringIndexOutOfBoundsException if timeStr has fewer than ten characters.
            val date = timeStr.substring(0, 10)
            return date
        }
    }
}
