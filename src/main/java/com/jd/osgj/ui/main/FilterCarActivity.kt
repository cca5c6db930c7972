/*
 * Lets the user pick car styles from a list of car lines gathered from every brand, and hands the
 * picks back to the caller as JSON under the "data" extra. The EXTRA_CAR_TYPE extra chooses
 * favorite, competing or order mode, and that mode decides which view model requests loadData and
 * searchCar send. Responses come back through the subscriptions made in initViewModel, which fill
 * the car list and the brand drawer. The drawer's selected brand ids and the search text feed
 * searchCar. Styles added on AddFavoriteCarActivity are kept in mDefineList and joined with the
 * checked styles on confirm, while order mode returns whatever the car adapter's select listener
 * passes as soon as it fires.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.google.gson.Gson
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.entity.Brand
import com.jd.osgj.entity.CompetingLineAndStyle
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.request.GetBrandReqEntity
import com.jd.osgj.entity.response.CarResEntity
import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.entity.response.FavoriteBrandResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.adapter.CarAdapter
import com.jd.osgj.ui.main.adapter.FilterBrandAdapter
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.jd.osgj.widget.NavigationBar

import kotlinx.android.synthetic.main.activity_filter_car.*

import org.jetbrains.anko.internals.AnkoInternals

class FilterCarActivity : BaseAacActivity<MainViewModel>() {


    /**
     * Flattened lines from the latest car response, in sorted order, and the same list the car
     * adapter shows. Each car response replaces it with a new list, so getPositionForSection
     * indexes match adapter positions.
     */
    private var list = ArrayList<CompetingLineAndStyle>()

    private lateinit var mAdapter: CarAdapter

    private lateinit var mDefineAdapter: CarDefineAdapter


    /**
     * Styles added through AddFavoriteCarActivity. The define adapter is given this list in
     * initView; onActivityResult adds here, the delete listener removes through the adapter's
     * data, and the confirm button reads this list.
     */
    private var mDefineList = ArrayList<CompetingStyle>()

    /**
     * Brands for the filter drawer. The brand responses append to this list and re-sort it rather
     * than replacing it.
     */
    private var mBrandList = arrayListOf<Brand>()

    private lateinit var mBrandAdapter: FilterBrandAdapter

    companion object {
        /**
         * Key whose value is one of the three type constants below. With any other value, or none,
         * no list is loaded and searchCar sends nothing.
         */
        const val EXTRA_CAR_TYPE = "EXTRA_CAR_TYPE"
        const val EXTRA_TYPE_FAVORITE = "EXTRA_TYPE_FAVORITE"
        const val EXTRA_TYPE_COMPETING = "EXTRA_TYPE_COMPETING"
        const val EXTRA_TYPE_ORDER = "EXTRA_TYPE_ORDER"
    }

    /**
     * initView must run before loadData and the response handlers, because they use the lateinit
     * adapters, which throw if read before they are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_car)
        initToolbar()
        initView()
        initViewModel()
        loadData()
    }

    private fun initToolbar() {
        // Order mode matches neither branch, so ivRight keeps its layout visibility.
        when (intent.getStringExtra(EXTRA_CAR_TYPE)) {
            EXTRA_TYPE_FAVORITE -> ivRight.visibility = View.INVISIBLE
            EXTRA_TYPE_COMPETING -> ivRight.visibility = View.VISIBLE
        }
        StatusBarHelper.setColor(this)
        ivLeft.setOnClickListener { finish() }

        ivRight.setOnClickListener {
            // Request code 1010 is the one onActivityResult handles; the added style comes back as
            // JSON in "data".
            AnkoInternals.internalStartActivityForResult(this, AddFavoriteCarActivity::class.java, 1010, arrayOf(Pair(EXTRA_CAR_TYPE, EXTRA_TYPE_COMPETING)))
        }

        etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes the search action; other actions return false and get
                // the default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (inputManager.isActive)
                        // currentFocus!! expects a focused view, such as the search field that
                        // just sent the action.
                        inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                    searchCar()
                    true
                }
                else -> false
            }
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvScreenBrand).setOnClickListener {
            dl.openDrawer(Gravity.LEFT)
        }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvData.layoutManager = manager
        mAdapter = CarAdapter(R.layout.item_car)
        rvData.adapter = mAdapter

        val brandManager = LinearLayoutManager(this)
        brandManager.orientation = LinearLayoutManager.VERTICAL
        rvBrand.layoutManager = brandManager
        mBrandAdapter = FilterBrandAdapter(R.layout.item_filter_brand)
        rvBrand.adapter = mBrandAdapter

        val defineManager = LinearLayoutManager(this)
        defineManager.orientation = LinearLayoutManager.VERTICAL
        rvDefine.layoutManager = defineManager
        mDefineAdapter = CarDefineAdapter(R.layout.item_car_define)
        rvDefine.adapter = mDefineAdapter
        // Removes by adapter position and hides the define section once the last added style is
        // gone.
        mDefineAdapter.setOnDeleteListener { position ->
            mDefineAdapter.data.removeAt(position)
            mDefineAdapter.notifyDataSetChanged()
            if (mDefineAdapter.data.isEmpty()) {
                llDefine.visibility = View.GONE
            }
        }

        mDefineAdapter.setNewData(mDefineList)

        // A tapped letter maps to the first car line with that initial and scrolls it into view.
        findViewById<NavigationBar>(R.id.navigation_view).setOnSelectItemListener { _, s ->
            val position = getPositionForSection(s)
            scroll2Position(position, rvData)
        }
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            // Only clears the drawer selection; the list is not re-queried until Confirm runs
            // searchCar.
            mBrandAdapter.mSelectedId.clear()
            mBrandAdapter.data.forEach { it.isSelector = false }
            mBrandAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Re-runs the search with the drawer's selected brand ids plus the current search
            // text.
            dl.closeDrawer(Gravity.LEFT)
            searchCar()
        }
        findViewById<TextView>(R.id.tvResetCar).setOnClickListener {
            // Styles are only cleared under lines that are themselves selected.
            mAdapter.data.forEach {
                if (it.isSelector) {
                    it.isSelector = false
                    it.competing_styles.forEach { style -> style.isSelector = false }
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        // Added styles come first, then checked styles of selected lines. For example, define list
        // [X] and a selected line with a1 checked and a2 unchecked gives [X, a1]. Checked styles
        // under an unselected line are skipped.
        findViewById<TextView>(R.id.tvConfirmCar).setOnClickListener {
            val tmpList = ArrayList<CompetingStyle>()
            tmpList.addAll(mDefineList)
            mAdapter.data.forEach {
                if (it.isSelector) {
                    it.competing_styles.forEach { style ->
                        if (style.isSelector) {
                            tmpList.add(style)
                        }
                    }
                }
            }
            // With nothing chosen, the activity closes without calling setResult, so the caller
            // gets Android's default RESULT_CANCELED.
            if (tmpList.isEmpty()) finish()
            else {
                val  intent =  Intent()
                // The result is a JSON array of CompetingStyle under "data".
                intent.putExtra("data",Gson().toJson(tmpList))
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        // Competing-car and favorite-car responses are handled the same way: a fresh list, lines
        // from every brand flattened into it, setPinyin on each item, a sort by the items' natural
        // order, then handed to the car adapter.
        viewModel.getCompetingCar.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<CarResEntity>(this@FilterCarActivity) {
            override fun onSuccess(t: CarResEntity?) {
                // A new list each time drops the previous results and keeps getPositionForSection
                // in step with what is shown.
                list = ArrayList()
                t?.let {
                    if (!t.competing_brand_and_line_and_styles.isNullOrEmpty()) {
                        t.competing_brand_and_line_and_styles.forEach {
                            // Styles carry no brand of their own: each takes its brand's name.
                            it.competing_line_and_styles.forEach { line -> line.competing_styles.forEach { style -> style.brand_name = it.competing_brand_name } }
                            list.addAll(it.competing_line_and_styles)
                        }
                        if (list.isNotEmpty()) {
                            for (i in list) {
                                i.setPinyin()
                            }
                            list.sort()
                            mAdapter.setNewData(list)
                        } else {
                            mAdapter.setNewData(list)
                            mAdapter.showEmptyView(rvData) {

                            }
                        }
                    }
                }
                // Also covers a null response or a null brand list, which skip the block above and
                // leave the list empty.
                if (list.isEmpty()) {
                    mAdapter.setNewData(list)
                    mAdapter.showEmptyView(rvData) {

                    }
                }
            }
        })
        // Same steps as the competing-car handler above, fed by getFavoriteCar in favorite and
        // order modes.
        viewModel.getFavoriteCar.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<CarResEntity>(this@FilterCarActivity) {
            override fun onSuccess(t: CarResEntity?) {
                list = ArrayList()
                t?.let {
                    if (!t.competing_brand_and_line_and_styles.isNullOrEmpty()) {
                        t.competing_brand_and_line_and_styles.forEach {
                            // Styles carry no brand of their own: each takes its brand's name.
                            it.competing_line_and_styles.forEach { line -> line.competing_styles.forEach { style -> style.brand_name = it.competing_brand_name } }
                            list.addAll(it.competing_line_and_styles)
                        }
                        if (list.isNotEmpty()) {
                            for (i in list) {
                                i.setPinyin()
                            }
                            list.sort()
                            mAdapter.setNewData(list)
                        } else {
                            mAdapter.setNewData(list)
                            mAdapter.showEmptyView(rvData) {

                            }
                        }
                    }
                }
                if (list.isEmpty()) {
                    mAdapter.setNewData(list)
                    mAdapter.showEmptyView(rvData) {

                    }
                }

            }
        })
        // Favorite-brand and competing-brand responses add to mBrandList and re-sort the whole
        // list. A null or empty result leaves the list as it was, and the empty view shows only if
        // it is still empty.
        viewModel.getFavoriteBrand.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<FavoriteBrandResEntity>(this@FilterCarActivity) {
            override fun onSuccess(t: FavoriteBrandResEntity?) {
                t?.let {
                    val list = it.results
                    if (!list.isNullOrEmpty()) {
                        mBrandList.addAll(list)
                        for (i in mBrandList) {
                            i.setPinyin()
                        }
                        mBrandList.sort()
                        mBrandAdapter.setNewData(mBrandList)
                    }
                }
                if (mBrandList.isEmpty()) {
                    mBrandAdapter.setNewData(mBrandList)
                    mBrandAdapter.showEmptyView(rvBrand) {

                    }
                }
            }
        })
        viewModel.getCompetingBrand.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<FavoriteBrandResEntity>(this@FilterCarActivity) {
            override fun onSuccess(t: FavoriteBrandResEntity?) {
                t?.let {
                    val list = it.results
                    if (!list.isNullOrEmpty()) {
                        mBrandList.addAll(list)
                        for (i in mBrandList) {
                            i.setPinyin()
                        }
                        mBrandList.sort()
                        mBrandAdapter.setNewData(mBrandList)
                    }
                }
                if (mBrandList.isEmpty()) {
                    mBrandAdapter.setNewData(mBrandList)
                    mBrandAdapter.showEmptyView(rvBrand) {

                    }
                }
            }
        })
    }

    /**
     * Favorite and order modes send the same two requests; order mode differs only in hiding
     * llBottom and in returning a pick at once.
     */
    private fun loadData() {
        when (intent.getStringExtra(EXTRA_CAR_TYPE)) {
            EXTRA_TYPE_FAVORITE -> {
                llBottom.visibility = View.VISIBLE
                viewModel.getFavoriteCar(GetBrandReqEntity())
                viewModel.getFavoriteBrand(GeneralQueryReqEntity("SCRM-CLUE-023"))
            }
            EXTRA_TYPE_COMPETING -> {
                llBottom.visibility = View.VISIBLE
                viewModel.getCompetingCar(GetBrandReqEntity())
                viewModel.getCompetingBrand(GeneralQueryReqEntity("SCRM-CLUE-013"))
            }
            EXTRA_TYPE_ORDER -> {
                llBottom.visibility = View.GONE
                viewModel.getFavoriteCar(GetBrandReqEntity())
                viewModel.getFavoriteBrand(GeneralQueryReqEntity("SCRM-CLUE-023"))
                // The item passed by the select listener is returned as JSON in "data" and the
                // activity closes.
                mAdapter.setOnSelectListener {
                    val intent = Intent()
                    intent.putExtra("data", Gson().toJson(it))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        // On a fresh start mDefineList is still empty, so the define section starts hidden.
        if (mDefineList.isEmpty()) {
            llDefine.visibility = View.GONE
        } else {
            llDefine.visibility = View.VISIBLE
        }
    }

    /**
     * 搜索车型
     */
    private fun searchCar() {
        // An empty selection goes out as null, not an empty list. Blank search text also becomes
        // null; otherwise it is trimmed, e.g. "  A4 " becomes "A4". Order mode searches the favorite cars it shows.
        val brandIds = if (mBrandAdapter.mSelectedId.isEmpty()) null else mBrandAdapter.mSelectedId
        var styleName: String? = null
        if (!etSearch.text.toString().isBlank()) {
            styleName = etSearch.text.toString().trim()
        }
        // Results come back through the same handlers as the first load, which replace list and
        // the car adapter's data.
        when (intent.getStringExtra(EXTRA_CAR_TYPE)) {
            EXTRA_TYPE_FAVORITE, EXTRA_TYPE_ORDER -> viewModel.getFavoriteCar(GetBrandReqEntity(brandIds, style_name = styleName))
            EXTRA_TYPE_COMPETING -> viewModel.getCompetingCar(GetBrandReqEntity(brandIds, style_name = styleName))
        }
    }


    /**
     * Returns the index in list of the first item whose firstLetter equals s, ignoring case, or -1
     * if none does. For example, s "b" over initials [A, B, B] gives 1.
     */
    fun getPositionForSection(s: String): Int {
        for ((i, item) in list.withIndex()) {
            if (s.equals(item.firstLetter, true)) {
                return i
            }
        }
        return -1
    }

    /**
     * Brings the item at index to the top of the list. At or above the first visible item,
     * scrollToPosition brings it in at the top. When the item is already visible, its child view
     * sits at index minus the first visible position. For example, first 3 and index 5 use child
     * 2, and scrolling by that child's top moves it to the top. Past the last visible item, the
     * method scrolls to it with offset 0.
     */
    fun scroll2Position(index: Int, recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val firstItemPosition = manager.findFirstVisibleItemPosition()
        val lastItemPosition = manager.findLastVisibleItemPosition()
        when {
            index <= firstItemPosition -> manager.scrollToPosition(index)
            index <= lastItemPosition -> {
                val top = recyclerView.getChildAt(index - firstItemPosition).top
                recyclerView.scrollBy(0, top)
            }
            else -> manager.scrollToPositionWithOffset(index,0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and only request 1010 is handled.
        if (resultCode != Activity.RESULT_OK) return
        val string = data?.getStringExtra("data")
        when (requestCode) {
            1010 -> {
               // The add screen returns one CompetingStyle as JSON, which is appended to
               // mDefineList and shown in the define section.
               val style = Gson().fromJson(string, CompetingStyle::class.java)
                mDefineList.add(style)
                mDefineAdapter.notifyDataSetChanged()
                llDefine.visibility = View.VISIBLE
            }
        }
    }
}
