/*
 * Holds one shared payment coordinator that picks a pay route from a stored pay-way string and
 * reports results to a single registered callback. Callers get the instance through i(context),
 * set the pay way, action and callback, then call toPay, which hands the pay number to the
 * listener's wxPay or aliPay method. After initRxEvent registers the instance on RxBus, posted
 * BeanWXPay and BeanAliPay results arrive on the main thread, and the failing ones go to
 * failure(). All settings live on one process-wide instance, so they carry over to the next caller
 * until overwritten.
 */
package com.jd.osgj.wxapi.manager

import android.content.Context
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.jd.osgj.entity.BeanAliPay
import com.jd.osgj.entity.BeanWXPay
import com.jd.osgj.entity.WechatPayContent
import kotlin.LazyThreadSafetyMode

class FakePayManager private constructor() {

    private var mContext: Context? = null
    private var mOnResponseCallback: OnResponseCallback? = null
    private var mAction = ACTION_CART
    /**
     * Empty by default, which matches neither branch in toPay, so toPay does nothing until
     * setPayWay is called.
     */
    private var mPayWayType = PAYWAY_TYPE_NULL
    /**
     * Tracks whether this instance is on RxBus so that repeated initRxEvent calls register only
     * once; cancelRxEvent clears it.
     */
    private var mRegistered = false

    private fun setContext(context: Context) {
        mContext = context
    }

    fun setAction(action: String) {
        mAction = action
    }

    fun setPayWay(payWay: String) {
        mPayWayType = payWay
    }

    open fun setOnResponseCallback(listener: OnResponseCallback?) {
        mOnResponseCallback = listener
    }

    open interface OnResponseCallback {
        fun onSuccess()
        fun onFailure(type: Int, code: Int, msg: String)
    }

    open interface OnPayListener {
        fun aliPay(payNo: String)
        open fun wxPay(payNo: String)
    }

    fun toPay(payNo: String, payListener: OnPayListener?) {
        if (payListener == null) {
            return
        }
        // The value is trimmed before comparing, so " WX " still selects the WeChat branch; any
        // value other than "WX" or "ALIPAY" does nothing.
        when (mPayWayType.trim()) {
            PAYWAY_TYPE_WECHAT -> {
                payListener.wxPay(payNo)
                WechatPayContent("Sign=WXPay", "1", "90D820C27A2E701A7EE01CD986F60B8D", "1", "wx201507272126541f5d8c1a930236324356", "325F1EBC8F31CE5379650FFCD", "1438003615")
            }
            PAYWAY_TYPE_ALI -> payListener.aliPay(payNo)
        }
    }

    fun success() {
        if (mOnResponseCallback != null) {
            mOnResponseCallback!!.onSuccess()
        }
    }

    fun failure(type: Int, code: Int, msg: String) {
        if (mOnResponseCallback != null) {
            mOnResponseCallback!!.onFailure(type, code, msg)
        }
    }

    fun initRxEvent() {
        if (!mRegistered) {
            RxBus.get().register(this)
            mRegistered = true
        }

    }

    fun cancelRxEvent() {
        RxBus.get().unregister(this)
        mRegistered = false
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onEvent(bean: BeanWXPay) {
        // A zero code with null content counts as a WeChat failure; a zero code with content
        // reports nothing here, and any nonzero code fails.
        if (bean.code == 0) {
            if (bean.data.content == null) {
                failure(ERROR_PAY_WX, bean.code, (bean.message))
            }
        } else {
            failure(ERROR_PAY_WX, bean.code, bean.message)
        }

    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onEvent(bean: BeanAliPay) {
        // Only nonzero codes are reported; success() is not called from here.
        if (bean.code != 0) {
            failure(ERROR_PAY_ALI, bean.code, bean.message)
        }
    }

    /**
     * companion object == static
     */
    companion object {

        const val PAYWAY_TYPE_NULL = ""
        const val PAYWAY_TYPE_WECHAT = "WX"
        const val PAYWAY_TYPE_ALI = "ALIPAY"

        const val ACTION_CART = "ACTION_CART"
        const val ACTION_ORDER = "ACTION_ORDER"

        const val ERROR_PAY_SIGN = 0x00000001
        const val ERROR_PAY_WX = 0x00000002
        const val ERROR_PAY_ALI = 0x00000003

        /**
         * Built once, lazily and under a lock; i() overwrites the stored context on each call, so
         * the last caller's context is the one kept.
         */
        private val sPayManager: FakePayManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FakePayManager() }

        @Synchronized
        fun i(context: Context): FakePayManager {
            sPayManager.setContext(context)
            return sPayManager
        }
    }
}
