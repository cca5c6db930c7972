/*
 * Receives WeChat Pay results. onCreate builds its own IWXAPI and hands it the start intent.
 * onNewIntent hands any later intent to the same api, so a result delivered to an existing
 * instance is also processed. onResp reports each pay outcome to FakePayManager, posts a
 * WechatPaySuccess status string over RxBus and finishes.
 */
package com.jd.osgj.wxapi

import android.content.Intent
import android.os.Bundle

import com.hwangjr.rxbus.RxBus
import com.jd.osgj.base.BaseActivity
import com.jd.osgj.entity.WechatPaySuccess
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.wxapi.manager.FakePayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import timber.log.Timber

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate, which runs before onNewIntent can use it.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("微信支付 onCreate()")
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_PAY_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return this new intent instead of the one the
        // activity was created with.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // Non-pay responses return here without reporting anything or finishing.
        if (resp!!.type != ConstantsAPI.COMMAND_PAY_BY_WX) return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ToastUtils.showShortToast("用户已取消支付")
                // Status strings posted: "0" for success, "1" for an error, "2" for cancel; the
                // else branch posts none.
                RxBus.get().post(WechatPaySuccess("2"))
                FakePayManager.i(mContext).failure(2, resp.errCode, "用户取消支付")
                finish()
            }
            BaseResp.ErrCode.ERR_COMM -> {
                ToastUtils.showShortToast("微信支付出错")
                RxBus.get().post(WechatPaySuccess("1"))
                FakePayManager.i(mContext).failure(2, resp.errCode, "微信支付出错")
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                //微信支付成功
                FakePayManager.i(mContext).success()
                RxBus.get().post(WechatPaySuccess("0"))
                finish()
            }
            else -> {
                FakePayManager.i(mContext).failure(2, resp.errCode, "微信支付出错")
                finish()
            }
        }
    }

    override fun onReq(req: BaseReq?) {

    }
}
