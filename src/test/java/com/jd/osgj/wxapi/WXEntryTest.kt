/*
 * Feeds WeChat SDK responses into the app's callback activities the way WeChat would send them,
 * then builds each started activity under Robolectric. A share response goes to WXEntryActivity,
 * which finishes. Pay responses go to WXPayEntryActivity, which finishes and reports through the
 * callback set on FakePayManager.i(app); that callback is cleared after the test.
 */
package com.jd.osgj.wxapi

import android.content.Intent
import android.os.Bundle
import com.jd.osgj.wxapi.manager.FakePayManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WeChat's answers to a share and to a payment start the callback screens, which handle them and finish. */
@RunWith(RobolectricTestRunner::class)
class WXEntryTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = FakePayManager.i(app).setOnResponseCallback(null)

    /** WeChat's side: the SDK's own sender puts the response, WeChat's token and the checksum into the intent it starts. */
    private fun fromWeChat(resp: BaseResp, entry: String? = null): Intent {
        // send returns whether it started an activity. With no class name, as for the share, the
        // SDK aims at the package's .wxapi.WXEntryActivity, which the share check confirms.
        assertTrue(MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = entry
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = Bundle().also {
                resp.toBundle(it)
                it.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            }
        }))
        // Robolectric only records the start, so the intent is read back from the application and
        // returned for the caller to build.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun shareAndPayResponsesAreHandledAndTheScreensFinish() {
        val share = fromWeChat(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; transaction = "webpage1" })
        assertEquals(WXEntryActivity::class.java.name, share.component!!.className)
        // A share response needs no callback; the screen handles it and finishes.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, share).setup().get().isFinishing)

        val heard = mutableListOf<String>()
        FakePayManager.i(app).setOnResponseCallback(object : FakePayManager.OnResponseCallback {
            override fun onSuccess() { heard += "paid" }
            override fun onFailure(type: Int, code: Int, msg: String) { heard += "$type $code $msg" }
        })
        val entry = WXPayEntryActivity::class.java.name
        val paid = fromWeChat(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; prepayId = "wx201507272126541f5d8c1a930236324356" }, entry)
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, paid).setup().get().isFinishing)
        val cancelled = fromWeChat(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }, entry)
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, cancelled).setup().get().isFinishing)
        assertEquals("用户已取消支付", ShadowToast.getTextOfLatestToast())
        // Success reaches onSuccess. The cancel reports failure type 2 with code -2
        // (ERR_USER_CANCEL), plus a toast of its own.
        assertEquals(listOf("paid", "2 -2 用户取消支付"), heard)
    }
}
