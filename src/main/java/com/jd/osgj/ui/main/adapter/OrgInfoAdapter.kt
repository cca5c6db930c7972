/*
 * Renders a list of organisations, each as a title above a three-column grid of its employees
 * handled by OrgInfoSubAdapter. Every grid gets this adapter's whole list as its orgs, so a pick
 * in one grid clears the picks in all of them. Each pick is then forwarded to the listener set
 * here.
 */
package com.jd.osgj.ui.main.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.SubOrg

class OrgInfoAdapter(layoutId: Int) : BaseListAdapter<SubOrg>(layoutId) {
    private var block: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: SubOrg?) {
        helper?.let {
            helper.setText(R.id.tvTitle, item?.org_name)
            val rv = helper.getView<RecyclerView>(R.id.rv)
            val manager = GridLayoutManager(mContext, 3)
            manager.orientation = RecyclerView.VERTICAL
            rv.layoutManager = manager
            // A new manager and a new sub-adapter are built on every bind, so a recycled row never
            // keeps another org's grid.
            val subAdapter = OrgInfoSubAdapter(R.layout.item_org_s)
            rv.adapter = subAdapter
            subAdapter.orgs = data
            subAdapter.setOnSelectListener {
                block?.invoke()
            }
            subAdapter.setNewData(item?.empes)
        }
    }

    fun setOnSelectListener(block: () -> Unit) {
        this.block = block
    }
}
