/*
 * Lets the user pick one employee from an organization tree and returns that employee's
 * empe_num_id to the calling screen. onCreate builds the view and subscribes to the view model's
 * streams before loadData sends the first request, so the response has a listener waiting. Each
 * response is flattened by getOrgsList into a single chain that follows the first child at every
 * level, and the chain is handed to the adapter. For role types 30 and 40 the store label opens
 * SelectStoreActivity, and its result replaces store and reloads the list. The adapter's data,
 * with each Empe's selected flag, is the state that reset and confirm act on.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.OrgsInfoReqEntity
import com.jd.osgj.entity.response.Empe
import com.jd.osgj.entity.response.LoginResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.OrgsInfoResEntity
import com.jd.osgj.entity.response.Store
import com.jd.osgj.entity.response.SubOrg
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.OrgInfoAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import kotlinx.android.synthetic.main.activity_filter_vest.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivityForResult

class FilterVestActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
    override val toolbar by lazy { find<RelativeLayout>(R.id.toolbar) }

    /**
     * Read once when the activity is constructed and may be null; supplies the initial store label
     * and, for roles 30 and 40, the store id used by loadData.
     */
    var info: LoginResEntity? = PublicCache.getUserInfo()

    /**
     * Stays null for roles 10 and 20, so the error-retry request then sends an empty id.
     */
    private var store: Store? = null
    /**
     * Assigned in initView, which must run before the subscriptions in initViewModel can deliver
     * data to it.
     */
    private lateinit var adapter: OrgInfoAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_vest)
        initToolbar()
        initView()
        initViewModel()

        loadData()
    }

    private fun initToolbar() {
        enableHomeAsUp(R.mipmap.icon_x_black, { finish() })
        setBackground("#ffffffff")
        toolbarTitle = "选择归属"
        StatusBarHelper.setColor(this)
        setTitleBlackColor()
    }

    private fun initView() {
        info?.let {
            it.sub_unit_name?.let {
                tvSelectStore.text = it
            }
        }
        // Only roles 30 and 40 get the dropdown arrow and a clickable store picker; other roles
        // keep a static label.
        when (PublicCache.roleType) {
            30, 40 -> {
                run {
                    val nav = resources.getDrawable(R.mipmap.icon_down_arrow)
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    nav?.setBounds(0, 0, nav.minimumWidth, nav.minimumHeight)
                    tvSelectStore.setCompoundDrawables(null, null, nav, null)
                    tvSelectStore.setOnClickListener {
                        startActivityForResult<SelectStoreActivity>(1011)
                    }
                }
            }
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvData.layoutManager = layoutManager
        adapter = OrgInfoAdapter(R.layout.item_org_info)
        rvData.adapter = adapter
        // Selection state lives in each Empe.selected flag, so the listener only redraws the list.
        adapter.setOnSelectListener {
            adapter.notifyDataSetChanged()
        }

        // Clears every employee's flag in every sub-organization without reloading data.
        tvReset.setOnClickListener {
            adapter.data.forEach { subOrg ->
                subOrg.empes.forEach {
                    it.selected = false
                }
            }
            adapter.notifyDataSetChanged()
        }

        tvConfirm.setOnClickListener {
            // break leaves only the inner loop and forEach goes on to the next sub-organization.
            // If several employees are selected, the result is the first selected one in the last
            // sub-organization that has any.
            var selectEmp: Empe? = null
            adapter.data.forEach { subOrg ->
                subOrg.empes.let {
                    for (emp in it) {
                        if (emp.selected) {
                            selectEmp = emp
                            break
                        }
                    }
                }
            }
            // With no selection a toast is shown and the screen stays open.
            if (selectEmp != null) {
                val intent = Intent().apply {
                    putExtra("data", selectEmp?.empe_num_id)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this@FilterVestActivity, "未选择", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getOrgsInfo.bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<OrgsInfoResEntity>(this) {
                override fun onSuccess(t: OrgsInfoResEntity?) {
                    t?.let {
                        val list = ArrayList<SubOrg>()
                        // Example: a tree A→(B, X)→C under B yields the list [A, B, C]. X is
                        // skipped because only index 0 is followed.
                        getOrgsList(it.sub_orgs, list)
                        when {
                            list.isEmpty() -> {
                                adapter.setNewData(null)
                                adapter.showEmptyView(rvData, {})
                            }
                            else -> {
                                when {
                                    // For role 30 only the deepest entry is kept, so [A, B, C]
                                    // becomes [C]. filterIndexed builds a new list before clear
                                    // runs, so clearing does not lose it.
                                    PublicCache.roleType == 30 -> list.filterIndexed { index, subOrg -> index == list.size - 1 }.let {
                                        list.clear()
                                        list.addAll(it)
                                    }
                                    else -> {
                                    }
                                }
                                adapter.setNewData(list)
                            }
                        }
                    }
                }

                // Clears the list and offers a retry that re-requests with the current store id,
                // or an empty id when store is null.
                override fun onError(msg: String?) {
                    super.onError(msg)
                    adapter.setNewData(null)
                    adapter.showNetErrorView(rvData, {
                        viewModel.getOrgsInfo(OrgsInfoReqEntity(sub_unit_num_id = store?.sub_unit_num_id
                                ?: ""))
                    })
                }
            })

        // Closes the screen on a successful allocate. No call in this class starts that request.
        viewModel.allocate.bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
                override fun onSuccess(t: NullResEntity?) {
                    finish()
                }
            })
    }

    /**
     * Roles 10 and 20 request with an empty id. Roles 30 and 40 request only when the user info
     * has a sub_unit_num_id, and they build store from it. Any other role sends no request.
     */
    private fun loadData() {
        when (PublicCache.roleType) {
            10, 20 -> {
                viewModel.getOrgsInfo(OrgsInfoReqEntity(sub_unit_num_id = ""))
            }
            30, 40 -> {
                run {
                    if (info != null && info?.sub_unit_num_id != null) {
                        store = Store(info?.sub_unit_name ?: "", info?.sub_unit_num_id!!)
                        viewModel.getOrgsInfo(OrgsInfoReqEntity(sub_unit_num_id = store?.sub_unit_num_id
                                ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK for request 1011 is handled. The "store" extra is JSON parsed into a Store,
     * which updates the label and reloads the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1011 -> {
                        val storeStr = data?.getStringExtra("store")
                        storeStr?.let {
                            store = Gson().fromJson(it, Store::class.java)
                            tvSelectStore.text = store?.sub_unit_name
                            viewModel.getOrgsInfo(OrgsInfoReqEntity(sub_unit_num_id = store?.sub_unit_num_id
                                    ?: ""))
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Appends inOrgs[0] and then recurses into its sub_orgs, stopping at an empty list. Recursion
     * depth equals the depth of the first-child chain.
     */
    fun getOrgsList(inOrgs: List<SubOrg>, outOrgs: ArrayList<SubOrg>) {
        when {
            inOrgs.isNotEmpty() -> {
                outOrgs.add(inOrgs[0])
                getOrgsList(inOrgs[0].sub_orgs, outOrgs)
            }
            else -> {
            }
        }
    }
}
