package com.jd.osgj.wxapi

import android.app.Activity
import com.google.gson.Gson
import com.hwangjr.rxbus.RxBus
import com.jd.osgj.entity.BeanWXPay
import com.jd.osgj.idleUntil
import com.jd.osgj.wxapi.alipay.PayHandle
import com.jd.osgj.wxapi.manager.FakePayManager
import com.jd.osgj.wxapi.payhandler.FakeWechatPayHandle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** FakePayManager.toPay as its caller uses it, through WeChat (no WeChat app here) and Alipay (its stand-in never pays). */
@RunWith(RobolectricTestRunner::class)
class FakePayManagerTest {
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = mutableListOf<String>()

    @After
    fun tearDown() = FakePayManager.i(caller).run { cancelRxEvent(); setOnResponseCallback(null) }

    /** The caller's part: its callback, the bus, the pay way, and each channel's handler fed with the content its server gave. */
    private fun pay(payWay: String) = FakePayManager.i(caller).apply {
        setOnResponseCallback(object : FakePayManager.OnResponseCallback {
            override fun onSuccess() { heard += "paid" }
            override fun onFailure(type: Int, code: Int, msg: String) { heard += "$type $code $msg" }
        })
        initRxEvent()
        setPayWay(payWay)
    }.toPay("20001", object : FakePayManager.OnPayListener {
        override fun wxPay(payNo: String) {
            FakeWechatPayHandle.getMInstance(caller).setWechatPayContent("""{"appid":"1","noncestr":"325F1EBC8F31CE5379650FFCD","package":"Sign=WXPay",
                "partnerid":"1","prepayid":"wx201507272126541f5d8c1a930236324356","sign":"90D820C27A2E701A7EE01CD986F60B8D","timestamp":"1438003615"}""").weixinPay()
        }

        override fun aliPay(payNo: String) {
            PayHandle.getMInstance(caller).setAlipayPayContent("out_trade_no=$payNo").alipay()
        }
    })

    @Test
    fun bothChannelsReachTheirSdkAndTheCallerHearsTheResult() {
        // WeChat: the SDK finds no WeChat app, so the user is told and no pay request leaves
        pay(FakePayManager.PAYWAY_TYPE_WECHAT)
        assertEquals("你还没有安装微信", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(caller).nextStartedActivity)
        assertEquals(emptyList<String>(), heard)

        // Alipay: the stand-in answers unpaid on its own thread; the caller hears a failure of type Alipay
        pay(FakePayManager.PAYWAY_TYPE_ALI)
        idleUntil { heard.isNotEmpty() }
        assertEquals(listOf("3 0 支付失败"), heard)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())

        // the caller's server gave no WeChat pay content: posted on the bus, it comes back as a WeChat failure
        RxBus.get().post(Gson().fromJson("""{"code":0,"message":"未取得支付内容","data":{"result_msg":"","result_code":"1"}}""", BeanWXPay::class.java))
        idleUntil { heard.size == 2 }
        assertEquals("2 0 未取得支付内容", heard[1])
    }
}
