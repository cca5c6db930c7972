/*
 * Exercises CreateOrderActivity, started with a JSON list of orders under "data", against a local
 * gateway logged in as 1001. Rows of its RecyclerView are reached by scrolling and laying out
 * first. The add button lives in an extra row after the last order, so addRow asks row() for
 * position data.size. The first test fills one order through the car picker, price, loan and
 * insurance, checking the validation toast at each step; it then adds and deletes a second row and
 * reads back the JSON result. The second test covers the limit of 20 rows.
 */
package com.jd.osgj.order

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.osgj.R
import com.jd.osgj.entity.request.OrderReq
import com.jd.osgj.idleUntil
import com.jd.osgj.loginAs
import com.jd.osgj.startGateway
import com.jd.osgj.text
import com.jd.osgj.ui.main.CreateOrderActivity
import com.jd.osgj.ui.main.FilterCarActivity
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Create orders (FollowActivity and AddCustomerActivity start it with their orders as JSON under "data"). */
@RunWith(RobolectricTestRunner::class)
class CreateOrderTest {
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = startGateway()
        loginAs("1001")
    }

    @After
    fun tearDown() = gateway.stop()

    /**
     * Gson writes the list the way callers of the screen pass it; an empty list still opens one
     * blank row, as the first test's title "(1)" shows.
     */
    private fun open(orders: List<OrderReq>): CreateOrderActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity::class.java).putExtra("data", Gson().toJson(orders))
        return Robolectric.buildActivity(CreateOrderActivity::class.java, intent).setup().get()
    }

    /**
     * A RecyclerView binds views only for laid-out positions, so scrolling and layout come before
     * the holder lookup; the !! fails the test if the position is still unbound or past the end.
     */
    private fun row(a: CreateOrderActivity, position: Int): View {
        a.findViewById<RecyclerView>(R.id.rvData).scrollToPosition(position)
        layOut(a)
        return a.findViewById<RecyclerView>(R.id.rvData).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the latest toast, which can be an older one if this tap showed none.
     */
    private fun next(a: CreateOrderActivity): String? {
        a.findViewById<View>(R.id.tvNext).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * The add button sits in the row right after the orders, at position data.size: position 1
     * when one order exists, position 20 when twenty exist.
     */
    private fun addRow(a: CreateOrderActivity) = row(a, a.mOrderAdapter.data.size).findViewById<View>(R.id.tv).performClick()

    /**
     * Lays out root so list rows exist, then takes the first shown TextView anywhere under it
     * whose text equals the label exactly.
     */
    private fun tapText(root: View, label: String) {
        layOut(root)
        fun all(v: View): List<View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        var hit = all(root).first { it is TextView && it.text.toString() == label && it.isShown }
        while (!hit.hasOnClickListeners()) hit = hit.parent as View // the touch goes to the nearest clickable parent
        hit.performClick()
    }

    @Test
    fun anOrderWithACarFromThePickerPriceLoanAndInsuranceReturnsToTheCaller() {
        val a = open(emptyList())
        assertEquals("创建订单(1)", a.text(R.id.tvToolbarTittle))
        assertEquals("请选择车型！", next(a))

        row(a, 0).findViewById<View>(R.id.llSelectCar).performClick()
        // Picking a car goes through startActivityForResult; the test runs the picker itself and
        // feeds its result back with receiveResult.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(FilterCarActivity.EXTRA_TYPE_ORDER, pick.intent.getStringExtra(FilterCarActivity.EXTRA_CAR_TYPE))
        val picker = Robolectric.buildActivity(FilterCarActivity::class.java, pick.intent).setup().get()
        idleUntil { (picker.findViewById<RecyclerView>(R.id.rvData).adapter?.itemCount ?: 0) > 1 }
        // The series is tapped before the version under it; after the version tap the picker holds
        // RESULT_OK and a result intent.
        tapText(picker.window.decorView, "途观L")
        tapText(picker.window.decorView, "2024款 330TSI 两驱智享版")
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("途观L 2024款 330TSI 两驱智享版", row(a, 0).findViewById<TextView>(R.id.tvCarName).text.toString())

        assertEquals("请填写下单金额！", next(a))
        row(a, 0).findViewById<EditText>(R.id.etCarPrice).setText("229800")
        // Turning the loan switch on shows its fields and makes the loan amount and then the
        // months required, in that order.
        row(a, 0).findViewById<View>(R.id.scLoan).performClick()
        assertEquals(View.VISIBLE, row(a, 0).findViewById<View>(R.id.llLoan).visibility)
        assertEquals("请填写贷款金额！", next(a))
        row(a, 0).findViewById<EditText>(R.id.etLoanPrice).setText("100000")
        assertEquals("请填写分期月数！", next(a))
        row(a, 0).findViewById<EditText>(R.id.etMonth).setText("36")
        // The insurance switch likewise adds its fee as a required field.
        row(a, 0).findViewById<View>(R.id.scInsure).performClick()
        assertEquals("请填写保险费用！", next(a))
        row(a, 0).findViewById<EditText>(R.id.etInsure).setText("8000")

        addRow(a) // a second row, then deleted again
        assertEquals(2, a.mOrderAdapter.data.size)
        assertEquals("创建订单(2)", a.text(R.id.tvToolbarTittle))
        row(a, 1).findViewById<View>(R.id.ivDelete).performClick()
        // Deleting a row waits for "是" in a confirm dialog.
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "是")
        assertEquals(1, a.mOrderAdapter.data.size)

        a.findViewById<View>(R.id.tvNext).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val back: List<OrderReq> = Gson().fromJson(shadowOf(a).resultIntent.getStringExtra("data"), object : TypeToken<List<OrderReq>>() {}.type)
        // The order comes back as JSON under "data" and must equal, field for field, what was
        // entered on the screen and returned by the picker.
        assertEquals(listOf(OrderReq("8000", "1", "121", "100000", "36", "1", "229800", "途观L 2024款 330TSI 两驱智享版")), back)
    }

    @Test
    fun atMostTwentyRowsAndANewRowWaitsForTheFilledOnes() {
        val full = OrderReq(item_num_id = "111", standard_price = "189900", car_name = "帕萨特 2024款 330TSI 精英版", loan_sign = "0", insure_sign = "0")
        // 19 filled rows plus the blank row that addRow appends reach the limit of 20.
        val a = open(List(19) { full.copy() })
        addRow(a)
        assertEquals(20, a.mOrderAdapter.data.size)
        // At 20 rows the add row at position 20 stays in the list but is hidden.
        assertEquals(View.INVISIBLE, row(a, 20).findViewById<View>(R.id.tv).visibility)
        row(a, 0).findViewById<View>(R.id.ivDelete).performClick()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "是")
        // Deleting one row drops the count to 19, so the add row, now at position 19, shows again.
        assertEquals(View.VISIBLE, row(a, 19).findViewById<View>(R.id.tv).visibility)
        addRow(a) // the blank 20th row has no car yet
        // A new row is refused while the last row has no car, and the count stays at 19.
        assertEquals("请选择车型！", ShadowToast.getTextOfLatestToast())
        assertEquals(19, a.mOrderAdapter.data.size)
    }
}
