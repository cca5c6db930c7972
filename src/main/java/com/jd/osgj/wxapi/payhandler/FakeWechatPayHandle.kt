/*
 * Builds a WeChat SDK PayReq from a JSON payment string and sends it through the app-wide API
 * object. A caller gets the shared instance with getMInstance, stores the JSON with
 * setWechatPayContent, which returns that same instance for chaining, and then calls weixinPay.
 * The JSON string stays on the single instance until it is replaced.
 */
package com.jd.osgj.wxapi.payhandler

import android.content.Context
import com.jd.osgj.App
import com.jd.osgj.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject

class FakeWechatPayHandle private constructor() {
    private var mContext: Context? = null
    private var mWechatPayContent: String? = null

    private fun setContext(context: Context) {
        mContext = context
    }

    fun setWechatPayContent(wechatPayContent: String): FakeWechatPayHandle {
        mWechatPayContent = wechatPayContent
        return sInstance
    }

    @Throws(JSONException::class)
    fun weixinPay() {
        // getString throws JSONException when a listed key is missing, so a missing field stops
        // the method before the install check.
        val json = JSONObject(mWechatPayContent)
        json.getString("appid")
        val noncestr = json.getString("noncestr")
        val packageStr = json.getString("package")
        val partnerid = json.getString("partnerid")
        val prepayid = json.getString("prepayid")
        val sign = json.getString("sign")
        val timestamp = json.getString("timestamp")

        // When WeChat is not installed, a toast is shown and no request is sent.
        if (!App.api.isWXAppInstalled) {
            ToastUtils.showShortToast("你还没有安装微信")
            return
        }

        val req = PayReq()
        req.appId = "YOUR_WECHAT_APP_ID"
        req.partnerId = partnerid
        req.prepayId = prepayid
        req.packageValue = packageStr
        req.nonceStr = noncestr
        req.timeStamp = timestamp
        req.sign = sign
        App.api?.sendReq(req)
    }

    companion object {

        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FakeWechatPayHandle() }

        @Synchronized
        fun getMInstance(context: Context): FakeWechatPayHandle {
            sInstance.setContext(context)
            return sInstance
        }
    }
}
