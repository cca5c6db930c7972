/*
 * Builds styled text from appended segments. start marks where the latest segment begins, so each
 * set* call styles only the span from start to the current end.
 */
package com.jd.osgj.util

import android.support.annotation.ColorInt
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * 富文本：append 一段，其后的 set* 作用于这一段
 */
class SpanUtils {
    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(@ColorInt color: Int): SpanUtils {
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after it.
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setFontSize(size: Int, isSp: Boolean): SpanUtils {
        // isSp chooses whether size is read as scaled pixels or raw pixels.
        builder.setSpan(AbsoluteSizeSpan(size, isSp), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Returns the builder itself rather than a copy, so later append or set* calls still change
     * the returned text.
     */
    fun create(): SpannableStringBuilder = builder
}
