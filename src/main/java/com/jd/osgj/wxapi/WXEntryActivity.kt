/*
 * Handles WeChat SDK callbacks for login and sharing. onCreate passes the launching intent to the
 * shared App.api, which reports back through onResp on this activity. onResp branches on the
 * response type, and for an authorization response it branches again on the error code. On success
 * it posts a WechatLogin event carrying the authorization code over RxBus for a subscriber
 * elsewhere to continue the login. Most outcomes close the activity, while launch, pay and message
 * types only show a toast.
 */
package com.jd.osgj.wxapi

import android.os.Bundle

import com.hwangjr.rxbus.RxBus
import com.jd.osgj.App
import com.jd.osgj.base.BaseActivity
import com.jd.osgj.entity.WechatLogin
import com.jd.osgj.util.ToastUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import timber.log.Timber

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // handleIntent parses the intent WeChat started this activity with and reports the result
        // to the handler passed, which is this activity.
        App.api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // The !! throws if the SDK hands over null; after it, resp is smart-cast to non-null for
        // the rest of the method.
        Timber.e("微信的返回值%s", resp!!.type)
        when (resp.type) {
            ConstantsAPI.COMMAND_LAUNCH_BY_WX -> {
                ToastUtils.showShortToast("COMMAND_LAUNCH_BY_WX")
            }
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                ToastUtils.showShortToast("微信支付回调")
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                // A finished share closes the activity with no toast.
                finish()
            }
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // Only error codes listed below are acted on; any other code leaves the activity
                // open.
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        //用户拒绝授权
                        ToastUtils.showShortToast("微信登陆失败")
                        finish()
                    }
                    BaseResp.ErrCode.ERR_SENT_FAILED -> {
                        //发送失败
                        finish()
                    }
                    BaseResp.ErrCode.ERR_UNSUPPORT -> {
                        //微信版本不支持登录
                        finish()
                    }
                    BaseResp.ErrCode.ERR_COMM -> {
                        //一般错误
                        finish()
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        //用户取消授权
                        ToastUtils.showShortToast("微信登录取消")
                        finish()
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        //用户同意授权
                        if (resp is SendAuth.Resp) {
                            val code = resp.code
                            // If the code is empty, nothing is posted and the activity is not
                            // finished.
                            if (code.isNotEmpty()) {
                                Timber.e("获取的code值")
                                // The WechatLogin event goes to the default RxBus, so it reaches
                                // only subscribers registered there.
                                RxBus.get().post(WechatLogin(code))
                                finish()
                            }
                        }
                    }
                }
            }
            ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> {
                ToastUtils.showShortToast("COMMAND_GETMESSAGE_FROM_WX")
            }
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                ToastUtils.showShortToast("COMMAND_SHOWMESSAGE_FROM_WX")
            }
        }
    }

    /**
     * Requests sent from WeChat are ignored.
     */
    override fun onReq(req: BaseReq?) {

    }
}
