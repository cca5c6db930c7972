package com.jd.osgj.market

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.entity.response.H5QrcodeInfo
import com.jd.osgj.layOut
import com.jd.osgj.text
import com.jd.osgj.ui.main.adapter.MarketToolAdapter
import org.robolectric.shadows.ShadowDialog

/** Lays the campaign list out (so its rows bind and its load-more row asks for the next page) and gives its data. */
internal fun campaigns(rv: RecyclerView): List<H5QrcodeInfo> {
    rv.layOut(20000)
    return (rv.adapter as MarketToolAdapter).data
}

internal fun row(rv: RecyclerView, i: Int): View = rv.findViewHolderForAdapterPosition(i)!!.itemView

internal fun counts(row: View) = listOf(row.text(R.id.tvScanCount), row.text(R.id.tvScanPeopleCount), row.text(R.id.tvClueCount))

/** Clicks the first TextView under [v] that shows [text]; false when there is none. */
internal fun clickText(v: View, text: String): Boolean = when (v) {
    is TextView -> (v.text.toString() == text).also { if (it) v.performClick() }
    is ViewGroup -> (0 until v.childCount).any { clickText(v.getChildAt(it), text) }
    else -> false
}

internal fun clickInLatestDialog(text: String) = clickText(ShadowDialog.getLatestDialog().window!!.decorView, text)
