package com.jd.osgj.ui.main

import com.google.gson.reflect.TypeToken
import com.jd.osgj.entity.request.OrderReq

/**
 * gson获取订单列表
 */
class OrderReqListTypeToken : TypeToken<ArrayList<OrderReq>>() {
}
