package com.jd.osgj.wxapi.alipay

/**
 * 支付宝 payV2 返回的结果表中的 resultStatus 与 result
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
}
