/*
 * String and Double helpers for hashing, Base64, money formatting, splitting amounts, and checking
 * or masking phone numbers; each is a standalone extension with no shared state.
 */
package com.jd.osgj.extensions

import android.text.TextUtils
import android.util.Base64

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.regex.Pattern

fun String.base64Encode() = Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

fun String.base64Decode():String{

    return ""
}

fun String.MD5(): String {
    if (TextUtils.isEmpty(this)) {
        return ""
    }
    var md5: MessageDigest? = null
    try {
        md5 = MessageDigest.getInstance("MD5")
        val bytes = md5!!.digest(this.toByteArray(Charset.forName("UTF-8")))
        val result = StringBuilder()
        for (b in bytes) {

            // Masking with 0xff maps negative bytes to 0..255, and the zero pad gives each byte
            // two hex digits, so the hash is always 32 characters.
            var temp = Integer.toHexString(b.toInt() and 0xff)

            if (temp.length == 1) {
                temp = "0" + temp
            }

            result.append(temp)
        }
        return result.toString()

    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }

    return ""
}

/**
 * An empty string is read as zero, so "" gives "0.00" and "3.5" gives "3.50"; non-numeric text
 * throws NumberFormatException.
 */
fun String.moneyValue()=DecimalFormat("0.00").format(this.ifEmpty {"0.00"}.toDouble())

fun Double.moneyValue()=DecimalFormat("0.00").format(this)

fun String.moneyValueTag()="¥ ${DecimalFormat("0.00").format(this.ifEmpty {"0.00"}.toDouble())}"

fun String.integerPart(): String {
    return this.split(".")[0]
}

/**
 * "12" has no dot and gives "00", while "12.5" gives "5" with no padding.
 */
fun String.decimalPart(): String {
    val split = this.split(".")
    return if (split.size == 1) {
        "00"
    } else {
        split[1]
    }
}

fun String.settingPhone():String{
    // Keeps the first three and last four digits of an eleven-digit run, so 13812345678 becomes
    // 138****5678.
    return replace(Regex(pattern = "(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
}

//手机号校验
fun String.isCorrectPhoneNum():Boolean{
    val p = Pattern.compile("^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9]))\\d{8}$")
    val m = p.matcher(this)
    return m.matches()
}

fun String.isYes():Boolean{
    return this=="Y"
}

private fun nullToEmpty(s: String?):String?{

    return if(s.isNullOrEmpty()){
        ""
    }else{
        s
    }
}
