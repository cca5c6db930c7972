/*
 * Vertical letter index that draws A to Z plus "#" in rows of equal height. It maps a touch's y
 * position to the row under the finger. The listener fires only when that row changes, which is
 * tracked in selected. selected resets to -1 on any other action, such as a lift or cancel, so the
 * next touch reports again even on the same letter.
 */
package com.jd.osgj.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jd.osgj.util.DensityUtil

/**
 * A-Z 索引条：自上而下画出字母，手指按下或滑过哪个字母就回调它的序号和字母
 */
class NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * 27 entries; both the row height in onDraw and the touch mapping divide by this count.
     */
    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = DensityUtil.dp2px(context, 11f).toFloat()
    }
    private var listener: ((Int, String) -> Unit)? = null
    private var selected = -1

    fun setOnSelectItemListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = height.toFloat() / letters.size
        // Centers each letter in its row: ascent is negative, so (row height - descent - ascent) /
        // 2 puts the baseline where the glyph's middle meets the row's middle.
        val baseline = (itemHeight - paint.descent() - paint.ascent()) / 2
        letters.forEachIndexed { i, s -> canvas.drawText(s, width / 2f, itemHeight * i + baseline, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // On a 1350-pixel bar, y = 520 gives 520 / 1350 * 27 = 10.4, so row 10, "K".
                // Touches above or below the bar are clamped to "A" or "#".
                val i = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                // Further moves within the same row do not call the listener again.
                if (i != selected) {
                    selected = i
                    listener?.invoke(i, letters[i])
                }
            }
            else -> selected = -1
        }
        // Returns true so the view keeps receiving the rest of the gesture's move events.
        return true
    }
}
