/*
 * Shows text drawn with strike-through, treating null as empty, and returns the view.
 */
package com.jd.osgj.extensions

import android.graphics.Paint
import android.widget.TextView

fun TextView.setTagLineText(text:String?):TextView{
    this.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    this.text=text?:""
    return this
}
