/*
 * Drives FilterCarActivity under Robolectric against a gateway started fresh for each test and
 * logged in as user "1001". It checks the car list and its letter headers, the brand drawer,
 * search, a custom car, and the two modes chosen by the EXTRA_CAR_TYPE extra. lines and headers
 * read the rvData rows, and result decodes the JSON list the screen hands back under "data". Every
 * read waits first with idleUntil on a row count, because the rows only appear after the gateway
 * has answered.
 */
package com.jd.osgj.customer

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.osgj.R
import com.jd.osgj.closeScreens
import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.idleUntil
import com.jd.osgj.layOut
import com.jd.osgj.loginAs
import com.jd.osgj.startGateway
import com.jd.osgj.ui.main.AddFavoriteCarActivity
import com.jd.osgj.ui.main.FilterCarActivity
import com.jd.osgj.widget.NavigationBar
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The car picker: catalogue A-Z with the index bar, styles under a line, brand drawer, search, custom car, order mode. */
@RunWith(RobolectricTestRunner::class)
class FilterCarTest {
    /**
     * Set in setUp and stopped in tearDown; it is lateinit, so touching it before setUp throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        // Every expected list and count below assumes this account's data.
        loginAs("1001")
    }

    @After
    fun tearDown() {
        closeScreens()
        gateway.stop()
    }

    /**
     * Calls layOut first so that rows are bound, then reads tvLevel1 from each row index 0 until
     * the row count; an empty list gives an empty result.
     */
    private fun FilterCarActivity.lines(): List<String> {
        layOut()
        return (0 until rows(R.id.rvData)).map { row(R.id.rvData, it).findViewById<android.widget.TextView>(R.id.tvLevel1).text.toString() }
    }

    /**
     * Does not lay out itself, so it relies on a layout done just before, as lines does in both
     * tests. A hidden letter view maps to "", so a row sharing its letter with the row above reads
     * blank: two lines under A give [A, "", P, T].
     */
    private fun FilterCarActivity.headers(): List<String> =
        (0 until rows(R.id.rvData)).map { row(R.id.rvData, it).findViewById<android.widget.TextView>(R.id.tvFirstLetter) }.map { if (it.isShown) it.text.toString() else "" }

    /**
     * The TypeToken subclass keeps the element type, so Gson builds a List<CompetingStyle> and not
     * a list of raw maps.
     */
    private fun result(a: Activity): List<CompetingStyle> =
        Gson().fromJson(shadowOf(a).resultIntent.getStringExtra("data"), object : TypeToken<List<CompetingStyle>>() {}.type)

    @Test
    fun competingCarsBrandSearchAndCustomCar() {
        // Competing mode: four lines, each under its own letter, so no header is blank.
        val f = open(FilterCarActivity::class.java, "EXTRA_CAR_TYPE" to "EXTRA_TYPE_COMPETING")
        idleUntil { f.rows(R.id.rvData) == 4 }
        assertEquals(listOf("汉兰达", "君越", "凯美瑞", "雅阁"), f.lines())
        assertEquals(listOf("H", "J", "K", "Y"), f.headers())

        // brand drawer: only Honda
        f.click(R.id.tvScreenBrand)
        idleUntil { f.rows(R.id.rvBrand) == 3 }
        // The brand row is found by a TextView showing the brand text, not by position, so the
        // drawer's order does not matter.
        val honda = (0 until 3).map { f.row(R.id.rvBrand, it) }.first { r -> r.all().any { it is android.widget.TextView && it.text.toString() == "本田" } }
        // The brand is selected through its llTitle view, not the row itself.
        honda.findViewById<View>(R.id.llTitle).performClick()
        f.click(R.id.tvConfirm)
        // Confirming narrows the list to the single line of that brand.
        idleUntil { f.rows(R.id.rvData) == 1 }
        assertEquals(listOf("雅阁"), f.lines())

        // search by style name, with no brand
        f.click(R.id.tvReset)
        // Reset has cleared the brand first, so only the query decides the two results below.
        val search = f.findViewById<EditText>(R.id.etSearch)
        search.requestFocus()
        search.setText("豪华")
        // The search runs on the editor's search action, the same action the keyboard's search key
        // sends.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { f.rows(R.id.rvData) == 2 }
        assertEquals(listOf("君越", "凯美瑞"), f.lines())

        // a custom car: brand, series, model
        f.click(R.id.ivRight)
        // Confirming with no model is refused with a toast; only the second confirm, after etType
        // is filled, returns the car.
        f.runForResult(AddFavoriteCarActivity::class.java) {
            type(R.id.etBrand, "大众")
            type(R.id.etSeries, "朗逸")
            click(R.id.tvConfirm)
            assertTrue(toasted("请输入车型！"))
            type(R.id.etType, "2023款 1.5L")
            click(R.id.tvConfirm)
        }
        // The custom car shows in its own llDefine section, and its first text joins brand, series
        // and model with single spaces.
        assertTrue(f.shown(R.id.llDefine))
        assertEquals("大众 朗逸 2023款 1.5L", f.row(R.id.rvDefine, 0).texts().first())

        f.tapStyle("凯美瑞", "2024款 双擎 2.5HG 豪华版")
        f.click(R.id.tvConfirmCar)
        assertTrue(f.isFinishing)
        // The result lists the custom car first, with a null style_num_id, and then the tapped
        // style with its id.
        assertEquals(listOf(listOf("大众", "朗逸", "2023款 1.5L", null), listOf("丰田", "凯美瑞", "2024款 双擎 2.5HG 豪华版", "5112")),
            result(f).map { listOf(it.brand_name, it.line_name, it.style_name, it.style_num_id) })
    }

    @Test
    fun orderModeReturnsOneStyleAndTheIndexBarScrolls() {
        val f = open(FilterCarActivity::class.java, "EXTRA_CAR_TYPE" to "EXTRA_TYPE_ORDER")
        idleUntil { f.rows(R.id.rvData) == 4 }
        // Order mode has no bottom bar, since a single tap returns the style.
        assertFalse(f.shown(R.id.llBottom))
        assertEquals(listOf("奥迪A4L", "奥迪Q5L", "帕萨特", "途观L"), f.lines())
        assertEquals(listOf("A", "", "P", "T"), f.headers())

        // the index bar: "P" brings 帕萨特 to the top of a short list
        val rv = f.findViewById<RecyclerView>(R.id.rvData)
        // Makes the list one and a half rows high, so the four rows cannot all fit and a scroll
        // has an effect.
        rv.layOut(rv.getChildAt(0).height * 3 / 2)
        val bar = f.findViewById<NavigationBar>(R.id.navigation_view)
        // The centre of band 15 (counting from 0) when the bar's height is split into 27 equal
        // bands; the test relies on that band being the letter named in the comment above.
        val y = bar.height * 15.5f / 27
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        // Laid out again so the scroll requested by the touch is applied before the position is
        // read.
        rv.layOut(rv.getChildAt(0).height * 3 / 2)
        // Index 2 is the first line under P in the order shown above.
        assertEquals(2, (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // one tap on a style returns it
        f.tapStyle("帕萨特", "2024款 380TSI 豪华版")
        assertTrue(f.isFinishing)
        // Here the result is a single CompetingStyle object, so it is parsed directly and not
        // through result.
        val style = Gson().fromJson(shadowOf(f).resultIntent.getStringExtra("data"), CompetingStyle::class.java)
        assertEquals(listOf("大众", "帕萨特", "2024款 380TSI 豪华版", "112"), listOf(style.brand_name, style.line_name, style.style_name, style.style_num_id))
    }
}
