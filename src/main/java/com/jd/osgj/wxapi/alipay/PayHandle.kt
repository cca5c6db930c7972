/*
 * Runs an Alipay payment off the main thread and reports the result. Callers get the single shared
 * instance through getMInstance, which replaces its stored context. They then set the order string
 * with setAlipayPayContent and call alipay. A worker thread calls payV2 and posts the result map
 * to mHandler as an SDK_PAY_FLAG message. The handler checks resultStatus, reports to
 * FakePayManager and, on success, posts to RxBus. Context and content are shared by all callers,
 * so each payment uses whatever values were set last.
 */
package com.jd.osgj.wxapi.alipay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.hwangjr.rxbus.RxBus
import com.jd.osgj.entity.WechatPaySuccess
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.wxapi.manager.FakePayManager

import timber.log.Timber

class PayHandle private constructor() {

    private var mContext: Context? = null

    private fun setContext(context: Context) {
        this.mContext = context
    }

    companion object {
        /**
         * SYNCHRONIZED lazy creates the instance once, on the first getMInstance call, even if
         * threads race.
         */
        private val mPayHandle: PayHandle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayHandle() }

        const val SDK_PAY_FLAG = 1
        const val SDK_CHECK_FLAG = 2

        /**
         * Each call overwrites mContext, so both alipay and the handler use the most recent
         * context.
         */
        fun getMInstance(context: Context): PayHandle {
            mPayHandle.setContext(context)
            return mPayHandle
        }

    }

    private var mAliPayContent: String? = null

    @RequiresApi(3)
    private val mHandler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // payV2 returns a Map<String, String>, so this unchecked cast matches the
                    // worker's msg.obj.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    val resultInfo = payResult.result// 同步返回需要验证的信息

                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        FakePayManager.i(mContext!!).success()
                        RxBus.get().post(WechatPaySuccess("0"))
                    } else {
                        // "8000" gives status 8000 with the waiting message; any other non-"9000"
                        // value, including null, gives status 0 and the failure message.
                        var status = 0
                        var msg = ""
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            status = 8000
                            msg = "支付结果等待确认"
                        } else {
                            status = 0
                            msg = "支付失败"
                        }
                        ToastUtils.showShortToast(msg)
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        FakePayManager.i(mContext!!).failure(3, status, msg)
                    }
                }
            }
            // Returning true marks the message handled, so Handler's own handleMessage is not
            // called.
            return true
        }
    })

    fun setAlipayPayContent(content: String): PayHandle {
        this.mAliPayContent = content
        // Returns the shared instance, which is also this, so the call can chain into alipay().
        return mPayHandle
    }

    fun alipay() {

        val payRunnable = Runnable {
            // mContext must be an Activity here, or the cast throws on the worker thread.
            val alipay = PayTask(mContext as Activity)
            // payV2 blocks until the payment flow returns, which is why this runs on its own
            // thread.
            val result = alipay.payV2(mAliPayContent, true)
            Timber.e("result:-->%s", result)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            // sendMessage moves the result onto mHandler's looper thread, where the toast and
            // reporting run.
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    fun checkAlipay() {
    }

    private fun getSignType(): String {
        return "sign_type=\"RSA\""
    }
}
