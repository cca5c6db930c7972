/*
 * Quick-adapter base whose two helpers swap in a placeholder view, empty or network-error, each
 * calling an optional refresh callback on tap.
 */
package com.jd.osgj.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R

abstract class BaseListAdapter<T>(layoutId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutId){

    fun showEmptyView(recyclerView: RecyclerView, refresh: (()->Unit)?) {
        val inflater = LayoutInflater.from(recyclerView.context)
        // The RecyclerView must have a ViewGroup parent, used for layout params only; attachToRoot
        // is false because the adapter places the view.
        val emptyView = inflater.inflate(R.layout.layout_comm_empty_area_view, recyclerView.parent as ViewGroup,false)
        // The whole view is clickable; a null refresh makes taps do nothing.
        emptyView.setOnClickListener { refresh?.invoke() }
        this.emptyView = emptyView
    }

    fun showNetErrorView(recyclerView: RecyclerView, refresh: (()->Unit)?) {
        val inflater = LayoutInflater.from(recyclerView.context)
        val emptyView = inflater.inflate(R.layout.layout_comm_refresh_area_view, recyclerView.parent as ViewGroup,false)
        // Only this button refreshes, so the layout must contain refreshBtn.
        val refreshBtn = emptyView.findViewById<TextView>(R.id.refreshBtn)
        refreshBtn.setOnClickListener { refresh?.invoke() }
        this.emptyView = emptyView
    }
}
