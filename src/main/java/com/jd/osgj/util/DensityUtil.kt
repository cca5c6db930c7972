/*
 * Converts dp to whole pixels using the screen density.
 */
package com.jd.osgj.util

import android.content.Context

object DensityUtil {
    fun dp2px(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
