/*
 * Searches customers by the typed text and lists the results ten per page, loading further pages
 * as the list is scrolled. A search action on the keyboard resets the page to 1, stores the text
 * in mContent and calls search, which sends mPage, 10 and the text to
 * MainViewModel.searchCustomer. Each response arrives through the stream subscribed in
 * initViewModel, and its page number decides whether the list is replaced or extended. mPage is
 * shared by the search action, the load-more listener and the error handler. initView must run
 * before initViewModel so mAdapter exists before any response arrives.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.entity.request.SearchReqEntity
import com.jd.osgj.entity.response.Customer
import com.jd.osgj.entity.response.SearchResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.SearchResultAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.startActivity

class SearchActivity : BaseAacActivity<MainViewModel>() {

    private lateinit var mAdapter: SearchResultAdapter
    /**
     * Page number sent with each request: reset to 1 by a new search, raised by load-more, and
     * lowered again when a later page fails.
     */
    var mPage = 1
    // The text of the last search, which its later pages ask for again.
    private var mContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initView()
        initViewModel()
    }

    private fun initView() {
        btnCancel.setOnClickListener {
            finish()
        }
        // Returning true consumes the search action; any other action returns false and keeps its
        // default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Blank input never searches and shows a toast instead; the trim is only for
                    // this check, so mContent keeps any spaces the user typed.
                    if (etSearch.text.trim().isNotEmpty()) {
                        //隐藏键盘
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        if (imm.isActive) {
                            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                        }
                        //加载数据
                        mPage = 1
                        mContent = etSearch.text.toString()
                        search(mContent)
                    } else {
                        ToastUtils.showShortToast("请输入手机号或姓名")
                    }
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val input = etSearch.text.toString()
                TextUtils.isEmpty(input.trim())
            }
        })
        val linearLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvData.layoutManager = linearLayoutManager
        mAdapter = SearchResultAdapter(R.layout.item_wait_visit)
        rvData.adapter = mAdapter
        // A row whose sub_unit_num_id is null or blank opens the detail as "EXTRA_FROM_PUBLIC",
        // any other as "EXTRA_FROM_ME"; both pass clue_num_id.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val customer = adapter.data[position] as Customer
            if (customer?.sub_unit_num_id.isNullOrBlank()) {
                startActivity<CustomerDetailActivity>(
                        Pair("EXTRA_FROM", "EXTRA_FROM_PUBLIC"),
                        Pair("EXTRA_CLUE_NUM_ID", customer?.clue_num_id))
            } else {
                startActivity<CustomerDetailActivity>(
                        Pair("EXTRA_FROM", "EXTRA_FROM_ME"),
                        Pair("EXTRA_CLUE_NUM_ID", customer?.clue_num_id))
            }
        }
        mAdapter.setOnLoadMoreListener ({
            // Requests the next page of the last search, whatever the field holds now.
            mPage++
            search(mContent)
        }, rvData)
    }

    /**
     * The disposable returned by subscribe is not kept, hence the suppressed check.
     */
    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Subscribed once; every search and load-more response arrives here.
        viewModel.searchCustomer
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<SearchResEntity>(this) {
                    override fun onSuccess(data: SearchResEntity?) {
                        data?.let {
                            // The branch follows the page in the response, not mPage: page 1
                            // replaces the list or, when it has no customers, clears it and shows
                            // the empty view, while any later page is appended.
                            if (it.page == 1) {
                                if (it.customers.isNullOrEmpty()) {
                                    mAdapter.setNewData(null)
                                    mAdapter.showEmptyView(rvData) {

                                    }
                                } else {
                                    mAdapter.setNewData(it.customers)
                                }
                            } else {
                                mAdapter.addData(it.customers)
                            }
                            // Fewer than 10 customers, the page size search sends, means the last
                            // page: 7 on page 2 calls loadMoreEnd and stops further loading, while
                            // exactly 10 calls loadMoreComplete and allows another request. Null
                            // customers count as 0.
                            if ((it.customers?.size ?: 0) < 10) {
                                mAdapter.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                        }
                    }

                    override fun onError(msg: String?) {
                        // Ends the pending load-more in the failed state; a failed later page is
                        // asked for again on retry.
                        if (mPage > 1) mPage -= 1
                        mAdapter.loadMoreFail()
                    }
                })
    }

    /**
     * Uses the current mPage, so callers set or change it before calling.
     */
    private fun search(content: String) {
        viewModel.searchCustomer(SearchReqEntity(mPage, 10, content))
    }
}
