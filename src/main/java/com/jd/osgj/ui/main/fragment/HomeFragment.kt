/*
 * Builds the home screen: a grid of menu entries that depends on the user's role, fixed shortcut
 * tiles that open other screens, and count badges. When the view is created, it wires the click
 * handlers, subscribes to the view model's role and count streams, and then requests the role. The
 * role response stores the role type and name in PublicCache, rebuilds the menu and passes it to
 * the adapter, and only then requests counts, so the counts land on the new items. Each later
 * resume fetches the counts again.
 */
package com.jd.osgj.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jd.osgj.R
import com.jd.osgj.base.BaseAacFragment
import com.jd.osgj.entity.HomeMenu
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.entity.response.CountHintResEntity
import com.jd.osgj.entity.response.RoleTypeResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.MarketToolActivity
import com.jd.osgj.ui.main.MeCustomerActivity
import com.jd.osgj.ui.main.PublishCustomerActivity
import com.jd.osgj.ui.main.SearchActivity
import com.jd.osgj.ui.main.TodayStoreAndRemindActivity
import com.jd.osgj.ui.main.WaitAllocateActivity
import com.jd.osgj.ui.main.WaitVisitActivity
import com.jd.osgj.ui.main.adapter.HomeMenuAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import org.jetbrains.anko.support.v4.startActivity

/**
 * 首页
 */
class HomeFragment : BaseAacFragment<MainViewModel>() {
    /**
     * Replaced by a new list on each role response; the count handler writes counts into whichever
     * list is current.
     */
    private var menu: MutableList<HomeMenu> = mutableListOf()
    private lateinit var mRootView: View
    private lateinit var menuAdapter: HomeMenuAdapter
    /**
     * Cleared on the first onResume, so only later resumes refetch counts; the first count request
     * comes from the role response instead.
     */
    var isFirst = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.main_fragment_home, container, false)
        return mRootView
    }

    /**
     * initView must run before initViewModel because the role handler uses menuAdapter, a lateinit
     * property that initView assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        loadData()
    }

    /**
     * The Disposables returned by both subscribe calls are not stored here.
     */
    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Count results are matched onto menu items by their type key. The other counts go to
        // fixed TextViews. Until a role response builds the menu, it is empty.
        viewModel.getCountHint
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<CountHintResEntity>(context!!, false) {
                    // A null result leaves both the menu counts and the badges unchanged.
                    override fun onSuccess(result: CountHintResEntity?) {
                        if (result != null) {
                            // Items whose type matches none of the three keys (potential, ordered,
                            // traded, defeat) keep their existing count.
                            menu.forEach {
                                when (it.type) {
                                    "EXTRA_TYPE_WAIT_ALLOCATE" -> {
                                        it.count = result.unallocated_count
                                    }
                                    "EXTRA_TYPE_WAIT_CHECK" -> {
                                        it.count = result.audit_count
                                    }
                                    "EXTRA_TYPE_WAIT_FOLLOW" -> {
                                        it.count = result.follow_up_count
                                    }
                                }
                            }
                            menuAdapter.notifyDataSetChanged()
                            // These badges belong to the cl3, cl5 and cl6 tiles, not to grid
                            // items.
                            showCount(view!!.findViewById<TextView>(R.id.tvCount3), result.callback_count)
                            showCount(view!!.findViewById<TextView>(R.id.tvCount5), result.visit_shop_count)
                            showCount(view!!.findViewById<TextView>(R.id.tvCount6), result.alert_count)
                        }
                    }
                })

        viewModel.getRoleType
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<RoleTypeResEntity>(context!!) {
                    // For example, role_type 30 yields seven items, while any role outside 20, 30
                    // and 40 yields the five items starting with "待跟进".
                    override fun onSuccess(result: RoleTypeResEntity?) {
                        if (result != null) {
                            PublicCache.roleType =result.role_type
                            PublicCache.roleName =result.role_name
                            // A fresh list means a repeated role response rebuilds the menu
                            // instead of appending duplicate items.
                            menu = mutableListOf<HomeMenu>()
                            when(result.role_type){
                                // these roles also get the allocate and check menus
                                20,30, 40 ->{
                                    menu.add(HomeMenu(R.mipmap.icon_home_menu_1, "待分配", WaitAllocateActivity::class.java, "EXTRA_TYPE_WAIT_ALLOCATE"))
                                    menu.add(HomeMenu(R.mipmap.icon_home_menu_2, "待审核", WaitAllocateActivity::class.java, "EXTRA_TYPE_WAIT_CHECK"))
                                }
                            }
                            menu.add(HomeMenu(R.mipmap.icon_home_menu_3, "待跟进", WaitAllocateActivity::class.java, "EXTRA_TYPE_WAIT_FOLLOW"))
                            menu.add(HomeMenu(R.mipmap.icon_home_menu_4, "潜在客户", WaitAllocateActivity::class.java, "EXTRA_TYPE_POTENTIAL_CUSTOMER"))
                            menu.add(HomeMenu(R.mipmap.icon_home_menu_5, "已下单", WaitAllocateActivity::class.java, "EXTRA_TYPE_ORDERED"))
                            menu.add(HomeMenu(R.mipmap.icon_home_menu_6, "已成交", WaitAllocateActivity::class.java, "EXTRA_TYPE_TRADED"))
                            menu.add(HomeMenu(R.mipmap.icon_home_menu_7, "战败客户", WaitAllocateActivity::class.java, "EXTRA_TYPE_DEFEAT_CUSTOMER"))
                            menuAdapter.setNewData(menu)
                            // Counts are requested only after setNewData, so the count handler
                            // fills in the items that were just built.
                            viewModel.getCountHint()
                        }
                    }

                    // Errors are ignored, so the menu stays empty or as previously built, and no
                    // count request follows.
                    override fun onError(msg: String?) {

                    }
                })
    }

    /**
     * A count of 0 hides the badge. A count of 5 shows "5". Any other nonzero value, negatives
     * included, is shown as text.
     */
    fun showCount(view: TextView, count: Int) {
        if (count == 0) {
            view.visibility = View.GONE
        } else {
            view.text = "$count"
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Only the role is requested here; the counts follow from its success handler.
     */
    private fun loadData() {
        viewModel.getRoleType(NoParamsReqEntity())
    }

    private fun initView() {
        view!!.findViewById<TextView>(R.id.evSearch).setOnClickListener {
            startActivity<SearchActivity>()
        }

        view!!.findViewById<ConstraintLayout>(R.id.cl1).setOnClickListener {
            startActivity<PublishCustomerActivity>()
        }

        view!!.findViewById<ConstraintLayout>(R.id.cl2).setOnClickListener {
            startActivity<MeCustomerActivity>()
        }

        view!!.findViewById<ConstraintLayout>(R.id.cl3).setOnClickListener {
            startActivity<WaitVisitActivity>()
        }

        view!!.findViewById<ConstraintLayout>(R.id.cl4).setOnClickListener {
            startActivity<MarketToolActivity>()
        }

        view!!.findViewById<ConstraintLayout>(R.id.cl5).setOnClickListener {
            // cl5 and cl6 open the same activity and differ only in the EXTRA_FROM_TYPE value.
            startActivity<TodayStoreAndRemindActivity>("EXTRA_FROM_TYPE" to "EXTRA_TYPE_TODAY_STORE")
        }

        view!!.findViewById<ConstraintLayout>(R.id.cl6).setOnClickListener {
            startActivity<TodayStoreAndRemindActivity>("EXTRA_FROM_TYPE" to "EXTRA_TYPE_SYSTEM_REMIND")
        }

        // Four columns laid out vertically, so seven items fill two rows as 4 + 3.
        val manager = GridLayoutManager(context, 4)
        manager.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.rvMenu).layoutManager = manager
        menuAdapter = HomeMenuAdapter(R.layout.item_home_menu_2)
        view!!.findViewById<RecyclerView>(R.id.rvMenu).adapter = menuAdapter
        // Every item built in the role handler uses WaitAllocateActivity, so the item's type key
        // passed as EXTRA_FROM_TYPE is what tells the entries apart.
        menuAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as HomeMenu
            startActivity(Intent(context,item.clazz).putExtra("EXTRA_FROM_TYPE",item.type))
        }
    }

    /**
     * Recounting on each return keeps the badges current after the user acts on another screen.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else {
            viewModel.getCountHint()
        }
    }
}
